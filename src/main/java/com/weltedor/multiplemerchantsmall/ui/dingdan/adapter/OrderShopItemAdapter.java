/*
 * Lists the goods of a single order inside an order row of OrderShopAdapter. Each row loads the
 * goods picture with Glide, center-cropped and passed through GlideRoundTransform, and shows the
 * morentu image while loading or on error. It then fills the name, spec, price and quantity. A tap
 * on the row container goes to itemClickListener with the goods position, which OrderShopAdapter
 * forwards together with the order position.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.ShopOrderListBean;
import com.weltedor.multiplemerchantsmall.utils.GlideRoundTransform;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.List;

public class OrderShopItemAdapter extends RecyclerView.Adapter<OrderShopItemAdapter.ViewHolder> {
    private Context mContext;
    OnItemClickListener itemClickListener;
    /**
     * Goods of one order, kept by reference; getItemCount reads its size directly, so it must not
     * be null.
     */
    List<ShopOrderListBean.DataBean.OrderGoodsBean> list;

    public OrderShopItemAdapter(Context context, List<ShopOrderListBean.DataBean.OrderGoodsBean> list) {
        mContext = context;
        this.list=list;
    }

    /**
     * Every row uses item_order_new_two, and the view type is ignored.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_new_two,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(mContext)
                .load(list.get(position).getGoodsPic())
                .placeholder(R.mipmap.morentu)
                .error(R.mipmap.morentu)
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext))
                .into((ImageView) holder.itemOrderGoodsImage);
        // Price and quantity get a ￥ and an x prefix; for example, price 12.5 and quantity 2 show
        // as "￥12.5" and "x2".
        holder. itemOrderGoodsTitile.setText(list.get(position).getGoodsName());
        holder. itemOrderGoodsType.setText(list.get(position).getGoodsSpec());
        holder. itemOrderGoodsPrice.setText("￥"+list.get(position).getGoodsPrice());
        holder. itemOrderGoodsNum.setText("x"+list.get(position).getGoodsNum());
        // The click handler captures the position at bind time, and itemClickListener must be set
        // before a tap.
        holder.itemTwoGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_order_goods_image)
        ImageView itemOrderGoodsImage;
        @BindView(R.id.item_order_goods_titile)
        TextView itemOrderGoodsTitile;
        @BindView(R.id.item_order_goods_type)
        TextView itemOrderGoodsType;
        @BindView(R.id.item_order_goods_price)
        TextView itemOrderGoodsPrice;
        @BindView(R.id.item_order_goods_num)
        TextView itemOrderGoodsNum;
        @BindView(R.id.item_two_goods_ll)
        LinearLayout itemTwoGoodsLl;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
