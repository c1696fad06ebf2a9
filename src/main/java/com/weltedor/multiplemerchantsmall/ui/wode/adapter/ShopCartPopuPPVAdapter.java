/*
 * Lists a goods item's property groups, one row per group, with the group name above a
 * three-column grid of that group's values. Each bind builds a fresh ShopCartPopuPPVAdapter2 for
 * the nested grid. A value click is forwarded to OnItemClickListener2 as the group position plus
 * the value position, so the caller learns which value of which group was picked.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailInfoBean;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener2;

import java.util.List;

public class ShopCartPopuPPVAdapter extends RecyclerView.Adapter<ShopCartPopuPPVAdapter.ViewHolder> {
    private Context context;
    private List<GoodsDetailInfoBean.GoodsBean.PpvBean> list;
    private TextView tvGoods;

    public ShopCartPopuPPVAdapter(Context context, List<GoodsDetailInfoBean.GoodsBean.PpvBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ShopCartPopuPPVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopcart_popu_ppv1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShopCartPopuPPVAdapter.ViewHolder holder, final int position) {
        // A new inner adapter is made on every bind, so a recycled holder always shows its current
        // group's values and not the previous group's.
        final ShopCartPopuPPVAdapter2 adapter2 = new ShopCartPopuPPVAdapter2(context, list.get(position).getPvalbean());
        // A span count of 3 lays the values out three per line; for example, five values give rows
        // of three and two.
        holder.pppvPpvItemRv1.setLayoutManager(new GridLayoutManager(context, 3));
        holder.pppvPpvItemRv1.setAdapter(adapter2);
        holder.pppvPpvTypeName.setText(list.get(position).getProp());
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position1) {
                // position is the outer group index captured at bind time and position1 is the
                // value index from the inner adapter. For example, the second value of the first
                // group arrives as (v, 0, 1). itemClickListener2 must be set before a click.
                itemClickListener2.onItemClick(v, position, position1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    OnItemClickListener itemClickListener;
    OnItemClickListener2 itemClickListener2;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemClickListener2(OnItemClickListener2 itemClickListener2) {
        this.itemClickListener2 = itemClickListener2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pppv_ppv_type_name)
        TextView pppvPpvTypeName;
        @BindView(R.id.pppv_ppv_item_rv1)
        RecyclerView pppvPpvItemRv1;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
