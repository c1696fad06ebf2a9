/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more. The
 * base-class hooks are empty, so onCreate does all setup: it wires the adapter, the refresh and
 * load-more listeners and the row taps, then loads the first page. A page counter shared by both
 * listeners selects what initData requests; a refresh resets it to 1 so the next reply replaces
 * the list, and each successful reply appends its items and advances the counter. Tapping a row
 * opens one of two detail screens depending on the goods type.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TuanMiaoGoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.GoodsCollectAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.GoodsCollectBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCollectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_shoucang)
    RecyclerView rvShoucang;
    @BindView(R.id.refresh_shoucang)
    SwipeRefreshLayout refreshShoucang;
    GoodsCollectAdapter adapter;

    @Override
    protected void initContentView(Bundle bundle) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Next page to request, starting at 1; only a successful reply moves it forward, so after an
     * error the same page is requested again.
     */
    int page = 1;
    List<GoodsCollectBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_collect);
        ButterKnife.bind(this);
        adapter = new GoodsCollectAdapter(this);
        rvShoucang.setLayoutManager(new LinearLayoutManager(context));
        rvShoucang.setAdapter(adapter);
        // No spinner at start; initData's reply callbacks turn it off again after any pull.
        refreshShoucang.setRefreshing(false);
        refreshShoucang.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes the reply clear the list instead of appending
                // to it.
                page = 1;
                initData();
            }
        });
        // Load-more starts switched off, and an error switches it off again.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, rvShoucang);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Goods type "2" opens TuanMiaoGoodsDetailActivity with shopId and activityId; any
                // other value opens GoodsDetailActivity with shopId and goodsId.
                if(list.get(position).getGoodsType().equals("2")){
                    startActivity(new Intent(context, TuanMiaoGoodsDetailActivity.class)
                            .putExtra("shopId",list.get(position).getShopId())
                            .putExtra("activityId",list.get(position).getActivityId()));
                }else {
                    startActivity(new Intent(context, GoodsDetailActivity.class)
                            .putExtra("shopId",list.get(position).getShopId())
                            .putExtra("goodsId",list.get(position).getGoodsId()));

                }
            }
        });
        initData();
    }

    private void initData() {
        LoginModle login = MyApplication.getLogin();
        // With no login, no request is sent and the method does nothing.
        if (login != null) {
            HttpUtils utils = new HttpUtils(Contants.MYCOLLECTGOODS) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showShortToast(R.string.wangluoyichang);
                    refreshShoucang.setRefreshing(false);
                    adapter.setEnableLoadMore(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    refreshShoucang.setRefreshing(false);
                    Log.e("商品收藏", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            GoodsCollectBean bean = new Gson().fromJson(response, GoodsCollectBean.class);
                            // Only page 1 clears before appending: after pages 1 and 2 bring 10
                            // items each the list holds 20, and a refresh resets page to 1 so its
                            // reply leaves just the new 10.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getData());
                            // The same list object is handed to the adapter on every reply.
                            adapter.setNewData(list);
                            // An empty page ends load-more, though page still advances past it.
                            if(bean.getData().size()==0){
                                adapter.loadMoreEnd();
                            }
                            page++;
                        } else {
                            // When success is false, the server message is toasted and page stays
                            // unchanged.
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            utils.addParam("id",login.getUserid());
            utils.addParam("token",login.getToken());
            utils.addParam("page", page + "");
            utils.clicent();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
