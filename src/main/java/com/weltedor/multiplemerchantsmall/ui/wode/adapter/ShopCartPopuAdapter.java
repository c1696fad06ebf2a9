/*
 * Shows cart lines in a popup list. Each row gets the goods name, an optional properties line, the
 * total price prefixed with a yuan sign, the count, and minus and plus icons. Both icons report
 * clicks through the same OnItemClickListener with the row position, so the listener tells them
 * apart by the clicked View and must be set before any click. The list is read directly on each
 * bind, so the caller notifies the adapter after changing it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.OpenShopCartBean;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.List;

public class ShopCartPopuAdapter extends RecyclerView.Adapter<ShopCartPopuAdapter.ViewHolder> {
    private Context context;
    private List<OpenShopCartBean.DataBean.CarGoodssBean> list;
    private TextView tvGoods;

    /**
     * The list is kept by reference and must be non-null, since getItemCount calls size on it.
     */
    public ShopCartPopuAdapter(Context context, List<OpenShopCartBean.DataBean.CarGoodssBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ShopCartPopuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopcart_popu, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShopCartPopuAdapter.ViewHolder holder, final int position) {
        holder.itemShopCartPopuName.setText(list.get(position).getGoodsName());
        // Null or empty properties hide the type line with GONE so it takes no space. The else
        // branch restores visibility because a recycled holder may still be GONE from an earlier
        // row.
        if (TextUtils.isEmpty(list.get(position).getGoodsPros())) {
            holder.itemShopCartPopuType.setVisibility(View.GONE);
        } else {
            holder.itemShopCartPopuType.setVisibility(View.VISIBLE);
            holder.itemShopCartPopuType.setText(list.get(position).getGoodsPros());
        }
        holder.itemShopCartPopuPrice.setText("￥" + list.get(position).getGoodsTotalPrice());
        String sum = list.get(position).getGoodsNum();
        // goodsNum must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. A count below 1 hides the minus icon and the count: "0" leaves
        // only the plus icon, while "2" shows all three.
        if (Integer.valueOf(sum) < 1) {
            holder.itemShopCartPopuJian.setVisibility(View.GONE);
            holder.itemShopCartPopuNum.setVisibility(View.GONE);
        } else {
            holder.itemShopCartPopuJian.setVisibility(View.VISIBLE);
            holder.itemShopCartPopuNum.setVisibility(View.VISIBLE);
        }
        holder.itemShopCartPopuNum.setText(list.get(position).getGoodsNum());
        holder.itemShopCartPopuJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, and v lets the listener tell the
                // minus icon from the plus icon.
                itemClickListener.onItemClick(v, position);
            }
        });
        holder.itemShopCartPopuJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_shop_cart_popu_name)
        TextView itemShopCartPopuName;
        @BindView(R.id.item_shop_cart_popu_type)
        TextView itemShopCartPopuType;
        @BindView(R.id.item_shop_cart_popu_price)
        TextView itemShopCartPopuPrice;
        @BindView(R.id.item_shop_cart_popu_jian)
        ImageView itemShopCartPopuJian;
        @BindView(R.id.item_shop_cart_popu_num)
        TextView itemShopCartPopuNum;
        @BindView(R.id.item_shop_cart_popu_jia)
        ImageView itemShopCartPopuJia;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
