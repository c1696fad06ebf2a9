/*
 * Shows a paged, pull-to-refresh list of flash-sale goods for the logged-in user's city, each with
 * a live countdown, and opens the goods detail screen when an item is tapped. The page field
 * drives paging: refresh resets it to 1, every load (initial, refresh or load-more) calls
 * getSecend with it, and only a successful response advances it. Login data is read from
 * MyApplication for each request, and nothing loads without a login.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.base.adev.activity.BaseRecyclerActivity;
import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.SecendActorBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.TimeCountDown;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoShaActivity extends BaseRecyclerActivity {
    private int page = 1;
    /**
     * Read once when the activity is created; it only decides whether initLogic starts the first
     * load.
     */
    LoginModle loginModle = MyApplication.getLogin();

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_miaosha_goods);
    }

    @Override
    protected void initLogic() {
        ImageView fanhui = (ImageView) findViewById(R.id.iv_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setListType(0, true, true, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the next response replaces the list instead of appending to
                // it.
                page = 1;
                getSecend();
            }
        });
        mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SecendActorBean.DataBean dataBean = (SecendActorBean.DataBean) adapter.getData().get(position);
                // goodsId is sent empty, and a missing shopId is sent as an empty string, so that
                // extra is never null.
                startActivity(new Intent(context, TuanMiaoGoodsDetailActivity.class)
                        .putExtra("activityId", dataBean.getActivityId())
                        .putExtra("goodsId", "")
                        .putExtra("shopId", TextUtils.isEmpty(dataBean.getShopId()) ? "" : dataBean.getShopId())
                );
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSecend();
            }
        }, mSwipeMenuRecyclerView);
        if (loginModle != null){
            getSecend();
        }
    }

    private void getSecend() {
        // Stops both the refresh spinner and load-more, so neither keeps waiting when no one is
        // logged in.
        if (MyApplication.getLogin() == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.loadMoreEnd();
            return;
        }

        HttpUtils utils = new HttpUtils(Contants.SECKILLS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Marks load-more as failed; page is unchanged, so a retry asks for the same page
                // again.
                mAdapter.loadMoreFail();
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("秒杀活动列表 ", response);
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    // The body is read as JSON first for the success flag and message, and parsed
                    // again with Gson only when success is true.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        SecendActorBean bean = new Gson().fromJson(response, SecendActorBean.class);
                        if (page == 1) {
                            mAdapter.setNewData(bean.getData());
                        } else {
                            mAdapter.addData(bean.getData());
                        }
                        // Fewer than 10 items is taken as the last page. For example, page 1
                        // returns 10 items, so load-more stays on and page becomes 2. Page 2 then
                        // returns 4 items, which are appended; load-more ends and page becomes 3.
                        if (bean.getData().size() >= 10) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                        page++;
                    } else {
                        ToastUtils.showShortToast(context, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Login fields are read again here, so a login change between loads is reflected in the
        // next request.
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("city", MyApplication.getLogin().getMyCity());
        utils.addParam("page", "" + page);
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initItemLayout() {
        setLayoutResId(R.layout.item_miaosha_goods);

    }

    @Override
    protected void MyHolder(BaseViewHolder baseViewHolder, Object o) {
        SecendActorBean.DataBean dataBean = (SecendActorBean.DataBean) o;
        if (dataBean != null) {
            baseViewHolder.setText(R.id.item_second_goods_name, dataBean.getGoodsName());
            baseViewHolder.setText(R.id.item_second_goods_price, "¥" + dataBean.getPrice());
            baseViewHolder.setText(R.id.tv_shuliang_haopinglv, "剩余："+dataBean.getRepertory()+"件 | 好评率："+dataBean.getHaoping());
            GlideImgManager.glideLoader(context, dataBean.getPic(), R.mipmap.morentu, R.mipmap.morentu, (ImageView) baseViewHolder.getView(R.id.item_second_goods_pic));
            // Each bind stores a new token on the item view. A countdown started by an earlier
            // bind of a recycled view then finds a different token and writes nothing, so only the
            // current item's time is shown.
            final Object bindToken = new Object();
            baseViewHolder.itemView.setTag(R.id.item_second_times, bindToken);
            // Starts from the item's remaining time and is asked to tick at an interval of 1000L.
            TimeCountDown countDown = new TimeCountDown(dataBean.getRemainTime(), 1000L, new TimeCountDown.CallBackCountDownTime() {
                @Override
                public void countDownTime(String time) {
                    if (baseViewHolder.itemView.getTag(R.id.item_second_times) != bindToken) {
                        return;
                    }
                    // An empty time string marks the end of the countdown, and the text switches
                    // to the ended message.
                    if (time.equals("")){
                        baseViewHolder.setText(R.id.item_second_times, "活动已结束");
                    }else{
                        baseViewHolder.setText(R.id.item_second_times,"距离结束：" + time);
                    }
                }
            });
            countDown.start();
        }
    }
}
