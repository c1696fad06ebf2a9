/*
 * Drives the single-slot picker on the video publish screen. With nothing picked it shows an add
 * tile that asks the system for any openable video content; once one item is in the list it shows
 * that item's file through Glide with a remove button. Results go to the hosting
 * FaBuVideoActivity, and removal is delegated to the click callback given at construction,
 * followed by a full redraw.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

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
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.FaBuVideoActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FaBuVideonAdapter extends RecyclerView.Adapter<MyHolder> {
    /**
     * With a cap of one, the grid shows either the add tile alone or the single picked item.
     */
    private final int MAX_PCITURE = 1;
    private final LayoutInflater inflater;
    private List<ImageItem> list = new ArrayList<>();
    private Context mContext;
    private ImagePicker imagePicker;
    /**
     * Request code under which FaBuVideoActivity receives the chosen video.
     */
    private static final int PHOTO_CAMERA = 1000;
    private SearchTipsGroupView.OnItemClick click;

    public FaBuVideonAdapter(Context context, SearchTipsGroupView.OnItemClick click1) {
        mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.click = click1;
    }

    /**
     * Stores the reference without copying; edits the callback makes to this list appear on the
     * next refresh.
     */
    public void setList(List<ImageItem> list1) {
        this.list = list1;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_pic, parent, false);
        MyHolder viewHolder = new MyHolder(itemView);
        viewHolder.imageView = itemView.findViewById(R.id.iv_goods_pic);
        viewHolder.remove = itemView.findViewById(R.id.iv_remove);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Only true when the list is empty: position 0 equals size 0.
        if (list.size() < MAX_PCITURE && position == list.size()) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageResource(R.mipmap.btn_lt_fb_shangchuan_n);
            holder.remove.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    ((FaBuVideoActivity) mContext).startActivityForResult(
                            intent, PHOTO_CAMERA);
                }
            });
        } else {

            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Drops the add-tile listener a recycled holder may still carry.
            holder.imageView.setOnClickListener(null);
            holder.remove.setVisibility(View.VISIBLE);
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback receives the position captured at bind time; the full refresh
                    // afterwards rebinds rows with current positions.
                    click.onClick(position);
                    notifyDataSetChanged();
                }
            });

            // Loaded from the local path stored in the item, center-cropped into the tile.
            Glide.with(mContext)
                    .load(new File(list.get(position).path))
                    .centerCrop()
                    .into(holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        // 0 items give 1 row, the add tile; 1 item gives 1 row and no tile.
        return list.size() < MAX_PCITURE ? list.size() + 1 : list.size();
    }

}
