/*
 * Lists a shop's help-boost activities with pull-to-refresh and load-more through
 * getShopHelpActor. Unlike the group-buy list, page is advanced only after a successful response,
 * so it always holds the next page to fetch. Page 1 replaces the adapter data and later pages
 * append to it. A ZhuLiEvent or a refresh resets page to 1, and EventBus registration lasts for
 * the life of the view.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ZhuLiManageAllAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZhuLiEvent;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZhuLiManageBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhuLiManageAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private RecyclerView rv_zlmanage_all;
    private String shopId;
    private ZhuLiManageAllAdapter adapter;
    private static final int REFRESH_COMPLETE = 0X110;
    private boolean iSDestroy = false;
    /**
     * Next page to request. Starts at 1 and is increased only by a successful server reply.
     */
    private int page = 1;
    /**
     * The fragment instance outlives its view. This flag keeps a rebuilt view from firing a second
     * initial request.
     */
    private boolean isLoad = false;
    private SwipeRefreshLayout refresh_layout;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    page = 1;
                    getShopHelpActor();
                    break;
            }
        }
    };

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhulimanager_all, container, false);
        EventBus.getDefault().register(this);
        rv_zlmanage_all = (RecyclerView) view.findViewById(R.id.rv_zlmanage_all);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);

        // The shop id comes from the host activity's intent and is sent with every request.
        shopId = getActivity().getIntent().getStringExtra("shopId");
        //网络请求数据，设置布局
        rv_zlmanage_all.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is kept across view rebuilds, so data already loaded is reattached rather
        // than fetched again.
        if (adapter == null) {
            adapter = new ZhuLiManageAllAdapter(getActivity());
        }
        rv_zlmanage_all.setAdapter(adapter);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setRefreshing(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Does not touch page. It already points at the next page after the last success.
                getShopHelpActor();
            }
        });
        if (!isLoad) {
            getShopHelpActor();
            isLoad = true;
        }
        return view;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZhuLiEvent(ZhuLiEvent zhuLiEvent) {
        page = 1;
        getShopHelpActor();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initContentView, so each rebuilt view registers once
        // more without doubling subscriptions.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoad) {

        }
    }

    /**
     * Requests one page of type "0" help activities for the shop. It checks the raw JSON "success"
     * flag before mapping the reply into ZhuLiManageBean.
     */
    private void getShopHelpActor() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SHOPHELPACTOR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
                refresh_layout.setRefreshing(false);
                // Only load-more failures are reported to the adapter. The failed page is not
                // consumed, so retrying asks for the same page.
                if (page > 1) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("message", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        ZhuLiManageBean manageBean = new Gson().fromJson(response, ZhuLiManageBean.class);
                        // A page-1 reply replaces all rows and stops the spinner. For example, a
                        // refresh after three pages drops back to just the first page's rows.
                        if (page == 1) {
                            refresh_layout.setRefreshing(false);
                            adapter.setNewData(manageBean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A null or empty later page ends load-more. Page still advances
                            // below, so an empty page 4 leaves page at 5.
                            if (manageBean.getData() == null || manageBean.getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                                adapter.addData(manageBean.getData());
                            }
                        }
                        // Reached for every successful reply. For example, first load page 1 then
                        // page becomes 2, and the next scroll requests page 2.
                        page++;
                    } else {
                        refresh_layout.setRefreshing(false);
                        if (page > 1) {
                            adapter.loadMoreFail();
                        }
                        // Shows the server's own "message" text when success is false.
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged. The spinner and load-more state are left as
                    // they were.
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.addParam("shopId", shopId);
        httpUtils.addParam("page", page + "");
        httpUtils.addParam("type", "0");
        httpUtils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onRefresh() {
        // Queued with an absolute uptime of 2000 ms. The handler then resets to page 1 and
        // reloads.
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }
}
