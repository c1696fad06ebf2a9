/*
 * Lists one filtered set of a shop's orders with pull-to-refresh and endless scrolling, and lets
 * the shop act on each order. The filter comes from the fragment argument "type" and the shop from
 * the host activity's "shopId" extra, and both go with each page request. getOrderList is the
 * single loader: page 1 replaces the contents of the shared list and later pages append. onResume,
 * pull-to-refresh and each successful orderAction reset page to 1 before calling it. Row clicks
 * are dispatched by view id or by the button's visible text to detail, chat, refuse, confirm,
 * delivery or delete.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.adev.fragment.BaseFragment;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.activity.ShopOrderDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.EndlessRecyclerOnScrollListener;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.OrderShopAdapter;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.ShopOrderListBean;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.PeiSongActivity;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogUitl;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import okhttp3.Call;

/**
 * 商家订单列表：type 0 全部 / 1 待确认 / 2 待配送 / 3 待接收 / 4 已完成
 */
public class ShopOrderFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refresh_layout;
    private OrderShopAdapter adapter;
    /**
     * The same instance is handed to OrderShopAdapter, so rows change only by mutating this list
     * and calling notifyDataSetChanged; assigning a new list to the field would detach it from the
     * adapter.
     */
    private List<ShopOrderListBean.DataBean> list = new ArrayList<>();
    private String type = "0";
    private String shopId;
    /**
     * One-based page number sent with every list request; the scroll listener raises it, while
     * resume, refresh and a successful order action set it back to 1.
     */
    private int page = 1;

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_order, container, false);
        // The fragment must be created with arguments holding "type", or getArguments() returns
        // null here; the value read replaces the "0" default.
        type = getArguments().getString("type");
        // The shop comes from the host activity's Intent, so that activity must be started with a
        // "shopId" extra.
        shopId = getActivity().getIntent().getStringExtra("shopId");
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_order_rv);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        adapter = new OrderShopAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.changeMoreStatus(2);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                // Raised before the request so the next page is asked for; after the first load
                // page goes from 1 to 2, and that reply is appended rather than replacing the
                // list.
                page++;
                getOrderList();
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to 1 so getOrderList clears the list and refills it from the first page.
                page = 1;
                getOrderList();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                final ShopOrderListBean.DataBean order = list.get(position);
                // Clicks on views that are not TextViews yield empty text, so only the id check
                // below can match them.
                String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
                // The row body and the shop name both open the order detail, whatever text they
                // show.
                if (v.getId() == R.id.shop_order_one_ll || v.getId() == R.id.shop_order_one_shop_name) {
                    toDetail(order);
                } else if (text.equals("联系买家")) {
                    RongIM.getInstance().startPrivateChat(getActivity(), order.getMemberId(), order.getMemberName());
                } else if (text.equals("拒单")) {
                    // Refusing waits for the dialog's confirm callback, while confirming below is
                    // sent at once without a dialog.
                    new DialogUitl(context, "提示", "确定", "确认拒绝该订单?", new DialogUitl.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderAction(Contants.SHOPREFUSEORDER, order.getOrderId());
                        }
                    });
                } else if (text.equals("确认")) {
                    orderAction(Contants.SHOPQUERENORDER, order.getOrderId());
                } else if (text.equals("配送")) {
                    // No reload is made here: when PeiSongActivity closes, onResume reloads page 1
                    // and shows the new state.
                    startActivity(new Intent(context, PeiSongActivity.class).putExtra("orderId", order.getOrderId())
                            .putExtra("orderNo", order.getOrderNo()).putExtra("shopId", order.getShopId()));
                } else if (text.equals("删除订单")) {
                    new DialogUitl(context, "提示", "确定", "确认删除订单?", new DialogUitl.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderAction(Contants.SHOPDELORDER, order.getOrderId());
                        }
                    });
                }
            }
        });
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position1, int position2) {
                // position1 is the order's index in list; position2, the goods line, is not read,
                // so any goods click opens its parent order.
                toDetail(list.get(position1));
            }
        });
        return view;
    }

    private void toDetail(ShopOrderListBean.DataBean order) {
        startActivity(new Intent(context, ShopOrderDetailActivity.class).putExtra("orderId", order.getOrderId())
                .putExtra("orderType", order.getOrderType()).putExtra("shopId", order.getShopId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, so changes made on the detail or
        // delivery screens appear on return.
        page = 1;
        getOrderList();
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Shared by refuse, confirm and delete: posts the order id with the login id, token and this
     * fragment's shopId to the given url. On success the list is reloaded from page 1; the reply's
     * message is toasted whether it succeeded or not, and a reply that is not JSON is only
     * printed.
     */
    private void orderAction(String url, String orderId) {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        page = 1;
                        getOrderList();
                    }
                    showShortToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("orderId", orderId);
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * For example, with page at 3 the reply's orders are added after those of pages 1 and 2; the
     * refresh spinner is stopped on both the error and the response path.
     */
    private void getOrderList() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETSHOPORDRE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                refresh_layout.setRefreshing(false);
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                refresh_layout.setRefreshing(false);
                ShopOrderListBean bean = new Gson().fromJson(response, ShopOrderListBean.class);
                if (bean.isSuccess() && bean.getData() != null) {
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else if (!bean.isSuccess()) {
                    showShortToast(bean.getMessage());
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("type", type);
        utils.addParam("page", page + "");
        utils.clicent();
    }
}
