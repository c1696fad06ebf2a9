/*
 * Shows picked image files in a RecyclerView grid, followed by an "add photo" cell while fewer
 * than 9 files are shown. Images come from the constructor, addData or setDatas, and every change
 * redraws the whole grid. Each cell is sized as a square from MyApplication.width. Taps on the add
 * cell and on an image's delete icon are passed to the two listener interfaces, with the index the
 * caller needs; both listeners must be set before the user can tap.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostImageAdapter extends RecyclerView.Adapter<PostImageAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so the grid shows only the add cell until files are added.
     */
    private List<File> datas = new ArrayList<>();
    private int num = 0;
    /**
     * Null until setListener is called; tapping the add cell before then throws
     * NullPointerException.
     */
    private itemOnClickListener listener = null;
    /**
     * Null until setDeleteListener is called; tapping a delete icon before then throws
     * NullPointerException.
     */
    private itemDeleteOnClickListener deletelistener = null;
    private Context context;

    public PostImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * datas may be null; getItemCount then returns 1 and only the add cell is drawn.
     */
    public PostImageAdapter(Context context, List<File> datas) {
        this.context = context;
        this.datas = datas;
        if (datas != null) {
            num = datas.size();
        }
    }


    /**
     * Null or empty input is ignored; otherwise the files are appended to the same list object
     * given to the constructor or to setDatas, not to a copy.
     */
    public void addData(List<File> add) {
        if (add != null && add.size() > 0) {
            datas.addAll(add);
            num = num + datas.size();
            notifyDataSetChanged();
        }


    }

    /**
     * Replaces the list by reference; passing null leaves just the add cell.
     */
    public void setDatas(List<File> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 设置RecyclerView中item的点击事件
     */
    public void setListener(itemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 删除
     */
    public void setDeleteListener(itemDeleteOnClickListener listener) {
        this.deletelistener = listener;
    }

    @Override
    public PostImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_activity_postimage, parent, false);
        PostImageAdapter.ViewHolder holder = new PostImageAdapter.ViewHolder(view);

        holder.ivFeedback = view.findViewById(R.id.iv_item_activity_feedback);
        holder.ivDelete = view.findViewById(R.id.iv_item_activity_delete);

        return holder;
    }

    @Override
    public void onBindViewHolder(PostImageAdapter.ViewHolder holder, final int position) {
        // Each cell is a square whose side is a fifth of MyApplication.width plus 40; for example,
        // a width of 1080 gives 1080 / 5 + 40 = 256.
        ViewGroup.LayoutParams layoutParams = holder.ivFeedback.getLayoutParams();
        layoutParams.width = MyApplication.width / 5 + 40;
        layoutParams.height = MyApplication.width / 5 + 40;
        holder.ivFeedback.setLayoutParams(layoutParams);
        // Positions inside datas are image cells; the one position past the end is the add cell.
        if (datas != null && datas.size() > 0 && position < datas.size()) {
            Glide.with(context).load(datas.get(position)).centerCrop().into(holder.ivFeedback);
            // Replacing the listener here keeps a recycled former add cell from still reporting
            // add taps.
            holder.ivFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time; the caller is expected to remove
                    // that file and refresh the grid.
                    deletelistener.onImgDeleteClick(v, position);

                }
            });

        } else {
            // Add cell: the add icon is shown, and the delete icon is hidden below.
            holder.ivFeedback.setImageResource(R.mipmap.btn_tjpz_n);
            holder.ivFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the current file count, which is the index a new image would take;
                    // with 4 files the index is 4.
                    listener.onImgClick(v, datas == null ? 0 : datas.size());
                }
            });
            holder.ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // Null gives 1 cell; fewer than 9 files gives size + 1 (8 files → 9 cells); 9 or more
        // gives size, so the add cell disappears at 9.
        return datas == null ? 1 : (datas.size() < 9 ? datas.size() + 1 : datas.size());
    }

    //viewholder内部类
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are assigned in onCreateViewHolder, not in this constructor.
         */
        private ImageView ivFeedback;
        private ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    //点击事件的接口
    public interface itemOnClickListener {
        /**
         * index is the count of files present when the add cell was tapped.
         */
        void onImgClick(View view, int index);
    }

    //点击事件的接口
    public interface itemDeleteOnClickListener {
        /**
         * index is the bound position of the image whose delete icon was tapped.
         */
        void onImgDeleteClick(View view, int index);
    }

}
