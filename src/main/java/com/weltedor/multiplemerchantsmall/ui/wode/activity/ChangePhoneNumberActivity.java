/*
 * First step of changing the phone number: the user enters the new number, requests an SMS code
 * for it, then submits the code. tv_huoqu validates the number, keeps it in phoneNumber and calls
 * getYanZhengMa, which on success disables the button and starts a 60-second countdown. btn_next
 * calls yanzheng; a successful check opens ChangePhoneNumber2Activity with the kept number as the
 * "phone" extra. Both requests take id and token from the shared login field.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机号
 */
public class ChangePhoneNumberActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_shoujihao)
    TextView tvShoujihao;
    @BindView(R.id.et_shoujihao)
    EditText etShoujihao;
    @BindView(R.id.tv_huoqu)
    TextView tvHuoqu;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_changephonenumber);
        ButterKnife.bind(this);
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

    @OnClick({R.id.iv_back, R.id.tv_huoqu, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_next:
                // Only the code must be non-empty here; yanzheng reads the number from the field
                // again.
                if (TextUtils.isEmpty(etYanzhengma.getText().toString().trim())) {
                    showShortToast("验证码不能为空");
                    return;
                }
                yanzheng();
                break;

            case R.id.tv_huoqu:
                // A number is accepted only if its trimmed text is exactly 11 characters;
                // "1380013800" (10 characters) is rejected. The characters are not checked to be
                // digits.
                if (etShoujihao.getText().toString().trim().equals("") || etShoujihao.getText().toString().trim().length() != 11) {
                    showShortToast("请填写正确手机号");
                    return;
                } else {
                    // Kept so step two receives the number the code was requested for, even if the
                    // field is edited afterwards.
                    phoneNumber = etShoujihao.getText().toString().trim();
                    getYanZhengMa();

                }


                break;
        }
    }

    private void yanzheng() {
        // the login is otherwise only loaded when a code has been requested
        if (login == null) {
            login = MyApplication.getLogin();
        }
        HttpUtils httpUtils = new HttpUtils(Contants.YANZHENG_YANZHENGMA) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");

                    if (status) {
                        // Passes phoneNumber, not the current field contents.
                        startActivity(new Intent(ChangePhoneNumberActivity.this, ChangePhoneNumber2Activity.class).putExtra("phone",phoneNumber));
                    }else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        // The code is verified together with the field's current text.
        httpUtils.addParam("telephone", etShoujihao.getText().toString().trim());
        httpUtils.addParam("smsCode", etYanzhengma.getText().toString().trim());
        httpUtils.clicent();

    }

    /**
     * 60-second countdown with 1-second ticks, started only after the server confirms a code was
     * sent. Each tick shows whole seconds by integer division, e.g. 45,800 ms shows "45s". When it
     * ends, the button is enabled again and reads "重新获取".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvHuoqu.setText("获取验证码（" + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            tvHuoqu.setEnabled(true);
            tvHuoqu.setText("重新获取");
        }
    };

    /**
     * Login loaded when a code is requested and reused by yanzheng.
     */
    private LoginModle login;
    /**
     * Number saved when a code was requested, forwarded to step two.
     */
    private String phoneNumber;

    private void getYanZhengMa() {
        // Reloaded on every code request so the id and token sent are the stored ones at that
        // moment.
        login = MyApplication.getLogin();

        HttpUtils httpUtils = new HttpUtils(Contants.GETCHANGETELSMSCODE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");

                    if (status) {
                        showShortToast("验证码获取成功");
                        // Stays disabled until the countdown's onFinish, so no second code can be
                        // requested during the 60 seconds.
                        tvHuoqu.setEnabled(false);
                        timer.start();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("telephone", etShoujihao.getText().toString().trim());
        httpUtils.clicent();

    }
}
