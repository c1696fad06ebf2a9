/*
 * Shows the member's wallet balance and links to the wallet sub-screens. getWallet posts the user
 * id, login name and token to Contants.GETMEMBERWALLET, runs in onCreate and again in every
 * onResume, and on success stores the "data" value in yue and shows it with a ￥ sign. The
 * transaction-record, recharge, bank-card and withdrawal entries each start their own screen.
 * Withdrawal is also given the cached balance, which is "" until a successful fetch.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：我的钱包
 */

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.myWalletTv)
    TextView myWalletTv;
    @BindView(R.id.tv_jyjl)
    TextView tvJyjl;
    @BindView(R.id.rl_chongzhi)
    RelativeLayout rlChongzhi;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_tixian)
    RelativeLayout rlTixian;
    /**
     * Assigned in onCreate; used by the error toast inside the request callback.
     */
    Context mContext;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mywallet);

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
     * Latest balance text from the server. It is passed to TiXianActivity as the "yue" extra and
     * stays "" if no fetch has succeeded yet.
     */
    String yue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ButterKnife.bind(this);
        getWallet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the balance each time the screen returns, for example after recharge or
        // withdrawal screens close.
        getWallet();
    }

    /**
     * Description：获取会员账户钱包概要信息
     */
    private void getWallet() {
        HttpUtils httpUtils = new HttpUtils(Contants.GETMEMBERWALLET) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("登录获取验证码", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        // org.json's getString also converts a numeric "data" value to text, so
                        // the balance is shown as the server wrote it.
                        yue = jsonObject.getString("data");
                        myWalletTv.setText("￥" + yue);
                    }


                } catch (JSONException e) {
                    // On a malformed reply the previous balance text and yue are kept.
                    e.printStackTrace();
                }

            }
        };

        httpUtils.addParam("id", MyApplication.getLogin().getUserid());
        httpUtils.addParam("loginname", MyApplication.getLogin().getLoginname());
        httpUtils.addParam("token", MyApplication.getLogin().getToken());
        httpUtils.clicent();
    }

    @OnClick({R.id.iv_back, R.id.tv_jyjl, R.id.rl_chongzhi, R.id.rl_card, R.id.rl_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_jyjl://交易记录
                // The "type" extra "1" is passed to both the transaction-record and the withdrawal
                // screen.
                startActivity(new Intent(MyWalletActivity.this, JiaoYiJiLuActivity.class).putExtra("type", "1"));
                break;
            case R.id.rl_chongzhi://充值
                startActivity(new Intent(MyWalletActivity.this, ChongZhiActivity.class));
                break;
            case R.id.rl_card://我的银行卡
                startActivity(new Intent(MyWalletActivity.this, MyBankCardActivity.class));
                break;
            case R.id.rl_tixian://提现
                startActivity(new Intent(MyWalletActivity.this, TiXianActivity.class).putExtra("yue", yue).putExtra("type", "1"));
                break;

        }
    }
}
