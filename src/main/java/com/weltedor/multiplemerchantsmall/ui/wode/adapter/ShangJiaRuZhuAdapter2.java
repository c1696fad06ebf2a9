/*
 * Adapter for a grid of up to nine picked image files, followed by an upload-icon cell while there
 * is still room. Each file cell is loaded with Glide and gets a visible remove button that reports
 * its position to the delete listener. Tapping any image reports the current file count to the add
 * listener. File changes happen outside, through setList or the caller's own list reference. Both
 * listeners are called without null checks, so they must be set before taps can happen.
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
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.SearchTipsGroupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShangJiaRuZhuAdapter2 extends RecyclerView.Adapter<MyHolder> {
    private List<File> list = new ArrayList<>();
    private final int MAX_PCITURE = 9;
    private Context mContext;
    private itemOnClickListener listener = null;
    private itemDeleteOnClickListener deletelistener = null;
    private final LayoutInflater inflater;
    private ImagePicker imagePicker;
    private static final int IMAGE_PICKER2 = 100;
    private SearchTipsGroupView.OnItemClick click;



    public ShangJiaRuZhuAdapter2(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Stores the given list itself, not a copy, and refreshes all cells. A null list would fail in
     * getItemCount.
     */
    public void setList(List<File> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = inflater.inflate(R.layout.item_pic, viewGroup, false);
        MyHolder myHolder = new MyHolder(inflate);
        myHolder.imageView = inflate.findViewById(R.id.iv_goods_pic);
        myHolder.remove = inflate.findViewById(R.id.iv_remove);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // Matches only the slot after the last file. For example, with 5 files there are 6 slots
        // and position 5 shows the upload icon with no remove button.
        if (list.size() < 9 && (position == list.size())) {
            myHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            myHolder.imageView.setImageResource(R.mipmap.btn_lt_fb_shangchuan_n);
            myHolder.remove.setVisibility(View.GONE);
        } else {
            myHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            myHolder.remove.setVisibility(View.VISIBLE);
            myHolder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index captured when the cell was bound. notifyDataSetChanged
                    // then rebinds every cell so the indexes match the list again.
                    deletelistener.onImgDeleteClick(v, position);
                    notifyDataSetChanged();
                }
            });

            Glide.with(mContext).load(list.get(position)).centerCrop().into(myHolder.imageView);

        }
        // 监听
        myHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is the number of files held, whichever cell was tapped.
                listener.onImgClick(v, (list == null) ? 0 : list.size());
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        // There are 9 slots at most: n files give n+1 slots below nine and exactly n at nine.
        return (list.size() < 9) ? list.size() + 1 : list.size();
    }

    public void setAddListener(itemOnClickListener listener) {
        this.listener = listener;
    }


    public void setDeleteListener(itemDeleteOnClickListener listener) {
        this.deletelistener = listener;
    }

    public interface itemOnClickListener {
        public void onImgClick(View v, int position);
    }

    public interface itemDeleteOnClickListener {
        public void onImgDeleteClick(View v, int position);
    }

}
