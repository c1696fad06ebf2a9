/*
 * Withdrawal form for either the member wallet or the merchant wallet. initView reads the wallet
 * type and the balance text from the intent. The withdraw button checks that amount and pay
 * password are filled, then tiXian posts them to the endpoint that type selects. The server
 * message is toasted either way, and the screen closes when the server reports success.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现：type "1" 会员钱包，"2" 商家钱包（带 merchantId）
 */
public class TiXianActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.et_jine)
    EditText etJine;
    @BindView(R.id.et_paypwd)
    EditText etPaypwd;
    @BindView(R.id.btn_tixian)
    Button btnTixian;
    /**
     * Overwritten in initView with the intent extra, which may be null. Only the exact string "2"
     * means merchant, so null or any other value takes the member path.
     */
    private String type = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        tvYue.setText("可提现余额￥" + getIntent().getStringExtra("yue"));
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick({R.id.iv_back, R.id.btn_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_tixian:
                // The checks run in order, so with both fields blank only 请输入提现金额 is shown.
                if (TextUtils.isEmpty(etJine.getText().toString().trim())) {
                    showShortToast("请输入提现金额");
                } else if (TextUtils.isEmpty(etPaypwd.getText().toString().trim())) {
                    showShortToast("请输入支付密码");
                } else {
                    tiXian();
                }
                break;
        }
    }

    private void tiXian() {
        LoginModle login = MyApplication.getLogin();
        // Calling equals on the literal means a null type cannot throw and selects MEMBERWITHDRAW.
        HttpUtils httpUtils = new HttpUtils("2".equals(type) ? Contants.MERCHANTWITHDRAW : Contants.MEMBERWITHDRAW) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    showShortToast(jsonObject.getString("message"));
                    if (jsonObject.getBoolean("success")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("loginname", login.getLoginname());
        httpUtils.addParam("token", login.getToken());
        if ("2".equals(type)) {
            // Only merchant withdrawals carry merchantId, read from the intent at send time.
            httpUtils.addParam("merchantId", getIntent().getStringExtra("merchantId"));
        }
        // The amount goes out as trimmed text; nothing here parses it or compares it with the
        // balance shown.
        httpUtils.addParam("withdrawMoney", etJine.getText().toString().trim());
        // The password is passed through CipherUtils.getMD5Str, so the server receives that value
        // instead of the typed text.
        httpUtils.addParam("payPassword", CipherUtils.getMD5Str(etPaypwd.getText().toString().trim()));
        httpUtils.clicent();
    }
}
