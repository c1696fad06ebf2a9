/*
 * Loads the signed-in user's orders from the member-order endpoint one page at a time and shows
 * them in a RecyclerView inside a swipe-to-refresh layout. The first initLogic call sets up the
 * adapter and its click, load-more and refresh listeners, then requests the first page. Later
 * calls, once both are set, only request again. Each successful response appends to orderList and
 * may advance page, which the load-more listener reads to decide whether to request. A Handler
 * turns the refresh spinner off unless the destroy flag is set.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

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

import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.dingdan.activity.OrderDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.OrderAllAdapter1;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.OrderListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心订单中获取所有订单Fragment
 */
public class OrderAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refresh_layout;
    private OrderAllAdapter1 orderAllAdapter1;
    /**
     * Message code posted by onRefresh and matched in mHandler; it only needs to differ from other
     * codes this Handler handles.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    private boolean isLoad = false;
    //用于处理刷新信息
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    //如果不是在销毁中进行刷新的话
                    if (iSDestroy != true)
                        refresh_layout.setRefreshing(false);
                    break;
            }
        }
    };
    private boolean iSDestroy = false;
    /**
     * Next page to request, starting at 1; it rises by one only after a response with a non-empty
     * data list, so after a first page of orders it is 2.
     */
    private int page = 1;
    List<OrderListBean.DataBean> orderList = new ArrayList<>();

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_aoderall, container, false);
        return view;
    }


    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.goodsreceived_rv_list);
        refresh_layout = view.findViewById(R.id.refresh_layout);

    }

    @Override
    protected void initLogic() {
        // Both are set only after the else branch has run once, so a repeat call skips listener
        // setup and just requests the current page again.
        if (recyclerView != null && orderAllAdapter1 != null) {
            getOrderList();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            orderAllAdapter1 = new OrderAllAdapter1(getActivity());
            recyclerView.setAdapter(orderAllAdapter1);

            orderAllAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every row opens the detail screen with type 1; the clicked position is not
                    // passed along.
                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("type",1));
                }
            });
            orderAllAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // page stays 1 until the first page returns data, so load-more scrolling
                    // before then does not start a second request for page 1.
                    if (page != 1) {
                        getOrderList();
                    }
                }
            }, recyclerView);
            refresh_layout.setOnRefreshListener(this);
            refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refresh_layout.setRefreshing(false);
            getOrderList();
        }
    }

    /*
     * 获取订单列表
     * */
    private void getOrderList() {
        HttpUtils utils = new HttpUtils(Contants.GETMEMBERORDER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("请求个人数据 ", response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        OrderListBean bean = new Gson().fromJson(response, OrderListBean.class);
                        // Appends rather than replaces, so orders accumulate across pages in this
                        // list.
                        orderList.addAll(bean.getData());
                        orderAllAdapter1.notifyDataSetChanged();
                        // An empty page marks the end of loading more; otherwise page advances so
                        // the next load-more asks for the following page.
                        if (bean.getData().isEmpty()) {
                            orderAllAdapter1.loadMoreEnd();
                        } else {
                            page++;
                            orderAllAdapter1.loadMoreComplete();
                        }
                    }else {
                        // When success is false the server's message text is toasted; JSON parse
                        // failures above are only printed to the log.
                        ToastUtils.showShortToast(getActivity(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Credentials are read from the stored login on each call; type is fixed at 0 and page
        // sends the current counter as text.
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("type", "0");
        utils.addParam("page", page + "");
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Does not reload orders: it only schedules REFRESH_COMPLETE after 2000 ms so mHandler turns
     * the spinner off.
     */
    @Override
    public void onRefresh() {
        //模拟网络请求
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);

    }

    @Override
    public void onDestroy() {
        // Set before super so a pending REFRESH_COMPLETE message no longer touches refresh_layout
        // once the fragment is being destroyed.
        iSDestroy = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
