/*
 * Shows a paged list fetched for the shop whose id arrives in the launching intent, and reloads it
 * whenever the screen resumes or the user swipes down. initContentView wires the RecyclerView,
 * adapter and refresh listener, then getShopPrefers posts the user id, token, shopId and page
 * number and hands the parsed YouHuiQuanManageBean to the adapter. The page field decides what a
 * reply does: on page 1 it replaces the list and stops the spinner, and on any other page it is
 * appended or marks load-more as failed. The add button passes the same shopId on to
 * AddYouHuiQuanActivity.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.YouHuiQuanManageAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.YouHuiQuanManageBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

public class YouHuiQuanManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv_youhuiquan)
    RecyclerView rvYouhuiquan;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page number sent with each request; 1 means a full reload, and any higher value means the
     * reply is appended to the rows already shown.
     */
    private int page = 1;
    private YouHuiQuanManageAdapter adapter;
    private String shopId;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_youhuiquanmanage);
        // Read once here and reused by every request and by the add screen.
        shopId = getIntent().getStringExtra("shopId");
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        rvYouhuiquan.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YouHuiQuanManageAdapter(this);
        rvYouhuiquan.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of once at creation reloads the list on first show and on every
        // return, for example after coming back from AddYouHuiQuanActivity.
        getShopPrefers();
    }

    private void getShopPrefers() {
       LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETSHOPPREFRES) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showShortToast(R.string.wangluoyichang);
                // On page 1 a failure only needs to stop the pull-to-refresh spinner; for later
                // pages the adapter's load-more footer is put into its failed state instead.
                if(page == 1){
                    refreshLayout.setRefreshing(false);
                }else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String s, int i) {
                YouHuiQuanManageBean bean = new Gson().fromJson(s,YouHuiQuanManageBean.class);
                if(bean.isSuccess()){
                    if(page == 1){
                        refreshLayout.setRefreshing(false);
                        // setNewData replaces the rows shown, so a refresh does not duplicate
                        // items, while addData below appends for later pages.
                        adapter.setNewData(bean.getData());
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.addData(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    // A reply whose success flag is false gets the same handling as a network
                    // error: a generic toast and the same page-dependent cleanup.
                    showShortToast(R.string.wangluoyichang);
                    if(page == 1){
                        refreshLayout.setRefreshing(false);
                    }else {
                        adapter.loadMoreFail();
                    }
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("shopId", shopId);
        // The page number is sent as a string, e.g. "1".
        httpUtils.addParam("page", page + "");
        // Sends the request; the callbacks above run later, so nothing after this call can rely on
        // the data.
        httpUtils.clicent();
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(this,AddYouHuiQuanActivity.class).putExtra("shopId",shopId));
                break;
        }
    }

    private static final int REFRESH_COMPLETE = 0X110;
    @Override
    public void onRefresh() {
        // Resetting to 1 before fetching sends the reply down the replace branch, which also stops
        // the spinner.
        page = 1;
        getShopPrefers();
    }
}
