/*
 * Shows one row per category in a RecyclerView, with the category name as the row text and one row
 * marked through the view's selected state. The host moves the highlight with setCheckPosition,
 * which rebinds every row. Taps reach the host through OnItemClickListener, and a tap does not
 * move the highlight by itself.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.adapter;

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
 * 左侧商品分类列表的适配器
 */
public class RecycleGoodsCategoryListAdapter extends RecyclerView.Adapter<RecycleGoodsCategoryListAdapter.ViewHolder> {
    /**
     * The caller's list is kept as is and not copied, so it must be non-null, and edits to it show
     * only after a notify call.
     */
    private List<ChooseGoodsBean.DataBean> dataList;
    private Context mContext;
    /**
     * Starts at 0, so the first category is highlighted at first; a value outside 0..size-1
     * highlights no row.
     */
    private int checkPosition = 0;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecycleGoodsCategoryListAdapter(List<ChooseGoodsBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        // A full refresh is used because both the old and the new highlighted rows have to be
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvGoodsCategory.setText(dataList.get(position).getCatName());
        holder.tvGoodsCategory.setSelected(position == checkPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so later
                    // moves are reflected; it is NO_POSITION (-1) if the row was removed before
                    // the tap.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsCategory = (TextView) itemView.findViewById(R.id.tv_goods_category);
        }
    }
}
