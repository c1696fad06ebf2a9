/*
 * Shows the signed-in member's orders of one type, taken from the "type" argument, in a
 * RecyclerView with pull-to-refresh and load-more on scroll. getOderList sends the login id, login
 * name, token, type and a 1-based page number. It then either replaces the shared list (page 1) or
 * appends to it, and sets the adapter's more-status from the size of the reply. Row clicks
 * dispatch on the view id and, for the four buttons, on the button's current label, opening
 * another screen, a chat, or one of four order requests. A successful order request, or a PayEvent
 * of type "paySuccess" or "refresh", resets page to 1 and reloads.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.adev.fragment.BaseFragment;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.bean.PayEvent;
import com.weltedor.multiplemerchantsmall.ui.dingdan.activity.ChoosePayActivity;
import com.weltedor.multiplemerchantsmall.ui.dingdan.activity.CommentActivity;
import com.weltedor.multiplemerchantsmall.ui.dingdan.activity.OrderDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.dingdan.activity.XiaoFeiCodeActivity;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.EndlessRecyclerOnScrollListener;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.OrderNewAdapter;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderListBean;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogUitl;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.LoadingDialog;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener2;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表Fragment
 * 参数 type 为订单类型
 */

public class OrderNewFragment extends BaseFragment {

    /**
     * Message code checked only inside mHandler.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refresh_layout;
    private LinearLayout ll_points_loading;
    /**
     * Blocking loading dialog: getOderList shows it, and both of that request's callbacks dismiss
     * it.
     */
    LoadingDialog dialog1;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    if (iSDestroy) return;
                    break;

            }
        }

        ;
    };
    EndlessRecyclerOnScrollListener moreListener;
    OrderNewAdapter orderNewAdapter;
    /**
     * Set in onDestroy; onPayEvent and mHandler check it so no work starts on a destroyed
     * fragment.
     */
    private boolean iSDestroy = false;
    /**
     * 1-based page sent to the server: the load-more listener increments it, while refresh, the
     * order actions and pay events reset it to 1.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter in initDatas, so it must be changed in place
     * (clear/addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    List<OrderListBean.DataBean> list = new ArrayList<>();
    /**
     * Holds "0" only until initContentView overwrites it with the "type" argument.
     */
    String type = "0";

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_new, container, false);
        // Registration lets onPayEvent receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The fragment must be created with an arguments Bundle: getArguments() returns null
        // otherwise, and this line throws a NullPointerException.
        type = getArguments().getString("type");
        LoadingDialog.Builder db = new LoadingDialog.Builder(context).setMessage("加载中...").setCancelable(false);

        // setCancelable(false) keeps the user from dismissing it during a load.
        dialog1 = db.create();

        recyclerView = (RecyclerView) view.findViewById(R.id.order_new_rv);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.order_new_refresh);
        ll_points_loading = (LinearLayout) view.findViewById(R.id.ll_points_loading);
        /**
         * 上拉加载更多
         */
        moreListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                orderNewAdapter.getMoreStatus();
                // Puts the adapter in status 1 before the request. page is raised before
                // getOderList runs, so the request asks for the next page, e.g. 2 after the first
                // load.
                orderNewAdapter.changeMoreStatus(1);
                page++;
                getOderList();
            }
        };
        recyclerView.addOnScrollListener(moreListener);
        // Builds the adapter, wires the listeners and starts the first load of page 1.
        initDatas();
        return view;
    }

    private void initDatas() {
        orderNewAdapter = new OrderNewAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderNewAdapter);
        // Starts in status 2, the same status getOderList sets when a reply holds fewer than 10
        // orders or fails to parse.
        orderNewAdapter.changeMoreStatus(2);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply clear the list instead of appending, so a refresh
                // replaces everything shown.
                page = 1;
                getOderList();
            }
        });

        /**
         * 刷新时，指示器旋转后变化的颜色
         */
        refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The spinner starts off; the first load below shows dialog1 instead.
        refresh_layout.setRefreshing(false);
        getOderList();

        orderNewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // For the four buttons, the action comes from the label text, not the id, so each
                // comparison must match the exact string the adapter writes into the button. Any
                // other text does nothing.
                switch (v.getId()) {
                    case R.id.order_one_ll:
                        // The whole DataBean goes into the Intent, which compiles only because it
                        // is Parcelable or Serializable; the details screen also gets the id, shop
                        // id and order type separately.
                        startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("orderId", list.get(position).getOrderId()).putExtra("shopId", list.get(position).getShopId()).putExtra("orderGoodsListBean", list.get(position)).putExtra("orderType", list.get(position).getOrderType()));
                        break;

                    case R.id.order_one_shop_name:
                        // Concatenation with "" sends the shop id as a String.
                        startActivity(new Intent(context, ShopDetailActivity.class).putExtra("shopId",""+list.get(position).getShopId() ));
                        break;

                    case R.id.order_one_btn1:
                        // View.findViewById checks the view's own id first, so btn1 is the clicked
                        // button v itself.
                        TextView btn1 = (TextView) v.findViewById(R.id.order_one_btn1);
                        if (btn1.getText().toString().equals("再来一单")) {
                            startActivity(new Intent(context, ShopDetailActivity.class).putExtra("shopId", list.get(position).getShopId()));

                        }
                        break;

                    case R.id.order_one_btn2:
                        TextView btn2 = (TextView) v.findViewById(R.id.order_one_btn2);
                        if (btn2.getText().toString().equals("再来一单")) {
                            //再来一单
                            startActivity(new Intent(context, ShopDetailActivity.class).putExtra("shopId", list.get(position).getShopId()));

                        } else if (btn2.getText().toString().equals("联系商家")) {
                            //联系商家
                            RongIM.getInstance().startPrivateChat(getActivity(), list.get(position).getShopOwnerId(), list.get(position).getShopName());
                        } else if (btn2.getText().toString().equals("删除订单")) {
                            // delOrder runs only when the user confirms in the dialog; the
                            // position is read from list at that time.
                            new DialogUitl(context, "提示", "确定", "确认删除订单?", new DialogUitl.setOnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delOrder(list.get(position).getOrderId());
                                }
                            });
                        }
                        break;

                    case R.id.order_one_btn3:
                        TextView btn3 = (TextView) v.findViewById(R.id.order_one_btn3);
                        if (btn3.getText().toString().equals("取消订单")) {
                            //取消订单
                            new DialogUitl(context, "提示", "确定", "确认取消订单?", new DialogUitl.setOnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancellation goes through modifyOrder, which posts to the
                                    // cancel-order endpoint.
                                    modifyOrder(list.get(position).getOrderId());
                                }
                            });
                        } else if (btn3.getText().toString().equals("联系商家")) {
                            //联系商家
                            RongIM.getInstance().startPrivateChat(getActivity(), list.get(position).getShopOwnerId(), list.get(position).getShopName());
                        } else if (btn3.getText().toString().equals("查看配送")) {
                            //查看配送
                            startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("orderId", list.get(position).getOrderId()).putExtra("shopId", list.get(position).getShopId()).putExtra("orderGoodsListBean", list.get(position)).putExtra("orderType", list.get(position).getOrderType()));
                        }
                        break;

                    case R.id.order_one_btn4:
                        TextView btn4 = (TextView) v.findViewById(R.id.order_one_btn4);
                        if (btn4.getText().toString().equals("去评价")) {
                            startActivity(new Intent(context, CommentActivity.class).putExtra("orderGoodsListBean", list.get(position)));
                        } else if (btn4.getText().toString().equals("确认送达")) {
                            // Unlike cancel, delete and give-up, confirming delivery sends its
                            // request at once, with no confirmation dialog.
                            commitOrder(list.get(position).getOrderId());
                        } else if (btn4.getText().toString().equals("消费码")) {
                            startActivity(new Intent(context, XiaoFeiCodeActivity.class).putExtra("orderId", list.get(position).getOrderId()));
                        } else if (btn4.getText().toString().equals("取消订单")) {
                            //取消订单
                            new DialogUitl(context, "提示", "确定", "确认取消订单?", new DialogUitl.setOnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    modifyOrder(list.get(position).getOrderId());
                                }
                            });
                        } else if (btn4.getText().toString().equals("去付款")) {
                            // The goods count, order price and delivery price are passed as
                            // Strings through concatenation with "".
                            startActivity(new Intent(context, ChoosePayActivity.class).putExtra("orderId", list.get(position).getOrderId()).putExtra("goodsNum", list.get(position).getGoodsTotalNum()+"").putExtra("goodsPrice", list.get(position).getOrderPrice()+"").putExtra("goodsSendPrice",""+ list.get(position).getSendPrice()));
                        } else if (btn4.getText().toString().equals("放弃取消")) {
                            new DialogUitl(context, "提示", "确定", "确认放弃取消?", new DialogUitl.setOnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Undoes a pending cancellation; on success the list reloads
                                    // from page 1.
                                    giveUpOrder(list.get(position).getOrderId());
                                }
                            });
                        }
                        break;
                }
            }
        });

        orderNewAdapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position1, int position2) {
                // Only position1, the order's index, is used; position2 is ignored, so any nested
                // item opens the details of its order.
                startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("orderId", list.get(position1).getOrderId()).putExtra("shopId", list.get(position1).getShopId()).putExtra("orderGoodsListBean", list.get(position1)).putExtra("orderType", list.get(position1).getOrderType()));
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, where the dialog and adapter updates in
     * getOderList must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        if (iSDestroy) return;
        // Both "paySuccess" and "refresh" lead to the same reload of page 1; any other type is
        // ignored.
        if (payEvent.getType().equals("paySuccess")) {
            page = 1;
            getOderList();
        }
        if (payEvent.getType().equals("refresh")) {
            page = 1;
            getOderList();
        }
    }

    /**
     * Left empty; view lookup and setup are all done in initContentView.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy so pay events delivered during teardown are
        // ignored.
        iSDestroy = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each of the four order requests sends the same login id, login name and token plus the order
     * id. On success it reloads page 1; on failure it toasts the server's "message"; a reply that
     * is not valid JSON is only printed.
     */
    private void giveUpOrder(String orderId) {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GIVEUPCANLEORDER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("放弃取消订单", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        page = 1;
                        getOderList();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("orderId", orderId);
        utils.clicent();

    }

    /**
     * Posts the confirm-receipt request; success reloads the list so the order shows with its new
     * state.
     */
    private void commitOrder(String orderId) {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.QUERENGETORDER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("确认收货", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        page = 1;
                        getOderList();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("orderId", orderId);
        utils.clicent();
    }

    /**
     * Despite the name, this posts to the cancel-order endpoint and runs for every "取消订单" button.
     */
    private void modifyOrder(String orderId) {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.CANCLEORDER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("修改订单", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        page = 1;
                        getOderList();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("orderId", orderId);
        utils.clicent();
    }

    /**
     * Posts the member delete-order request; it is reached only through the delete confirmation
     * dialog.
     */
    private void delOrder(String orderId) {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.MEMBERDELETORDER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("修改订单", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        page = 1;
                        getOderList();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("orderId", orderId);
        utils.clicent();
    }

    private void getOderList() {
        // The check avoids calling show() again when a load is already in progress, e.g. a
        // pull-to-refresh during load-more.
        if (!dialog1.isShowing()) {
            dialog1.show();
        }
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETMEMBERORDER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refresh_layout != null) {
                    refresh_layout.setRefreshing(false);
                }
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
                // A failed request leaves the adapter in status 0, the same status as after a full
                // page.
                orderNewAdapter.changeMoreStatus(0);
                dialog1.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (refresh_layout != null) {
                    refresh_layout.setRefreshing(false);
                }
                dialog1.dismiss();
                Log.e("订单列表", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        OrderListBean orderBean = new Gson().fromJson(response, OrderListBean.class);
                        // Data is null-checked so a success reply without a data array leaves the
                        // list as it is.
                        if (orderBean.isSuccess() && orderBean.getData() != null) {
                            // Only the first page clears old rows. Page 3 with 4 orders appends
                            // them, e.g. 20 rows become 24.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(orderBean.getData());
                            orderNewAdapter.notifyDataSetChanged();
                        }
                        if (refresh_layout != null) {
                            refresh_layout.setRefreshing(false);
                        }
                        // Exactly 10 orders means another page may exist, so status 0 is set and
                        // the method returns. Page 2 with 10 orders gives status 0; with 7 orders,
                        // or none, it falls through to status 2.
                        if (orderBean.getData() != null && orderBean.getData().size() == 10) {
                            orderNewAdapter.changeMoreStatus(0);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (refresh_layout != null) {
                    refresh_layout.setRefreshing(false);
                }
                // Reached on a short page, on a reply whose "success" is false (with no toast), or
                // after a JSON parse failure.
                orderNewAdapter.changeMoreStatus(2);
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("type", type);
        // page goes out as a String, and type is sent unchanged from the fragment argument.
        utils.addParam("page", page + "");
        utils.clicent();
    }
}
