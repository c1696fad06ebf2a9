/*
 * Shows a paged list from a type "2" request to SHOPHELPACTOR for the shop id in the host
 * activity's intent, with pull-to-refresh and load-more. The first initContentView creates the
 * adapter, attaches a load-more listener and fetches page 1; later view rebuilds only rebind the
 * kept adapter and the refresh listener. Swipes go through onRefresh and the handler, which, like
 * a ZhuLiEvent, reset page to 1 before calling getShopHelpActorInfo, while load-more requests use
 * whatever page the last response left.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class ZhuLiManageHDFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private RecyclerView rv_zlmanage_all;
    private ZhuLiManageAllAdapter adapter;
    private SwipeRefreshLayout refresh_layout;
    private boolean iSDestroy = false;
    private static final int REFRESH_COMPLETE = 0X110;
    private String shopId;
    /**
     * Bound to the constructing thread's looper; resetting page first makes the reload replace the
     * list instead of appending to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    page = 1;
                    //去请求数据如果成功了，就停止刷新
                    getShopHelpActorInfo();
                    break;
            }
        }
    };
    /**
     * Sent with each request and read again when its response arrives.
     */
    private int page = 1;

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhulimanager_all, container, false);
        EventBus.getDefault().register(this);
        shopId = getActivity().getIntent().getStringExtra("shopId");
        rv_zlmanage_all = (RecyclerView) view.findViewById(R.id.rv_zlmanage_all);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Only the first view of this fragment instance creates the adapter and starts loading;
        // the else branch reattaches the existing adapter to the new RecyclerView, keeping rows
        // already loaded.
        if (!isLoad) {
            rv_zlmanage_all.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new ZhuLiManageAllAdapter(getActivity());
            rv_zlmanage_all.setAdapter(adapter);
            // Called when the adapter asks for more rows; it requests the current page without
            // resetting it, e.g. page 2 after the first response.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getShopHelpActorInfo();
                }
            });
            refresh_layout.setOnRefreshListener(this);
            refresh_layout.setRefreshing(false);
            getShopHelpActorInfo();
            isLoad = true;
        } else {
            rv_zlmanage_all.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_zlmanage_all.setAdapter(adapter);
            refresh_layout.setOnRefreshListener(this);
        }
        return view;
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {

    }

    private boolean isLoad = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isLoad) {
        }
    }

    /**
     * With no logged-in user it shows a toast and sends nothing. Otherwise it posts id, token,
     * shopId, page and type "2", and clicent starts the call whose callbacks update the adapter.
     */
    private void getShopHelpActorInfo() {
        final LoginModle login = MyApplication.getLogin();
        if (login == null) {
            showShortToast("暂无数据");
            return;
        }
        HttpUtils httpUtils = new HttpUtils(Contants.SHOPHELPACTOR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
                // Only the refresh spinner is stopped on failure; page is left unchanged, so the
                // next load-more asks for the same page.
                if (refresh_layout != null) {
                    refresh_layout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                ZhuLiManageBean zhuLiManageBean = new Gson().fromJson(response, ZhuLiManageBean.class);
                if (login != null) {
                    // Worked example: page 1 with ten rows replaces the list and page becomes 2; a
                    // load-more then appends the next rows and page becomes 3; a null or empty
                    // page calls loadMoreEnd and still advances page.
                    if (page == 1) {
                        refresh_layout.setRefreshing(false);
                        adapter.setNewData(zhuLiManageBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (zhuLiManageBean.getData()!=null&&zhuLiManageBean.getData().size() != 0) {
                            adapter.loadMoreComplete();
                            adapter.addData(zhuLiManageBean.getData());
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                    page++;
                }else {
                    showShortToast("暂无数据");
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("shopId", shopId);
        httpUtils.addParam("page", page + "");
        httpUtils.addParam("type", "2");
        httpUtils.clicent();
    }

    /**
     * Runs on the main thread, so it may update the adapter; it restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZhuLiEvent(ZhuLiEvent zhuLiEvent) {
        page = 1;
        getShopHelpActorInfo();
    }

    @Override
    public void onDestroyView() {
        // Matches the register in initContentView, which runs again whenever the view is rebuilt.
        super.onDestroyView();
        // 解除注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onRefresh() {
        // The 2000 is an absolute SystemClock.uptimeMillis time, already past once the device has
        // been up over two seconds, so the reload runs on the next loop pass.
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }
}
