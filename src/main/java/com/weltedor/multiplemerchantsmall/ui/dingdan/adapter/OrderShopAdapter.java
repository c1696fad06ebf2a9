/*
 * Shows a list of shop orders in a RecyclerView, with one extra loading footer row after the last
 * order. Each order row fills its text from a DataBean and picks which of four action buttons to
 * show, and how they read, from the order state string and, for one state, the order type. Each
 * row also hosts a nested RecyclerView driven by a fresh OrderShopItemAdapter for that order's
 * goods. Taps on the buttons, the shop name and the row body go to itemClickListener with the row
 * position, while goods taps go to itemClickListener2 with both positions. The footer follows
 * mLoadMoreStatus, which the caller changes through changeMoreStatus.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.ShopOrderListBean;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener2;

import java.util.List;

public class OrderShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * Footer states for mLoadMoreStatus: PULLUP_LOAD_MORE shows the pull-up prompt, LOADING_MORE
     * shows the loading text, and NO_LOAD_MORE hides the footer's loading layout.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    //正在加载中
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    //上拉加载更多状态-默认为0
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;

    /**
     * Receives taps from order rows; the view passed in tells the caller which control was tapped.
     * It must be set through setOnItemClickListener before any tap, since the click handlers call
     * it directly.
     */
    OnItemClickListener itemClickListener;

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder; any other value
     * makes onCreateViewHolder return null.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    /**
     * Holds only the nested adapter made by the latest item bind; each bind replaces it.
     */
    private OrderShopItemAdapter orderAllAdapter2;
    /**
     * Order data kept by reference from the constructor, so a caller that edits it must notify the
     * adapter for rows to refresh.
     */
    List<ShopOrderListBean.DataBean> list;

    public OrderShopAdapter(Context context, List<ShopOrderListBean.DataBean> list) {
        mContext = context;

        this.list=list;
    }

    /**
     * Inflates the order row layout or the footer layout depending on the view type, without
     * attaching either to the parent so RecyclerView can place them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_shop_onel, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View itemview = LayoutInflater.from(mContext).inflate(R.layout.item_order_new_foot, parent, false);
            holder = new FooterViewHolder(itemview);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Item rows fill the header and totals from the order at this position. For example, a
        // shop named A yields "A>", and a goods total of 3 yields "共计3件商品".
        if (holder instanceof ViewHolder) {
            final ViewHolder itemViewHolder = (ViewHolder) holder;
            itemViewHolder.shoporderOneShopName.setText(list.get(position).getShopName() + ">");
            itemViewHolder.shoporderOneType.setText(list.get(position).getOrderState());
            itemViewHolder.shoporderOneTime.setText(list.get(position).getOrderTime());
            itemViewHolder.shoporderOneGoodsNum.setText("共计" + list.get(position).getGoodsTotalNum() + "件商品");
            itemViewHolder.shoporderOnePrice.setText("￥" + list.get(position).getOrderPrice());
            itemViewHolder.shoporderOneExprice.setText("(含配送费￥" + list.get(position).getSendPrice() + ")");

            // The order state string drives the button row below, and each branch sets the
            // visibility of every button it shows because holders are reused across orders. A
            // state matching none of the branches leaves the button row as the previous bind left
            // it.
            String stats = list.get(position).getOrderState();
            String type = list.get(position).getOrderType();

            // 待确认 shows btn2, btn3 and btn4, with btn4 styled by bg_juquan and the orange color.
            if (stats.equals("待确认")) {
                itemViewHolder.shoporderOneBtnll.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn2.setText("联系买家");
                itemViewHolder.shoporderOneBtn3.setText("拒单");
                itemViewHolder.shoporderOneBtn4.setText("确认");
                itemViewHolder.shoporderOneBtn1.setVisibility(View.GONE);
                itemViewHolder.shoporderOneBtn2.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn3.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn4.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn4.setBackgroundResource(R.drawable.bg_juquan);
                itemViewHolder.shoporderOneBtn4.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else if (stats.equals("待配送")) {
                // For 待配送 the order type decides the buttons: "1" or "2" shows only btn3, "3"
                // shows btn3 and btn4, and any other non-empty type hides the button row. An empty
                // or null type changes nothing.
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("1") || type.equals("2")) {
                        itemViewHolder.shoporderOneBtnll.setVisibility(View.VISIBLE);
                        itemViewHolder.shoporderOneBtn3.setText("联系买家");
                        itemViewHolder.shoporderOneBtn4.setText("配送");
                        itemViewHolder.shoporderOneBtn1.setVisibility(View.GONE);
                        itemViewHolder.shoporderOneBtn2.setVisibility(View.GONE);
                        itemViewHolder.shoporderOneBtn3.setVisibility(View.VISIBLE);
                        itemViewHolder.shoporderOneBtn4.setVisibility(View.GONE);
                        itemViewHolder.shoporderOneBtn4.setBackgroundResource(R.drawable.bg_juquan);
                        itemViewHolder.shoporderOneBtn4.setTextColor(mContext.getResources().getColor(R.color.orange));

                    } else if (type.equals("3")) {
                        itemViewHolder.shoporderOneBtnll.setVisibility(View.VISIBLE);
                        itemViewHolder.shoporderOneBtn3.setText("联系买家");
                        itemViewHolder.shoporderOneBtn4.setText("配送");
                        itemViewHolder.shoporderOneBtn1.setVisibility(View.GONE);
                        itemViewHolder.shoporderOneBtn2.setVisibility(View.GONE);
                        itemViewHolder.shoporderOneBtn3.setVisibility(View.VISIBLE);
                        itemViewHolder.shoporderOneBtn4.setVisibility(View.VISIBLE);
                        itemViewHolder.shoporderOneBtn4.setBackgroundResource(R.drawable.bg_juquan);
                        itemViewHolder.shoporderOneBtn4.setTextColor(mContext.getResources().getColor(R.color.orange));
                    }else{
                        itemViewHolder.shoporderOneBtnll.setVisibility(View.GONE);
                    }
                }

            } else if (stats.equals("待接收")) {
                itemViewHolder.shoporderOneBtnll.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn4.setText("联系买家");
                itemViewHolder.shoporderOneBtn1.setVisibility(View.GONE);
                itemViewHolder.shoporderOneBtn2.setVisibility(View.GONE);
                itemViewHolder.shoporderOneBtn3.setVisibility(View.GONE);
                itemViewHolder.shoporderOneBtn4.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn4.setBackgroundResource(R.drawable.bg_huiquan);
                itemViewHolder.shoporderOneBtn4.setTextColor(mContext.getResources().getColor(R.color.text_66));
            } else if (stats.equals("已完成")) {
                itemViewHolder.shoporderOneBtnll.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn3.setText("联系买家");
                itemViewHolder.shoporderOneBtn4.setText("删除订单");
                itemViewHolder.shoporderOneBtn1.setVisibility(View.GONE);
                itemViewHolder.shoporderOneBtn2.setVisibility(View.GONE);
                itemViewHolder.shoporderOneBtn3.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn4.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn4.setBackgroundResource(R.drawable.bg_huiquan);
                itemViewHolder.shoporderOneBtn4.setTextColor(mContext.getResources().getColor(R.color.text_66));
            }else if(stats.equals("已取消")){
                itemViewHolder.shoporderOneBtnll.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn4.setText("删除订单");
                itemViewHolder.shoporderOneBtn1.setVisibility(View.GONE);
                itemViewHolder.shoporderOneBtn2.setVisibility(View.GONE);
                itemViewHolder.shoporderOneBtn3.setVisibility(View.GONE);
                itemViewHolder.shoporderOneBtn4.setVisibility(View.VISIBLE);
                itemViewHolder.shoporderOneBtn4.setBackgroundResource(R.drawable.bg_huiquan);
                itemViewHolder.shoporderOneBtn4.setTextColor(mContext.getResources().getColor(R.color.text_66));
            }
            // Every tappable view in the row reports to the same listener with the bound position,
            // so the caller tells them apart by the view it receives.
            itemViewHolder.shoporderOneBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
            itemViewHolder.shoporderOneBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
            itemViewHolder.shoporderOneBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
            itemViewHolder.shoporderOneBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
            itemViewHolder.shoporderOneShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });
            itemViewHolder.shoporderOnel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v,position);
                }
            });

            // A new nested adapter is built on each bind so the inner list shows this order's
            // goods.
            itemViewHolder .shoporderOneRv.setLayoutManager(new LinearLayoutManager(mContext));
            orderAllAdapter2 = new OrderShopItemAdapter(mContext,list.get(position).getOrderGoods());
            itemViewHolder .shoporderOneRv.setAdapter( orderAllAdapter2);
            // Inner goods taps are passed to itemClickListener2 with the outer row position first
            // and the goods position second. For example, the second goods item of the first order
            // arrives as (v, 0, 1).
            orderAllAdapter2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position2) {
                    itemClickListener2.onItemClick(v, position,position2);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            // For the footer row, only the loading layout and its text change; a status other than
            // the three constants leaves the footer as it was.
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:

                    footerViewHolder.loadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.tvLoadText.setText("上拉加载更多");
                    break;
                case LOADING_MORE:
                    footerViewHolder.loadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.tvLoadText.setText("加载中...");
                    break;
                case NO_LOAD_MORE:
                    footerViewHolder.loadLayout.setVisibility(View.GONE);
                    break;
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives goods-item taps from the nested lists and must be set before any goods tap.
     */
    OnItemClickListener2 itemClickListener2;

    public void setOnItemClickListener2(OnItemClickListener2 itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }

    /**
     * Adds one slot for the footer. With 3 orders this returns 4, with an empty list it returns 1
     * so only the footer shows, and with a null list it returns 0.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size() + 1;
    }

    /**
     * The last slot is the footer. With 3 orders, position 3 gives 3 + 1 == 4 == getItemCount(),
     * so it is TYPE_FOOTER, while positions 0 to 2 are items.
     */
    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_order_one_shop_name)
        TextView shoporderOneShopName;
        @BindView(R.id.shop_order_one_type)
        TextView shoporderOneType;
        @BindView(R.id.shop_order_one_rv)
        RecyclerView shoporderOneRv;
        @BindView(R.id.shop_order_one_time)
        TextView shoporderOneTime;
        @BindView(R.id.shop_order_one_goods_num)
        TextView shoporderOneGoodsNum;
        @BindView(R.id.shop_order_one_price)
        TextView shoporderOnePrice;
        @BindView(R.id.shop_order_one_exprice)
        TextView shoporderOneExprice;
        @BindView(R.id.shop_order_one_btn1)
        TextView shoporderOneBtn1;
        @BindView(R.id.shop_order_one_btn2)
        TextView shoporderOneBtn2;
        @BindView(R.id.shop_order_one_btn3)
        TextView shoporderOneBtn3;
        @BindView(R.id.shop_order_one_btn4)
        TextView shoporderOneBtn4;
        @BindView(R.id.shop_order_one_ll)
        LinearLayout shoporderOnel;
        @BindView(R.id.shop_order_one_btnll)
        LinearLayout shoporderOneBtnll;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 底部FootView布局
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are looked up by id directly; onBindViewHolder toggles loadLayout and sets
         * tvLoadText from mLoadMoreStatus.
         */
        LinearLayout loadLayout;
        TextView tvLoadText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadLayout = (LinearLayout) itemView.findViewById(R.id.ll_points_loading);
            tvLoadText = (TextView) itemView.findViewById(R.id.tvLoadText);
        }
    }

    /**
     * 更新加载更多状态-上拉加载更多,正在加载中,加载到底
     */
    public void changeMoreStatus(int status) {
        // Stores the new footer status, which should be one of PULLUP_LOAD_MORE, LOADING_MORE or
        // NO_LOAD_MORE.
        mLoadMoreStatus = status;
        // Rebinds every row, not just the footer, so the footer picks up the new status along with
        // any list changes the caller made.
        notifyDataSetChanged();
    }

    public int getMoreStatus() {
        // Returns the status last set by changeMoreStatus, or PULLUP_LOAD_MORE if it was never
        // called.
        return mLoadMoreStatus;
    }
}
