/*
 * Shows a paged, pull-to-refresh list of group-buy activities for the logged-in user. Each row
 * shows a name, a price, sales and rating text, an image and a live countdown. initLogic wires the
 * back button and the refresh, item-click and load-more listeners, then loads the first page if a
 * login existed when the activity was created. getTuanGou sends the user's credentials, city and
 * the shared page counter. Its response replaces the list on page 1, appends it otherwise, and
 * advances the counter. Tapping a row opens a detail screen keyed by the activity id.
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
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TuanGouBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.TimeCountDown;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TuanGouActivity extends BaseRecyclerActivity {
    /**
     * Next page to request: starts at 1, is reset to 1 on refresh and is incremented only after a
     * successful response, so a failed request retries the same page.
     */
    private int page=1;
    /**
     * Read once when the activity is created and used only to gate the initial load; getTuanGou
     * checks the login again on every call.
     */
    LoginModle loginModle = MyApplication.getLogin();
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tuangou_goods);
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
                // Resetting to 1 makes the response handler replace the list instead of appending
                // to it.
                page=1;
                getTuanGou();
            }
        });
        mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TuanGouBean.DataBean object = (TuanGouBean.DataBean) adapter.getData().get(position);

                // goodsId is always sent empty, and shopId becomes an empty string when the item
                // has none.
                startActivity(new Intent(context, TuanMiaoGoodsDetailActivity.class).putExtra("activityId", object.getActorId())
                        .putExtra("goodsId","")
                        .putExtra("shopId",(TextUtils.isEmpty(object.getShopId())?"":object.getShopId())));

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getTuanGou();
            }
        }, mSwipeMenuRecyclerView);

        if(loginModle != null) {
            getTuanGou();
        }

    }

    private void getTuanGou() {
        // With no login no request is sent, and the spinner is stopped so a pull-to-refresh does
        // not stay spinning.
        if (MyApplication.getLogin() == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        HttpUtils httpUtils = new HttpUtils(Contants.GROUPACTIVITY) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("团购活动列表 ", response);
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        Gson gson = new Gson();
                        TuanGouBean tuanGouBean = gson.fromJson(response, TuanGouBean.class);
                        // Page 1 covers both the first load and a refresh, so the old rows are
                        // discarded.
                        if (page == 1) {
                            mAdapter.setNewData(tuanGouBean.getData());
                        } else {
                            mAdapter.addData(tuanGouBean.getData());
                        }
                        // A page of 10 or more items is taken to mean more may follow; a page of,
                        // say, 7 ends load-more, so no further requests are triggered by
                        // scrolling.
                        if (tuanGouBean.getData().size() >= 10) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                        // Advanced only here, on success, so the next load-more asks for the
                        // following page.
                        page++;
                    } else {
                        // When success is false the server's message is shown and page stays
                        // unchanged.
                        ToastUtils.showShortToast(context, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", MyApplication.getLogin().getUserid());
        httpUtils.addParam("loginname", MyApplication.getLogin().getLoginname());
        httpUtils.addParam("token", MyApplication.getLogin().getToken());
        httpUtils.addParam("city", MyApplication.getLogin().getMyCity());

        // The page number is sent as a decimal string, e.g. "2" for the second request.
        httpUtils.addParam("page",page + "");
        httpUtils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initItemLayout() {
        setLayoutResId(R.layout.item_miaosha_goods);
    }

    @Override
    protected void MyHolder(BaseViewHolder helper, Object o) {
        TuanGouBean.DataBean object = (TuanGouBean.DataBean) o;
        if (object != null) {

            helper.setText(R.id.item_second_goods_name, object.getGoodsName());
            helper.setText(R.id.item_second_goods_price, "¥" + object.getActorPrice());
            helper.setText(R.id.tv_shuliang_haopinglv,"销量："+object.getSaleNum()+"件 | 好评率："+object.getHaoping());
            ImageView image = helper.getView(R.id.item_second_goods_pic);
            GlideImgManager.glideLoader(context, object.getActorPic(), R.mipmap.morentu, R.mipmap.morentu, image);
            //倒计时
            final Object bindToken = new Object();
            helper.itemView.setTag(R.id.item_second_times, bindToken);
            // Counts down from the item's remaining time, ticking every 1000 ms.
            TimeCountDown timeCountDown = new TimeCountDown(object.getRemainTime(), 1000L, new TimeCountDown.CallBackCountDownTime() {
                @Override
                public void countDownTime(String time) {
                    if (helper.itemView.getTag(R.id.item_second_times) != bindToken) {
                        return;
                    }

                    // An empty time string from TimeCountDown is taken as the countdown having
                    // finished.
                    if (time.equals("")) {
                        helper.setText(R.id.item_second_times, "活动已结束");
                    } else {
                        helper.setText(R.id.item_second_times, "距离结束：" + time);
                    }
                }
            });
            timeCountDown.start();

        }
    }
}
