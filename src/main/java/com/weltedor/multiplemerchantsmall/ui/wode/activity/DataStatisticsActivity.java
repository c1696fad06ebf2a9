/*
 * Fetches one shop's sales and activity figures from Contants.GETSHOPDATA and writes them into
 * eleven TextViews. The request is made once, from initLogic. The shop id is read from the
 * launching Intent's shopId extra when the request is built. The response is parsed straight into
 * DataStatisticBean with Gson, and its success flag decides between filling the views and toasting
 * the message.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.DataStatisticBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * 数据统计
 */
public class DataStatisticsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_today_count)
    TextView tvTodayCount;
    @BindView(R.id.tv_yesterday_money)
    TextView tvYesterdayMoney;
    @BindView(R.id.tv_yesterday_count)
    TextView tvYesterdayCount;
    @BindView(R.id.tv_lastmonth_money)
    TextView tvLastmonthMoney;
    @BindView(R.id.tv_lastmonth_count)
    TextView tvLastmonthCount;
    @BindView(R.id.tv_visit_count)
    TextView tvVisitCount;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_guanzhu_count)
    TextView tvGuanzhuCount;
    @BindView(R.id.tv_shoucang_count)
    TextView tvShoucangCount;
    @BindView(R.id.tv_daifahuo_count)
    TextView tvDaifahuoCount;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_data_statistics);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLogic() {
        // The figures are loaded once per creation of the screen. Nothing here refreshes them
        // later.
        getShopData();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    private void getShopData() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETSHOPDATA) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                // Gson parses the whole body directly. Unlike the JSONObject-based screens, there
                // is no separate parse step that catches malformed JSON.
                DataStatisticBean bean = new Gson().fromJson(response, DataStatisticBean.class);
                if (bean.isSuccess()) {
                    DataStatisticBean.DataBean d = bean.getData();
                    // The three money values get a currency sign prefix. The count values are
                    // passed to setText without one.
                    tvTodayMoney.setText("￥" + d.getTodaySaleMoney());
                    tvTodayCount.setText(d.getTodayDealCount());
                    tvYesterdayMoney.setText("￥" + d.getYesterdayDealMoney());
                    tvYesterdayCount.setText(d.getYesterdayDealCount());
                    tvLastmonthMoney.setText("￥" + d.getLastMonthDealMoney());
                    tvLastmonthCount.setText(d.getLastMonthDealCount());
                    tvVisitCount.setText(d.getTodayVisitCount());
                    tvGoodsCount.setText(d.getGoodsCount());
                    tvGuanzhuCount.setText(d.getGuanzhuCount());
                    tvShoucangCount.setText(d.getShoucangCount());
                    tvDaifahuoCount.setText(d.getDaiFahuoCount());
                } else {
                    showShortToast(bean.getMessage());
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        // Without a shopId extra, this parameter is null.
        utils.addParam("shopId", getIntent().getStringExtra("shopId"));
        utils.clicent();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
