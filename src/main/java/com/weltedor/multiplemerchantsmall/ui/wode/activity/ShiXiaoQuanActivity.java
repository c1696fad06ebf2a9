/*
 * Shows the list returned by Contants.SHIXIAOQUAN in a RecyclerView through ShiXiaoQuanAdapter.
 * initLogic sets up the layout manager and adapter and starts a request, and onResume starts
 * another request each time. Each reply is parsed with Gson into ShiXiaoQuanBean. The reply then
 * sets the adapter's load-more state and either replaces or extends its data.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ShiXiaoQuanAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ShiXiaoQuanBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

public class ShiXiaoQuanActivity extends BaseActivity {
    private RecyclerView rv_shixiao;
    private ShiXiaoQuanAdapter adapter;
    /**
     * Sent as the page parameter and used to choose between replacing and appending the list; 1
     * means the first page.
     */
    private int page = 1;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shixiaoquan);
    }

    @Override
    protected void initView() {
        rv_shixiao = findViewById(R.id.rv_shixiao);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initLogic() {
        rv_shixiao.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the request starts, so the response callback does not find
        // adapter null even though setAdapter comes after.
        adapter = new ShiXiaoQuanAdapter(this);
        GetShiXiaoQuan();
        rv_shixiao.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen comes back to the foreground. With page at 1, the
        // reply replaces the whole list instead of appending to it.
        GetShiXiaoQuan();
    }

    private void GetShiXiaoQuan() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SHIXIAOQUAN) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                ShiXiaoQuanBean shiXiaoQuanBean = new Gson().fromJson(response, ShiXiaoQuanBean.class);
                if (shiXiaoQuanBean.isSuccess()) {
                    // A page with fewer than 10 items is treated as the last one. For example, 7
                    // items ends loading more, while exactly 10 leaves it open for another page.
                    if (shiXiaoQuanBean.getData().size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Page 1 replaces the adapter's contents, so repeated first-page fetches do
                    // not duplicate rows; any later page is appended.
                    if (page == 1) {
                        adapter.setNewData(shiXiaoQuanBean.getData());
                    } else {
                        adapter.addData(shiXiaoQuanBean.getData());
                    }
                }
            }
        };
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.addParam("page", page + "");
        httpUtils.clicent();
    }


}
