/*
 * Lists the logged-in user's coupons in a RecyclerView backed by MyYouHuiQuanAdapter. initView
 * finds the list, and initLogic gives it a vertical layout manager, creates the adapter, starts
 * the first fetch, attaches the adapter and sets the item click. MyYouHuiQuan posts the user id
 * and token to Contants.YOUXIAOQUAN and replaces the adapter data on success; onResume repeats the
 * fetch. Tapping a coupon that has a shop id opens ShopDetailActivity for it. The ll_chakan entry
 * opens ShiXiaoQuanActivity and closes this screen.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.MyYouHuiQuanAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.MyYouHuiQuanBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

/**
 * Description：我的优惠券
 */

public class MyYouHuiQuanActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_chakan)
    LinearLayout llChakan;
    /**
     * Looked up by findViewById in initView rather than bound; initLogic relies on it being set.
     */
    private RecyclerView rv_list;
    private MyYouHuiQuanAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_youhuiquan);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void initLogic() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyYouHuiQuanAdapter(this);
        // The fetch starts before setAdapter, but the adapter already exists, so a reply arriving
        // at any point fills the list that is then attached.
        MyYouHuiQuan();
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyYouHuiQuanBean.DataBean dataBean = (MyYouHuiQuanBean.DataBean) adapter.getItem(position);
                // Coupons without a shop id do nothing on tap; the "" + prefix turns the id into
                // the String extra ShopDetailActivity reads.
                if (dataBean.getShopId() != null)
                    startActivity(new Intent(MyYouHuiQuanActivity.this.context, ShopDetailActivity.class)
                            .putExtra("shopId", "" + dataBean.getShopId()));
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyYouHuiQuan();
    }

    /**
     * 我的优惠券
     */
    private void MyYouHuiQuan() {

        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.YOUXIAOQUAN) {

            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyYouHuiQuanBean myYouHuiQuanBean = new Gson().fromJson(response, MyYouHuiQuanBean.class);
                // On failure or null data the list keeps its previous contents rather than being
                // cleared.
                if (myYouHuiQuanBean.isSuccess() && myYouHuiQuanBean.getData() != null) {
                    adapter.setNewData(myYouHuiQuanBean.getData());
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.clicent();
    }

    @OnClick({R.id.iv_back, R.id.ll_chakan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_chakan:
                startActivity(new Intent(this, ShiXiaoQuanActivity.class));
                // Finishing here means back from ShiXiaoQuanActivity does not return to this list.
                finish();
                break;
        }
    }
}
