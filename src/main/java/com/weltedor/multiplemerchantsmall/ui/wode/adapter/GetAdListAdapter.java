/*
 * Lists ad location names as tappable rows in a RecyclerView, each built from item_goods_popu. The
 * caller's list is kept by reference and sets the row count. A tap on a row's text reports the
 * view and its bound position through the OnItemClickListener set by setOnItemClickListener. Only
 * the first row shows the top divider.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ADLocationBean;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.List;

public class GetAdListAdapter extends RecyclerView.Adapter<GetAdListAdapter.ViewHolder> {
    /**
     * Must be set before any row is tapped; a tap with no listener throws NullPointerException.
     */
    OnItemClickListener itemClickListener;
    private Context context;
    private List<ADLocationBean.DataBean> list;
    private TextView tvGoods;

    public GetAdListAdapter(Context context, List<ADLocationBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_popu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both branches set the visibility because holders are recycled; a holder reused away from
        // position 0 would otherwise keep its divider.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        holder.itemGoodsPopuTv.setText(list.get(position).getAdLocationName());

        holder.itemGoodsPopuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value at bind time, so it matches the list only while the rows
                // are rebound after each change.
                itemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is the row count.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_goods_popu_tv)
        TextView itemGoodsPopuTv;
        @BindView(R.id.top_line)
        View topLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);

        }

    }


}
