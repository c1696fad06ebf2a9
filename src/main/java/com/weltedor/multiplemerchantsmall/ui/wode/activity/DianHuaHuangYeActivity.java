/*
 * Builds a phone-directory screen from two requests. getTrade fills the category PageGridView
 * once, and getShopTel loads shop entries for the user's city into a RecyclerView, one page at a
 * time. The page field starts at 1 and advances only after a successful response. Page 1 replaces
 * the list and later pages are appended. The adapter's load-more listener calls getShopTel again,
 * and a page shorter than ten entries ends loading.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.PageGridView;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.DianHuaHUngYeAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.HuangYeFenLeiAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.DianHuaHuangYeBean;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.HuangYeFenLeiBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话黄页：行业分类 + 本城店铺电话
 */
public class DianHuaHuangYeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pgv_hangye)
    PageGridView pgvHangye;
    @BindView(R.id.rv_huangye)
    RecyclerView rvHuangye;
    /**
     * HuangYeFenLeiAdapter receives the grid and this list adapter.
     */
    private HuangYeFenLeiAdapter fenLeiAdapter;
    private DianHuaHUngYeAdapter adapter;
    /**
     * Next page to request. It is shared between the first load and every load-more call.
     */
    private int page = 1;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dianhua_huangye);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        adapter = new DianHuaHUngYeAdapter(this);
        // The list adapter is created first because the category adapter's constructor takes it.
        fenLeiAdapter = new HuangYeFenLeiAdapter(this, pgvHangye, adapter);
        pgvHangye.setAdapter(fenLeiAdapter);
        rvHuangye.setLayoutManager(new LinearLayoutManager(this));
        rvHuangye.setAdapter(adapter);
        // This listener fires when the list scrolls to its end. It requests the next page with the
        // current page value.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getShopTel();
            }
        }, rvHuangye);
    }

    @Override
    protected void initLogic() {
        // The two requests are independent; neither waits for the other.
        getTrade();
        getShopTel();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 行业分类
     */
    private void getTrade() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETTRADE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        fenLeiAdapter.setNewData(new Gson().fromJson(response, HuangYeFenLeiBean.class).getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.clicent();
    }

    /**
     * 按城市分页请求店铺电话列表
     */
    private void getShopTel() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETSHOPTEL) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Signals a failed page so the adapter can offer a retry. page is unchanged, so
                // the retry asks for the same page.
                adapter.loadMoreFail();
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        DianHuaHuangYeBean bean = new Gson().fromJson(response, DianHuaHuangYeBean.class);
                        // Page 1 replaces any existing rows, and every later page appends.
                        if (page == 1) {
                            adapter.setNewData(bean.getData());
                        } else {
                            adapter.addData(bean.getData());
                        }
                        // A full page of 10 marks loading complete, so more can be requested. A
                        // shorter page, such as 7 entries, stops further loads.
                        if (bean.getData().size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // page advances only on success, so failures and false responses repeat
                        // the same page.
                        page++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        // The city comes from the stored login, and the list is filtered by it.
        httpUtils.addParam("city", login.getMyCity());
        httpUtils.addParam("page", "" + page);
        httpUtils.clicent();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
