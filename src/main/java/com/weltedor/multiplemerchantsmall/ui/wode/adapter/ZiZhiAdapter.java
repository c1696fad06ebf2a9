/*
 * Shows picked images in a grid of item_pic cells and adds a trailing upload tile while fewer than
 * nine images are held. A tap on the upload tile or on a cell's remove icon is passed, with the
 * cell position, to the OnItemClickListener, so the caller decides what happens.
 * setOnItemClickListener must therefore be called before any tap. Paths starting with http load
 * through GlideImgManager; other paths load as local files.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZiZhiAdapter extends RecyclerView.Adapter<MyHolder> {
    private List<ImageItem> list=new ArrayList<>();
    private final int MAX_PCITURE;
    private Context mContext;
    private final LayoutInflater inflater;
    private SearchTipsGroupView.OnItemClick click;
    private static final int IMAGE_PICKER = 1000;
    private ImagePicker imagePicker;

    public ZiZhiAdapter(Context context, SearchTipsGroupView.OnItemClick c) {
        MAX_PCITURE = 9;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.click=c;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show after
     * the next notify.
     */
    public void setList(List<ImageItem> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pic, parent, false);
        MyHolder holder = new MyHolder(view);
        holder.imageView = view.findViewById(R.id.iv_goods_pic);
        holder.remove = view.findViewById(R.id.iv_remove);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // With 3 images, getItemCount is 4 and position 3 is the upload tile; with 9 images there
        // is no extra tile and every position is an image.
        if (list.size() < 9 && position == list.size()) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageResource(R.mipmap.btn_lt_fb_shangchuan_n);
            holder.remove.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,position);
                }
            });
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.remove.setVisibility(View.VISIBLE);
            // Clears any upload listener a recycled view may still carry, so tapping an image does
            // nothing.
            holder.imageView.setOnClickListener(null);
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,position);
                    // The full refresh runs after the listener, so any change it made to the
                    // shared list, such as removing this image, redraws every position.
                    notifyDataSetChanged();
                }
            });
            if (list.get(position).path.startsWith("http")){
                // Remote images pass R.mipmap.morentu for both image arguments of glideLoader;
                // local files load centre-cropped from disk.
                GlideImgManager.glideLoader(mContext,list.get(position).path,R.mipmap.morentu,R.mipmap.morentu,holder.imageView,1);
            }else {
                Glide.with(mContext)
                        .load(new File(list.get(position).path))
                        .centerCrop()
                        .into(holder.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // one extra slot for the add button while fewer than 9 images
        return list.size() < 9 ? list.size() + 1 : list.size();
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
