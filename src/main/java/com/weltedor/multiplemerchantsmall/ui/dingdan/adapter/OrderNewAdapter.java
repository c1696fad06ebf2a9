/*
 * Feeds a RecyclerView of orders: one card per order plus a trailing footer row that reports
 * load-more progress. onBindViewHolder fills each card from its OrderListBean.DataBean, chooses
 * which of four action buttons to show and what they say from the order state and order type, and
 * nests an OrderNewItemAdapter for the order's goods. Clicks on the buttons, shop name and card
 * layout go to the first listener with the order position; clicks on a goods row go to the second
 * listener with both positions. Both listeners are invoked without a null check, so they must be
 * set before any row is clicked.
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
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderListBean;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener2;

import java.util.List;

public class OrderNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Stored as passed, not copied, so the caller's later edits to the list show here once the
     * adapter is notified.
     */
    List<OrderListBean.DataBean> list;

    /**
     * Receives clicks on the four buttons, the shop name and the card layout, with the order
     * position.
     */
    OnItemClickListener itemClickListener;

    /**
     * Receives clicks on a goods row inside a card, with the order position and the goods
     * position.
     */
    OnItemClickListener2 itemClickListener2;
    //FooterView的状态 0：上拉加载  1：正在加载 2：没有更多数据
    public static final int PULLUP_LOAD_MORE = 0;
    /**
     * mLoadMoreStatus below starts at PULLUP_LOAD_MORE and changes only through changeMoreStatus,
     * which also redraws the list.
     */
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    //初始化状态为上拉加载
    private int mLoadMoreStatus = PULLUP_LOAD_MORE;

    /**
     * The footer type is given only to the last position; every other position is an order card.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    /**
     * Replaced on every card bind, so it refers only to the goods adapter of the most recently
     * bound card; each card's own RecyclerView keeps its own instance.
     */
    private OrderNewItemAdapter orderAllAdapter2;

    public OrderNewAdapter(Context context, List<OrderListBean.DataBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two below, and getItemViewType returns
        // just those two.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
            //判断类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_new_onel, parent, false);
            //使用butterKnife进行绑定
            holder = new ViewHolder(view);
        }
        //如果是FooterView
        else if (viewType == TYPE_FOOTER) {
            View itemview = LayoutInflater.from(mContext).inflate(R.layout.item_order_new_foot, parent, false);
            holder = new FooterViewHolder(itemview);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cards are filled from list.get(position); the footer sits at position list.size(), so it
        // must go through the other branch and never index the list.
        if (holder instanceof ViewHolder) {
            ViewHolder itemViewHolder = (ViewHolder) holder;
            itemViewHolder.orderOneRv.setNestedScrollingEnabled(false);//关键代码
            itemViewHolder.orderOneRv.setFocusableInTouchMode(false);//关键代码
            itemViewHolder.orderOneRv.requestFocus();//关键代码
            //赋值数据
            itemViewHolder.orderOneShopName.setText(list.get(position).getShopName() + ">");
            // The state text is shown as-is here and is replaced below for an order in the 正在配送
            // state.
            itemViewHolder.orderOneType.setText(list.get(position).getOrderState());
            itemViewHolder.orderOneTime.setText(list.get(position).getOrderTime());
            // Goods count, total price and delivery fee are joined with fixed text around the bean
            // values.
            itemViewHolder.orderOneGoodsNum.setText("共计" + list.get(position).getGoodsTotalNum() + "件商品");
            itemViewHolder.orderOnePrice.setText("￥" + list.get(position).getOrderPrice());
            itemViewHolder.orderOneExprice.setText("(含配送费￥" + list.get(position).getSendPrice() + ")");

            // The state string chooses the button set below; type matters only for the 待配送 and
            // 正在配送 states, where "1" or "3" means delivery and any other value means pickup.
            String stats = list.get(position).getOrderState();
            String type = list.get(position).getOrderType();

            //状态
            if (stats.equals("待付款")) {
                itemViewHolder.orderOneBtn2.setText("联系商家");
                itemViewHolder.orderOneBtn3.setText("取消订单");
                itemViewHolder.orderOneBtn4.setText("去付款");
                itemViewHolder.orderOneBtn1.setVisibility(View.GONE);
                itemViewHolder.orderOneBtn2.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn3.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn4.setVisibility(View.VISIBLE);
            } else if (stats.equals("待配送") || stats.equals("订单取消中")) {
                // For 待配送 with type "1" or "3", btn1 is hidden and three buttons show; any other
                // non-empty type shows all four, the last labelled 消费码.
                if (stats.equals("待配送") && !TextUtils.isEmpty(type)) {
                    if (type.equals("1") || type.equals("3")) {
                        //配送
                        itemViewHolder.orderOneBtn2.setText("再来一单");
                        itemViewHolder.orderOneBtn3.setText("联系商家");
                        itemViewHolder.orderOneBtn4.setText("取消订单");
                        itemViewHolder.orderOneBtn1.setVisibility(View.GONE);
                        itemViewHolder.orderOneBtn2.setVisibility(View.VISIBLE);
                        itemViewHolder.orderOneBtn3.setVisibility(View.VISIBLE);
                        itemViewHolder.orderOneBtn4.setVisibility(View.VISIBLE);
                    } else {
                        //自提
                        itemViewHolder.orderOneBtn1.setText("再来一单");
                        itemViewHolder.orderOneBtn2.setText("联系商家");
                        itemViewHolder.orderOneBtn3.setText("取消订单");
                        itemViewHolder.orderOneBtn4.setText("消费码");
                        itemViewHolder.orderOneBtn1.setVisibility(View.VISIBLE);
                        itemViewHolder.orderOneBtn2.setVisibility(View.VISIBLE);
                        itemViewHolder.orderOneBtn3.setVisibility(View.VISIBLE);
                        itemViewHolder.orderOneBtn4.setVisibility(View.VISIBLE);
                    }
                }

                // A cancelling order skips the block above and ends with only btn4 visible.
                if (stats.equals("订单取消中")) {
                    itemViewHolder.orderOneBtn2.setText("");
                    itemViewHolder.orderOneBtn3.setText("");
                    itemViewHolder.orderOneBtn4.setText("放弃取消");
                    itemViewHolder.orderOneBtn1.setVisibility(View.GONE);
                    itemViewHolder.orderOneBtn2.setVisibility(View.GONE);
                    itemViewHolder.orderOneBtn3.setVisibility(View.GONE);
                    itemViewHolder.orderOneBtn4.setVisibility(View.VISIBLE);
                }

            } else if (stats.equals("正在配送")) {
                // The constant goes first so a null type falls into the pickup branch instead of
                // throwing; for example type "3" takes the delivery branch and replaces the state
                // text with the minutes from getEstimatedTime.
                if ("1".equals(type) || "3".equals(type)) {
                    //配送
                    itemViewHolder.orderOneType.setText("预计" + list.get(position).getEstimatedTime() + "分钟后送达");
                    itemViewHolder.orderOneBtn1.setText("再来一单");
                    itemViewHolder.orderOneBtn2.setText("联系商家");
                    itemViewHolder.orderOneBtn3.setText("查看配送");
                    itemViewHolder.orderOneBtn4.setText("确认送达");
                    itemViewHolder.orderOneBtn1.setVisibility(View.VISIBLE);
                    itemViewHolder.orderOneBtn2.setVisibility(View.VISIBLE);
                    itemViewHolder.orderOneBtn3.setVisibility(View.VISIBLE);
                    itemViewHolder.orderOneBtn4.setVisibility(View.VISIBLE);
                } else {
                    //自提
                    itemViewHolder.orderOneType.setText("等待自提");
                    itemViewHolder.orderOneBtn1.setText("再来一单");
                    itemViewHolder.orderOneBtn2.setText("联系商家");
                    itemViewHolder.orderOneBtn3.setText("取消订单");
                    itemViewHolder.orderOneBtn4.setText("消费码");
                    itemViewHolder.orderOneBtn1.setVisibility(View.VISIBLE);
                    itemViewHolder.orderOneBtn2.setVisibility(View.VISIBLE);
                    itemViewHolder.orderOneBtn3.setVisibility(View.VISIBLE);
                    itemViewHolder.orderOneBtn4.setVisibility(View.VISIBLE);
                }
            } else if (stats.equals("待评价")) {
                itemViewHolder.orderOneBtn1.setText("再来一单");
                itemViewHolder.orderOneBtn2.setText("删除订单");
                itemViewHolder.orderOneBtn3.setText("联系商家");
                itemViewHolder.orderOneBtn4.setText("去评价");
                itemViewHolder.orderOneBtn1.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn2.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn3.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn4.setVisibility(View.VISIBLE);
            } else if (stats.equals("已完成")) {
                itemViewHolder.orderOneBtn1.setText("再来一单");
                itemViewHolder.orderOneBtn2.setText("删除订单");
                itemViewHolder.orderOneBtn3.setText("联系商家");
                itemViewHolder.orderOneBtn1.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn2.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn3.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn4.setVisibility(View.GONE);
            } else if (stats.equals("已取消")) {
                // A cancelled order keeps only btn2, the delete button.
                itemViewHolder.orderOneBtn1.setText("");
                itemViewHolder.orderOneBtn2.setText("删除订单");
                itemViewHolder.orderOneBtn3.setText("");
                itemViewHolder.orderOneBtn1.setVisibility(View.GONE);
                itemViewHolder.orderOneBtn2.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn3.setVisibility(View.GONE);
                itemViewHolder.orderOneBtn4.setVisibility(View.GONE);
            } else if (stats.equals("待退款")) {
                itemViewHolder.orderOneBtn1.setText("再来一单");
                itemViewHolder.orderOneBtn2.setText("");
                itemViewHolder.orderOneBtn3.setText("联系商家");
                itemViewHolder.orderOneBtn1.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn2.setVisibility(View.GONE);
                itemViewHolder.orderOneBtn3.setVisibility(View.VISIBLE);
                itemViewHolder.orderOneBtn4.setVisibility(View.GONE);
            }

            //内部点击事件点击事件
            itemViewHolder.orderOneBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler reports the position this holder was bound at; the listener can
                    // tell the sources apart by the View passed in.
                    itemClickListener.onItemClick(v, position);
                }
            });
            itemViewHolder.orderOneBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
            itemViewHolder.orderOneBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
            itemViewHolder.orderOneBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
            itemViewHolder.orderOneShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
            itemViewHolder.orderOnell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });

            // A new layout manager and goods adapter are attached on every bind, so a recycled
            // card shows the goods of its new order.
            itemViewHolder.orderOneRv.setLayoutManager(new LinearLayoutManager(mContext));
            orderAllAdapter2 = new OrderNewItemAdapter(mContext, list.get(position).getOrderGoods());
            itemViewHolder.orderOneRv.setAdapter(orderAllAdapter2);
            orderAllAdapter2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position2) {
                    // position is the outer order index captured at bind time, and position2 is
                    // the goods index reported by the inner adapter.
                    itemClickListener2.onItemClick(v, position, position2);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Status 0 shows the pull-up prompt, 1 shows the loading text, 2 hides the whole
            // loading layout; any other value leaves the footer as it was.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_one_shop_name)
        TextView orderOneShopName;
        @BindView(R.id.order_one_type)
        TextView orderOneType;
        @BindView(R.id.order_one_rv)
        RecyclerView orderOneRv;
        @BindView(R.id.order_one_time)
        TextView orderOneTime;
        @BindView(R.id.order_one_goods_num)
        TextView orderOneGoodsNum;
        @BindView(R.id.order_one_price)
        TextView orderOnePrice;
        @BindView(R.id.order_one_exprice)
        TextView orderOneExprice;
        @BindView(R.id.order_one_btn1)
        TextView orderOneBtn1;
        @BindView(R.id.order_one_btn2)
        TextView orderOneBtn2;
        @BindView(R.id.order_one_btn3)
        TextView orderOneBtn3;
        @BindView(R.id.order_one_btn4)
        TextView orderOneBtn4;
        @BindView(R.id.order_one_ll)
        LinearLayout orderOnell;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through OrderNewAdapter$ViewHolder_ViewBinding; the row
            // layout must contain every bound id.
            ButterKnife.bind(this, itemView);

        }
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemClickListener2(OnItemClickListener2 itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer, so 5 orders give 6 rows; a null list gives 0 rows
        // and no footer.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 5 orders getItemCount is 6, and position 5
        // gives 5 + 1 == 6.
        if (position + 1 == getItemCount()){
            return TYPE_FOOTER;
        }else {
            return TYPE_ITEM;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout loadLayout;
        TextView tvLoadText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // Looked up with findViewById rather than ButterKnife, so a missing id in
            // item_order_new_foot leaves the field null.
            loadLayout = itemView.findViewById(R.id.ll_points_loading);
            tvLoadText = itemView.findViewById(R.id.tvLoadText);
        }
    }

    //更新FootView消息
    public void changeMoreStatus(int status){
        // notifyDataSetChanged rebinds every row, not just the footer, so the new status shows at
        // once.
        mLoadMoreStatus=status;
        notifyDataSetChanged();
    }
    /**
     * Returns the last value passed to changeMoreStatus, or PULLUP_LOAD_MORE if none was passed.
     */
    public int getMoreStatus(){
        return mLoadMoreStatus;
    }
}
