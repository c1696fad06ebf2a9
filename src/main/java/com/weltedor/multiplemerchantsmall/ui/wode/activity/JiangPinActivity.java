/*
 * Shows the signed-in user's prize list in a list that supports pull-to-refresh and load-more.
 * initData posts the user id, token and current page to the prize endpoint. A successful reply
 * replaces the rows when page is 1, appends them otherwise, and then advances page. A swipe goes
 * through the handler, which resets page to 1 before reloading, while the adapter's load-more
 * callback reloads with whatever page the last success left. No request is sent when no login is
 * stored.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.JiangPinAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.WoDeJiangPin;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的奖品
 */

public class JiangPinActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener {


    private RecyclerView rv_jiangpin;
    private SwipeRefreshLayout refresh_layout;
    private JiangPinAdapter adapter;
    /**
     * Message code passed only between onRefresh and the handler below.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * Main-thread handler. A REFRESH_COMPLETE message restarts paging from the first page and
     * refetches, so the next successful reply replaces the list rather than appending to it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    page=1;
                    initData();
                    break;
            }
        };
    };
    /**
     * Next page to request. It starts at 1, goes up after each successful reply and is set back to
     * 1 by the handler.
     */
    private int page = 1;

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_jiangpin);
    }

    @Override
    protected void initView() {
        // Caches the list and refresh views that initLogic configures, so this must run before
        // initLogic.
        rv_jiangpin = (RecyclerView) findViewById(R.id.rv_jiangpin);
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initLogic() {
        rv_jiangpin.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JiangPinAdapter(this);
        rv_jiangpin.setAdapter(adapter);

        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refresh_layout.setRefreshing(false);

        // Load-more requests the current value of page, which already points past the last loaded
        // page because each success increments it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, rv_jiangpin);

        // The first load runs with page 1, so it fills the list through setNewData.
        initData();
    }

    /**
     * Builds and sends one paged prize request. The anonymous HttpUtils subclass carries the reply
     * handling, and every parameter is added before clicent starts the call.
     */
    private void initData() {
        LoginModle loginModle = MyApplication.getLogin();
        // Without a stored login no request is sent, and the refresh spinner keeps whatever state
        // it has.
        if (loginModle!=null){
            HttpUtils utils = new HttpUtils(Contants.MT_PRIZE) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure stops the spinner and marks the pending load-more as
                    // failed so the footer can retry. Page is not changed.
                    refresh_layout.setRefreshing(false);
                    adapter.loadMoreFail();
                    ToastUtils.showShortToast(context,getString(R.string.wangluoyichang));
                }

                @Override
                public void onResponse(String response, int id) {
                    refresh_layout.setRefreshing(false);
                    Log.e("我的奖品",response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        // A false success flag only shows the server's message and leaves page
                        // unchanged.
                        if (status){
                            WoDeJiangPin funJinGoodsList = new Gson().fromJson(response, WoDeJiangPin.class);
                            // Fewer than 10 items is treated as the last page. For example, 10
                            // items keeps load-more open, while 7 ends it.
                            if (funJinGoodsList.getData().size()>=10){
                                adapter.loadMoreComplete();
                            }else {
                                adapter.loadMoreEnd();
                            }
                            // Page 1 (first load or after a refresh) replaces the adapter's data;
                            // any later page appends.
                            if (page==1){
                                adapter.setNewData(funJinGoodsList.getData());
                            }else {
                                adapter.addData(funJinGoodsList.getData());
                            }
                            // Page is advanced only after data was applied, so a failed reply
                            // retries the same page.
                            page++;
                        }else {
                            ToastUtils.showShortToast(context,jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            utils.addParam("id",loginModle.getUserid());
            utils.addParam("token",loginModle.getToken());
            utils.addParam("page",""+page);
            utils.clicent();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onRefresh() {
        // Defers the reload to the handler instead of calling initData directly.
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);

    }
}
