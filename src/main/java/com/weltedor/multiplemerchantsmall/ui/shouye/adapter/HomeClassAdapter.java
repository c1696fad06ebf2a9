/*
 * Fills a PageGridView with category tiles, each sized to one fifth of the screen width. The
 * constructor registers the adapter as the grid's item click listener, so taps come back to
 * onItemClick. A tap opens SearchActivity with type "1" plus the tapped entry's catId and catName.
 * Entries whose catId is null show no icon and ignore taps. setNewData swaps in a new list and
 * redraws, while getData and getEmpty expose the backing list and a new blank DataBean to the
 * paging base class.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.SearchActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TwoClassBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.PageGridView;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类网格
 */
public class HomeClassAdapter extends PageGridView.PagingAdapter<HomeClassAdapter.MyVH> implements PageGridView.OnItemClickListener {
    /**
     * Starts as an empty list, so getItemCount returns 0 before setNewData is called.
     */
    List<TwoClassBean.DataBean> mData = new ArrayList<>();
    Context mContext;
    /**
     * Tile width in pixels, computed once in the constructor. Integer division drops the
     * remainder: a 1080 px screen gives 216, and a 1082 px screen also gives 216.
     */
    int width;

    public HomeClassAdapter(Context context, PageGridView pageGridView) {
        mContext = context;
        width = context.getResources().getDisplayMetrics().widthPixels / 5;
        pageGridView.setOnItemClickListener(this);
    }

    /**
     * Stores the given list itself rather than a copy. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setNewData(List<TwoClassBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public static class MyVH extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView tv_title;

        public MyVH(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    @Override
    public MyVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_class, parent, false);
        // The layout's own width is replaced by the computed fifth. The params are present because
        // inflate was given the parent, even though the view is not attached.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
        return new MyVH(view);
    }

    @Override
    public void onBindViewHolder(MyVH holder, int position) {
        TwoClassBean.DataBean item = mData.get(position);
        holder.tv_title.setText(item.getCatName());
        // A null catId clears the icon; a recycled holder would otherwise keep the previous tile's
        // image.
        if (item.getCatId() == null) {
            holder.icon.setImageDrawable(null);
        } else {
            // The same placeholder drawable is used for both the loading and the error image.
            GlideImgManager.glideLoader(mContext, item.getPicUrl(), R.mipmap.morentu, R.mipmap.morentu, holder.icon, 0);
        }
    }

    @Override
    public void onItemClick(PageGridView pageGridView, int position) {
        TwoClassBean.DataBean item = mData.get(position);
        // Taps on entries with a null catId are ignored, so no search page opens for them.
        if (item.getCatId() != null) {
            mContext.startActivity(new Intent(mContext, SearchActivity.class).putExtra("type", "1")
                    .putExtra("catId", item.getCatId()).putExtra("catName", item.getCatName()));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public List getData() {
        return mData;
    }

    @Override
    public Object getEmpty() {
        return new TwoClassBean.DataBean();
    }
}
