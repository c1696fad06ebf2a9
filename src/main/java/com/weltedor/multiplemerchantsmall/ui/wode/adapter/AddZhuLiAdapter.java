/*
 * Shows the picked images in a RecyclerView, plus one trailing upload tile while fewer than three
 * images are held. Tapping the tile makes the hosting AddZhuLiActivity start the image picker, and
 * that activity hands the image list in through setList. The remove icon on an image reports its
 * position through the OnItemClick callback, and then every row is rebound. All rows use the
 * item_pic layout through MyHolder.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.AddZhuLiActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddZhuLiAdapter extends RecyclerView.Adapter<MyHolder> {
    private Context mContext;
    private final LayoutInflater inflater;
    private List<ImageItem> list = new ArrayList<>();
    private ImagePicker imagePicker;
    /**
     * Request code given to startActivityForResult, so the picker result comes back to the host
     * activity tagged with 1000.
     */
    private static final int IMAGE_PICKER = 1000;
    /**
     * Cap that decides whether getItemCount adds the upload tile: with 2 images the count is 3,
     * and with 3 images it is also 3 but no tile appears.
     */
    private final int MAX_PCITURE = 3;
    private SearchTipsGroupView.OnItemClick click;

    public AddZhuLiAdapter(Context context, SearchTipsGroupView.OnItemClick click) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.click = click;
    }

    /**
     * Keeps the caller's list object itself, not a copy, and rebinds all rows, so the host can
     * change that list and call this again.
     */
    public void setList(List<ImageItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pic, parent, false);
        MyHolder holder = new MyHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.iv_goods_pic);
        holder.remove = (ImageView) view.findViewById(R.id.iv_remove);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Position list.size() exists only when getItemCount added the tile, which happens while
        // fewer than MAX_PCITURE images are held; for example, with 1 image, position 1 is the
        // tile.
        if (list.size() < 9 && position == list.size()) {//判断是否达到最大数,未达到就添加最后一项按钮为图片
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageResource(R.mipmap.btn_lt_fb_shangchuan_n);
            holder.remove.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an AddZhuLiActivity so the result reaches that activity;
                    // any other context throws ClassCastException on the cast below.
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    ((AddZhuLiActivity) mContext).startActivityForResult(intent, IMAGE_PICKER);
                }
            });
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.remove.setVisibility(View.VISIBLE);
            // Holders are recycled, so a view that was once the upload tile would keep opening the
            // picker unless its listener is cleared here.
            holder.imageView.setOnClickListener(null);
            //设置删除点击事件
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets the position captured at bind time; the full refresh
                    // afterwards rebinds every row, so each remove listener picks up its new
                    // position.
                    click.onClick(position);
                    notifyDataSetChanged();
                }
            });
            Glide.with(mContext).load(new File(list.get(position).path)).centerCrop().into(holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        // Example: 0 images give 1 row (the tile only), 2 images give 3 rows, and 3 images give 3
        // rows.
        return list.size() < MAX_PCITURE ? list.size() + 1 : list.size();
    }
}
