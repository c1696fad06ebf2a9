/*
 * Lists the goods of the shop named by the "shopId" extra so the user can pick one, reloading the
 * list from ADDACTORGOODSDATA on every resume. Tapping an item sends its id, count and name back
 * to the caller as String extras with RESULT_OK, then closes the screen.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ZhuLiGoodsDataAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddGoodsDataBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

public class ZhuLiGoodsDataActivity extends BaseActivity {

    @BindView(R.id.rv_zhuli_goodsdata)
    RecyclerView rvZhuliGoodsdata;
    private ZhuLiGoodsDataAdapter adapter;
    private String shopId;
    private String goodsName;
    /**
     * goodsId and goodsCount are copied from the tapped item just before they go into the result.
     * They are sent as strings, so 12 becomes "12".
     */
    private int goodsId;
    private int goodsCount;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhulidata);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {
        rvZhuliGoodsdata.setLayoutManager(new LinearLayoutManager(this));
        // The request's response fills this adapter.
        adapter = new ZhuLiGoodsDataAdapter(this);
        rvZhuliGoodsdata.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen reloads the list.
        addActorGoodsData();
    }

    /**
     * 发起助力商品
     */
    private void addActorGoodsData() {
        final LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.ADDACTORGOODSDATA) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String s, int i) {
                final AddGoodsDataBean bean = new Gson().fromJson(s, AddGoodsDataBean.class);
                // On failure the list keeps its previous contents and no message is shown.
                if (bean.isSuccess()) {
                    adapter.setNewData(bean.getData());
                    // The listener is set anew on each successful response and reads that
                    // response's bean. Positions therefore index the same list the adapter shows.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // This intent is never started; it only carries the chosen goods back
                            // through setResult.
                            Intent intent = new Intent(ZhuLiGoodsDataActivity.this,AddZhuLiActivity.class);
                             goodsName = bean.getData().get(position).getGoodsName();
                             goodsId = bean.getData().get(position).getGoodsId();
                             goodsCount = bean.getData().get(position).getGoodsCount();
                            intent.putExtra("goodsId",goodsId+"");
                            intent.putExtra("goodsCount",goodsCount+"");
                            intent.putExtra("goodsName",goodsName);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    });
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("shopId", shopId);
        httpUtils.clicent();

    }
}
