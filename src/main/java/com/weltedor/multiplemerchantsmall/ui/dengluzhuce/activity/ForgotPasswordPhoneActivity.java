/*
 * First step of password recovery: sends an SMS code to a phone number and checks it before moving
 * on. Tapping the get-code text checks the number and requests a code. Only on a successful reply
 * does it disable itself and start a 60-second countdown that enables it again. Tapping next
 * checks both fields and has the server validate the phone and code together. On success it opens
 * ForgotPasswordPasswordActivity with the phone in the "number" extra and closes this screen.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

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
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_qrfanhui)
    ImageView ivQrfanhui;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.tv_huoqu_yanzhengma)
    TextView tvHuoquYanzhengma;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Set to the trimmed phone text on every next tap, before validation; YanZhengCode's success
     * callback forwards it to the password screen.
     */
    private String phoneNumber;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forgot_password_phone);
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

    @OnClick({R.id.btn_next, R.id.tv_huoqu_yanzhengma, R.id.iv_qrfanhui})
    public void onViewClicked(View view) {
        switch ((view.getId())) {
            //下一步
            case R.id.btn_next:
                phoneNumber = etUserPhone.getText().toString().trim();
                // Both fields must be non-empty after trimming, but the 11-character test then
                // uses the untrimmed text, so a valid 11-digit number typed with one leading space
                // counts as 12 and is rejected.
                if (!TextUtils.isEmpty(etUserPhone.getText().toString().trim()) && !TextUtils.isEmpty(etYanzhengma.getText().toString().trim())) {
                    if (etUserPhone.getText().toString().length() != 11) {
                        showShortToast("请输入正确手机号");
                    } else {
                        //验证验证码
                        YanZhengCode();
                    }
                } else {
                    showShortToast("手机号或验证码不能为空");
                }
                break;
            case R.id.tv_huoqu_yanzhengma:
                // Length is tested before emptiness, so an empty field gets the "wrong number"
                // toast; the "empty" toast shows only for 11 characters that trim to nothing, such
                // as 11 spaces.
                if (etUserPhone.getText().toString().length() != 11) {
                    showShortToast("请输入正确手机号");
                } else if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
                    showShortToast("手机号不能为空");
                } else {
                    //获取验证码
                    getYanZhengCode();
                }
                break;
            case R.id.iv_qrfanhui:
                finish();
                break;

        }
    }

    /**
     * 验证验证码  下一步
     */
    private void YanZhengCode() {
        HttpUtils httpUtils = new HttpUtils(Contants.VALIDECODE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        //用户验证验证码成功
                        startActivity(new Intent(ForgotPasswordPhoneActivity.this, ForgotPasswordPasswordActivity.class).putExtra("number", phoneNumber));
                        finish();
                    } else {
                        showShortToast("验证码不正确");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Phone and code are read from the fields when the request is built; the server checks the
        // code against the phone as the loginname parameter.
        httpUtils.addParam("loginname", etUserPhone.getText().toString().trim());
        httpUtils.addParam("phoneCode", etYanzhengma.getText().toString().trim());
        httpUtils.clicent();
    }

    /**
     * 获取验证码
     */
    private void getYanZhengCode() {
        // Unlike the bind screen, the text stays enabled while this request is in flight; it is
        // disabled only after a successful reply.
        HttpUtils httpUtils = new HttpUtils(Contants.FORGETPASSCODE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        //成功
                        showShortToast("验证码获取成功");
                        // The timer starts before the text is disabled; both happen in the same
                        // callback, so the first tick sees a disabled view.
                        timer.start();
                        tvHuoquYanzhengma.setEnabled(false);
                    } else {
                        //失败
                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("telephone", etUserPhone.getText().toString().trim());
        httpUtils.clicent();
    }

    /**
     * Sixty-second countdown with one-second ticks; millisUntilFinished / 1000 drops the fraction,
     * so 30,900 ms shows 30s, and onFinish enables the text again with the retry label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvHuoquYanzhengma.setText("获取验证码（" + String.valueOf(millisUntilFinished / 1000) + "s）");
        }

        @Override
        public void onFinish() {
            tvHuoquYanzhengma.setEnabled(true);
            tvHuoquYanzhengma.setText("重新获取");
        }
    };
}
