/*
 * Lists the shops the logged-in user follows. myFocus loads them from Contants.GUANZHU_SHOP at
 * start and on pull-to-refresh. The inline adapter binds name, follower count and picture, and
 * registers tv_quxiao as a child click target. A row tap opens ShopDetailActivity with the shop
 * id, and a tv_quxiao tap calls cancleFocus. After the server confirms, cancleFocus finds the row
 * by the captured item rather than by the tapped position, so rows that shifted in between are not
 * confused.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ShopCollectBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注（关注的店铺）
 */
public class GuanZhuShopActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_guanzhu)
    RecyclerView rvGuanzhu;
    private BaseQuickAdapter<ShopCollectBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guanzhu_shop);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        rvGuanzhu.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data until myFocus fills it.
        adapter = new BaseQuickAdapter<ShopCollectBean.DataBean, BaseViewHolder>(R.layout.item_guanzhu_shop, null) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCollectBean.DataBean item) {
                helper.setText(R.id.tv_guanzhu_name, item.getShopName());
                helper.setText(R.id.tv_guanzhu_num, "关注人数：" + item.getShopFucusNum());
                // Relative picture paths get Contants.URL prefixed, and full http addresses are
                // used as they are. A null picture skips loading.
                if (item.getShopPic() != null) {
                    GlideImgManager.glideLoader(context, item.getShopPic().startsWith("http") ? item.getShopPic() : Contants.URL + item.getShopPic(),
                            R.mipmap.morentu, R.mipmap.morentu, (ImageView) helper.getView(R.id.iv_guanzhu_pic), 0);
                }
                // Registers tv_quxiao as a child click target, so taps on it reach the child
                // listener rather than the row listener.
                helper.addOnClickListener(R.id.tv_quxiao);
            }
        };
        rvGuanzhu.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The shop id of the tapped row is passed under the key shopId.
                startActivity(new Intent(context, ShopDetailActivity.class).putExtra("shopId", adapter.getItem(position).getShopId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                cancleFocus(position);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myFocus();
            }
        });
    }

    @Override
    protected void initLogic() {
        myFocus();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void myFocus() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GUANZHU_SHOP) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh spinner is stopped on both paths. In onResponse this happens before
                // parsing, so a JSON error cannot leave it spinning.
                refreshLayout.setRefreshing(false);
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // A successful load replaces all rows, which also discards any local
                        // removals made since the last load.
                        adapter.setNewData(new Gson().fromJson(response, ShopCollectBean.class).getData());
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.clicent();
    }

    /**
     * 取消关注
     */
    private void cancleFocus(final int position) {
        // The item is captured now because the position may no longer point to it when the
        // response arrives.
        final ShopCollectBean.DataBean item = adapter.getItem(position);
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.CANCLEGUANZHUSHOP) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // The row is looked up again. If no current entry equals item, for example
                        // after a refresh replaced the data, index is -1 and nothing is removed.
                        int index = adapter.getData().indexOf(item);
                        if (index >= 0) {
                            adapter.getData().remove(index);
                            // Only the removed row is notified, so the others keep their views and
                            // the removal animates.
                            adapter.notifyItemRemoved(index);
                        }
                        showShortToast("取消成功");
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        // The shop id is read by position while the request is being built, before any later
        // change to the list.
        utils.addParam("shopId", adapter.getItem(position).getShopId());
        utils.clicent();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
