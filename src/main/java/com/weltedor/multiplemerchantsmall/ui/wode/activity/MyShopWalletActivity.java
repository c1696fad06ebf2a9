/*
 * Shows a merchant's wallet balance and links to its trade records, bound bank cards, top-up and
 * withdrawal screens. The balance is fetched from the server with the "shopId" intent extra when
 * the screen is created and again on each resume. The same response supplies merchantId, which is
 * passed to the records and withdrawal screens. Withdrawal opens only after a balance has been
 * loaded.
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
 * 商家钱包
 */
public class MyShopWalletActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_jyjl)
    TextView tvJyjl;
    Context mContext;
    @BindView(R.id.myWalletTv)
    TextView myWalletTv;
    @BindView(R.id.rl_chongzhi)
    RelativeLayout rlChongzhi;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_tixian)
    RelativeLayout rlTixian;
    /**
     * Balance as returned by the server, kept as a string; empty means no successful load yet, and
     * that keeps the withdrawal screen closed.
     */
    String yue = "";
    /**
     * Stays empty until a wallet load succeeds, so the trade-records screen opened before that
     * receives an empty merchantId.
     */
    private String merchantId = "";

    /**
     * 获取钱包时用
     */
    private String shopId = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myshopwallet);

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // ButterKnife looks the bound views up in the current layout, so this call must follow
        // setContentView.
        ButterKnife.bind(this);
        // A missing extra leaves shopId null, and then no wallet request is made here or in
        // onResume.
        shopId = getIntent().getStringExtra("shopId");
        if (shopId != null) {
            getWallet();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch both onCreate and onResume call getWallet, so two requests are sent.
        // Afterwards the balance refreshes every time the screen returns, for example after a
        // withdrawal.
        if (shopId != null) {
            getWallet();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_jyjl, R.id.rl_card, R.id.rl_chongzhi, R.id.rl_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_jyjl: //交易记录
                startActivity(new Intent(this, JiaoYiJiLuShopActivity.class).putExtra("type", "2").putExtra("merchantId", merchantId));
                break;
            case R.id.rl_card: //我的绑定银行卡
                startActivity(new Intent(this, MyBankCardActivity.class));
                break;
            case R.id.rl_chongzhi: //充值


                startActivity(new Intent(this, ChongZhiActivity.class));
                break;
            case R.id.rl_tixian: //提现
                // The balance is passed on with type "2" and merchantId; with an empty balance the
                // tap does nothing.
                if (yue != null && !yue.equals("")) {
                    startActivity(new Intent(this, TiXianActivity.class).putExtra("yue", yue).putExtra("type", "2").putExtra("merchantId", merchantId));
                }
                break;
        }
    }

    /**
     * Sends the user id, shopId and token. On success it stores money and merchantId and shows the
     * balance with a "￥" prefix, so money "25.00" shows as "￥25.00".
     */
    private void getWallet() {
        HttpUtils httpUtils = new HttpUtils(Contants.GETMERCHANTWALLET) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取店铺余额", response);
                try {
                    JSONObject object = new JSONObject(response);
                    boolean isSuccess = object.getBoolean("success");
                    // data is read before success is checked, so a response without a data object
                    // throws JSONException, which is only logged, and nothing is updated.
                    JSONObject data = object.getJSONObject("data");
                    if (isSuccess) { //网路成功
                        yue = data.getString("money");
                        merchantId = data.getString("merchantId");
                        myWalletTv.setText("￥" + yue);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", MyApplication.getLogin().getUserid());
        httpUtils.addParam("shopId", shopId);
        httpUtils.addParam("token", MyApplication.getLogin().getToken());
        httpUtils.clicent();
    }


}
