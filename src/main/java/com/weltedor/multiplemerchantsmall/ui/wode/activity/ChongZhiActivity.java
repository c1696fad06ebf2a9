/*
 * Recharges the account balance: the user enters an amount and picks Alipay or WeChat, then
 * goChongZhi posts both to the recharge endpoint. A successful reply goes to the matching payment
 * helper: Alipay receives the "data" string, while WeChat gets fields parsed from the whole
 * response into WxPayBean. A reply without success shows nothing.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.alipay.AlipayUtils;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.bean.WxPayBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.wxapi.WXPay;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 充值
 */
public class ChongZhiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_jine)
    EditText etJine;
    @BindView(R.id.btn_chongzhi)
    Button btnChongzhi;
    /**
     * The two checkboxes act as a single-choice group, kept in step with rechargeWay by onClick.
     */
    private CheckBox cb_zfb;
    private CheckBox cb_wechat;
    private boolean success;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chongzhi);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        cb_zfb = (CheckBox) findViewById(R.id.cb_zfb);
        cb_wechat = (CheckBox) findViewById(R.id.cb_wechat);
        cb_zfb.setOnClickListener(this);
        cb_wechat.setOnClickListener(this);

        // Alipay is preselected, matching the initial rechargeWay of "1".
        cb_zfb.setChecked(true);
        cb_wechat.setChecked(false);


    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    /**
     * Payment method code sent to the server and reused to pick the payment helper: "1" is Alipay,
     * "2" is WeChat.
     */
    String rechargeWay = "1";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_zfb://支付宝
                rechargeWay = "1";
                // Both boxes are set explicitly, so tapping the already checked box leaves it
                // checked instead of toggling it off.
                cb_zfb.setChecked(true);
                cb_wechat.setChecked(false);


                break;
            case R.id.cb_wechat://微信
                rechargeWay = "2";
                cb_zfb.setChecked(false);
                cb_wechat.setChecked(true);


                break;

        }
    }


    private void goChongZhi() {
        LoginModle loginModle = MyApplication.getLogin();


        HttpUtils httpUtils = new HttpUtils(Contants.CHONGZHI) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // rechargeWay is read when the reply arrives, so switching method while the
                    // request is pending changes which helper receives it.
                    if (jsonObject.getBoolean("success")) {
                        if (rechargeWay.equals("1")) {
                            AlipayUtils util = new AlipayUtils(context);
                            util.pay(jsonObject.getString("data"));
                        } else {
                            Gson gson = new Gson();
                            // Parsed from the full response, so the prepay fields must sit under
                            // its data object; the "" + prefixes turn each value into a String for
                            // WXPay.pay.
                            WxPayBean wxPayBean = gson.fromJson(response, WxPayBean.class);//解析字符串
                            WXPay wxPay = new WXPay(context);
                            wxPay.pay("" + wxPayBean.getData().getAppid(),
                                    "" + wxPayBean.getData().getPartnerid(), "" + wxPayBean.getData().getPrepayid(),
                                    wxPayBean.getData().getNoncestr(), "" + wxPayBean.getData().getTimestamp(), wxPayBean.getData().getSign());

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };


        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("loginname", loginModle.getLoginname());
        httpUtils.addParam("token", loginModle.getToken());
        // The amount is sent as trimmed text with no numeric or range check here, so "0" or "abc"
        // reaches the server.
        httpUtils.addParam("rechargeMoney", etJine.getText().toString().trim());
        httpUtils.addParam("rechargeWay", rechargeWay);
        httpUtils.clicent();
    }


    @OnClick({R.id.iv_back, R.id.btn_chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_chongzhi:
                // Only an empty amount is rejected before the request.
                if (TextUtils.isEmpty(etJine.getText().toString().trim())) {
                    ToastUtils.showShortToast(context, "请输入充值金额");
                    return;
                } else {

                    goChongZhi();
                }


                break;
        }
    }

}
