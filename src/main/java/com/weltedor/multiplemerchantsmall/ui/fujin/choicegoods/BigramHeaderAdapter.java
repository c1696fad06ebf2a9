/*
 * Supplies sticky header views for a flat list of goods. Each goods item's id is its header id, so
 * adjacent items with the same id form one group. The header text is the catName of the category
 * at index id in the category list, which ties the two lists together by position.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ChooseGoodsBean;

import java.util.List;

/**
 * 选购商品列表的分类标题（按商品的分类序号 id 分组）
 */
public class BigramHeaderAdapter implements StickyHeadersAdapter<BigramHeaderAdapter.ViewHolder> {
    private Context mContext;
    private List<ChooseGoodsBean.DataBean.LmgoodsBean> dataList;
    private List<ChooseGoodsBean.DataBean> goodscatrgoryEntities;

    public BigramHeaderAdapter(Context context, List<ChooseGoodsBean.DataBean.LmgoodsBean> items, List<ChooseGoodsBean.DataBean> goodscatrgoryEntities) {
        this.mContext = context;
        this.dataList = items;
        this.goodscatrgoryEntities = goodscatrgoryEntities;
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent items with equal values are treated as one group, because the decoration
        // compares each position's value with that of the position before it.
        return dataList.get(position).getId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException when the id is negative or not less than the category
        // count.
        holder.tvGoodsItemTitle.setText(goodscatrgoryEntities.get(dataList.get(position).getId()).getCatName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsItemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsItemTitle = (TextView) itemView.findViewById(R.id.tv_goods_item_title);
        }
    }
}
