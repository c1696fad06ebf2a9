/*
 * Manages the picture grid of a review screen: up to a few chosen ImageItems, followed by an "add"
 * cell while room remains. getItemCount adds one extra position when fewer than 3 images exist,
 * and onBindViewHolder draws that last position as the add button. Tapping it opens the image
 * picker from PingJiaActivity with request code 1000. Each real image shows a remove icon that
 * reports its position through the OnItemClick callback and then redraws the whole grid.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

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
import com.weltedor.multiplemerchantsmall.ui.dingdan.activity.PingJiaActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PingJiaAdapter extends RecyclerView.Adapter<MyHolder> {
    /**
     * Starts empty, not null, so getItemCount returns 1 (just the add cell) before setList is
     * called.
     */
    private List<ImageItem> list = new ArrayList<>();
    private final int MAX_PCITURE = 3;
    private Context mContext;
    private final LayoutInflater inflater;
    /**
     * Request code passed to startActivityForResult, so the picker result comes back to the
     * activity tagged with 1000.
     */
    private static final int IMAGE_PICKER = 1000;

    /**
     * Receives the position of the image whose remove icon was tapped; removing the item from the
     * list is left to this callback.
     */
    private SearchTipsGroupView.OnItemClick click;
    private ImagePicker imagePicker;

    public PingJiaAdapter(Context context, SearchTipsGroupView.OnItemClick c) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        click = c;
    }

    /**
     * Keeps the caller's list by reference and redraws every cell, so the add cell appears or
     * disappears to match the new size.
     */
    public void setList(List<ImageItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pic, parent, false);
        MyHolder holder = new MyHolder(view);
        // Views are looked up once per holder here and reused on every later bind of that holder.
        holder.imageView = view.findViewById(R.id.iv_goods_pic);
        holder.remove = view.findViewById(R.id.iv_remove);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        //最后一个位置显示加号图标
        if (list.size() < 9 && position == list.size()) {
            // Add-cell branch: it runs only for the position just past the last image, which
            // exists only while the list has fewer than 3 items; with 2 images, position 2 is the
            // add cell.
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageResource(R.mipmap.shangchuantupian);
            holder.remove.setVisibility(View.GONE);

            //添加图片按钮设置监听
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                // The context is cast to PingJiaActivity, so this adapter must be created with
                // that activity, or the tap throws ClassCastException.
                @Override
                public void onClick(View v) {
                    //调用imagepicker进行选择图片
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    ((PingJiaActivity) mContext).startActivityForResult(intent, IMAGE_PICKER);
                }
            });
        } else {
            //否则加载普通的图片
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Image branch: the picture is loaded by Glide from the item's file path with center
            // cropping, and the remove icon is shown.
            holder.remove.setVisibility(View.VISIBLE);
            // Clears any add-cell listener left on a recycled holder, so tapping an image does not
            // open the picker.
            holder.imageView.setOnClickListener(null);
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time; the full redraw right after rebinds every
                    // cell, so each captured position again matches the list.
                    click.onClick(position);
                    notifyDataSetChanged();
                }
            });
            //显示图片的逻辑可以自定义
            Glide.with(mContext).load(new File(list.get(position).path)).centerCrop().into(holder.imageView);
        }
    }

    /**
     * With fewer than 3 images one extra cell is added for the plus button: 0 gives 1 cell, 2
     * gives 3 cells, 3 gives 3 cells with no add button.
     */
    @Override
    public int getItemCount() {

        //在加载图片的时候如果没有到达个数会有一张加号图片，所以我们进行处理
        return list.size() < 3 ? list.size() + 1 : list.size();
    }
}
