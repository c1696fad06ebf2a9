/*
 * Shows the goods of one shop, fetched from the server, and hands the tapped item back to the
 * previous screen. initLogic builds the adapter over the shared list, wires the item click, then
 * starts the request. The response callback refills that same list and notifies the adapter.
 * Picking a row returns goodsId, goodsName and goodsCount with result code 289 and closes the
 * screen.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.GoodsPopuAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddGoodsActorListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品列表，选中后把商品信息返回上一界面
 */
public class SelelctGoodsListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    /**
     * Looked up by hand in initView rather than through a binding annotation.
     */
    RecyclerView selectGoodsRv;
    GoodsPopuAdapter adapter;
    /**
     * Owned by this activity and shared with the adapter; it is cleared and refilled in place so
     * the adapter keeps the same reference.
     */
    List<AddGoodsActorListBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     *获取商品列表
     */
    private void getGoodsList() {
        // The request carries the stored user id and token; the shop to list comes from the
        // "shopId" extra of the launching Intent.
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETGOODSACTOR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取商品数据",response);
                AddGoodsActorListBean bean = new Gson().fromJson(response,AddGoodsActorListBean.class);
                if(bean.isSuccess()){
                    // Clearing before adding means a repeated response replaces the rows instead
                    // of appending duplicates.
                    list.clear();
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    showShortToast("数据请求失败");
                }
            }
        };
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        httpUtils.addParam("shopId",getIntent().getStringExtra("shopId"));
        // Sends the request; the result arrives through onResponse or onError.
        httpUtils.clicent();
    }

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_selelct_goods_list);
    }

    @Override
    protected void initView() {
        selectGoodsRv = (RecyclerView) findViewById(R.id.select_goods_rv);
    }

    @Override
    protected void initLogic() {
        adapter = new GoodsPopuAdapter(this,list);
        selectGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        selectGoodsRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent i = new Intent();
                // position indexes the same list the adapter displays, so it maps to the tapped
                // row.
                i.putExtra("goodsId",list.get(position).getGoodsId());
                i.putExtra("goodsName",list.get(position).getGoodsName());
                i.putExtra("goodsCount",list.get(position).getGoodsCount());
                // The caller identifies this result by code 289, not RESULT_OK.
                setResult(289,i);
                finish();
            }
        });
        // Called last so the adapter and its click listener exist before any response can touch
        // them.
        getGoodsList();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
