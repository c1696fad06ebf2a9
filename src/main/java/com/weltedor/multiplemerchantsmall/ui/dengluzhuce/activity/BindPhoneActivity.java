/*
 * Links a phone number and a new login password to an account, sending an openId from the
 * launching intent, and then signs the user in. The get-code button checks the number and asks the
 * server for an SMS code. It disables itself until the request fails or a 60-second countdown
 * ends. The bind button checks all fields in order and posts the phone, the code, the openId and a
 * hashed password. On success it fills the application-wide login record from the reply and opens
 * MainTabActivity.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.MainTabActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.LoginEvent;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.PhoneFormatCheckUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.bind_phone_back)
    ImageView bindPhoneBack;
    @BindView(R.id.bind_phone_input_phone)
    EditText bindPhoneInputPhone;
    @BindView(R.id.bind_phone_get_code)
    TextView bindPhoneGetCode;
    @BindView(R.id.bind_phone_input_code)
    EditText bindPhoneInputCode;
    @BindView(R.id.bind_phone_bind_btn)
    Button bindPhoneBindBtn;
    @BindView(R.id.bind_phone_pass)
    EditText bindPhonePass;
    @BindView(R.id.bind_phone_pass2)
    EditText bindPhonePass2;
    /**
     * Set from the "loginType" intent extra in initContentView; "1" sends the openId extra as
     * qqOpenId, "2" sends it as wxOpenId, and any other value leaves both parameters empty.
     */
    String loginType = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        // Read before any click can happen, so goBindPhone always sees the value the screen was
        // launched with.
        loginType = getIntent().getStringExtra("loginType");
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


    @OnClick({R.id.bind_phone_back, R.id.bind_phone_get_code, R.id.bind_phone_bind_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_back:
                finish();
                break;
            case R.id.bind_phone_get_code:
                // Trimmed before both checks, so surrounding spaces never reach the format check
                // or the request.
                String getPhoneNum = bindPhoneInputPhone.getText().toString().trim();
                if (TextUtils.isEmpty(getPhoneNum)) {
                    ToastUtils.showShortToast(this, "请输入手机号");

                } else if (!PhoneFormatCheckUtils.isPhoneLegal(getPhoneNum)) {
                    ToastUtils.showShortToast(this, "您输入的手机号格式有误");
                } else {
                    getCode(getPhoneNum);
                    // Disabled as soon as the request is sent, so repeated taps cannot fire more
                    // requests; getCode enables it again on a network error or an unsuccessful
                    // reply.
                    bindPhoneGetCode.setEnabled(false);
                }
                break;
            case R.id.bind_phone_bind_btn:
                String mPhoneNum = bindPhoneInputPhone.getText().toString().trim();
                String mCodeNum = bindPhoneInputCode.getText().toString().trim();
                String getPhoneNum1 = bindPhonePass.getText().toString().trim();
                String getPhoneNum2 = bindPhonePass2.getText().toString().trim();
                // Checks run in order and stop at the first failure, each with its own toast:
                // empty phone, bad format, empty code, empty password, empty confirmation, then
                // mismatch; for example "abc123" and "abc124" pass every emptiness check and stop
                // at the mismatch toast.
                if (TextUtils.isEmpty(mPhoneNum)) {
                    ToastUtils.showShortToast(this, "请输入手机号");
                } else if (!PhoneFormatCheckUtils.isPhoneLegal(mPhoneNum)) {
                    ToastUtils.showShortToast(this, "您输入的手机号格式有误");
                } else if (TextUtils.isEmpty(mCodeNum)) {
                    ToastUtils.showShortToast(this, "请输入验证码");
                } else if (TextUtils.isEmpty(getPhoneNum1)) {
                    ToastUtils.showShortToast(this, "请输入登录密码");
                } else if (TextUtils.isEmpty(getPhoneNum2)) {
                    ToastUtils.showShortToast(this, "请输入确认密码");
                } else if (!getPhoneNum1.equals(getPhoneNum2)) {
                    ToastUtils.showShortToast(this, "两次输入的密码不一致");
                } else {
                    // Only phone and code are passed; goBindPhone reads the password from
                    // bindPhonePass again when it builds the request.
                    goBindPhone(mPhoneNum, mCodeNum);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds an HttpUtils for Contants.BINDTELEPHONE with both callbacks overridden, adds the
     * parameters and calls clicent() last to send them; a network error only shows a toast and
     * leaves the screen as it is.
     */
    private void goBindPhone(String mPhoneNum, String mCodeNum) {
        HttpUtils httpUtils = new HttpUtils(Contants.BINDTELEPHONE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(BindPhoneActivity.this, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("绑定手机号", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // Reuses the stored login record when there is one, so fields not set
                        // below keep their values; otherwise a new record is started.
                        LoginModle login = MyApplication.getLogin();
                        if (login == null) {
                            login = new LoginModle();
                        }
                        // Identity fields come straight from the reply; a missing key throws
                        // JSONException, which lands in the catch below before anything is saved.
                        login.setUserid(jsonObject.getString("id"));
                        login.setToken(jsonObject.getString("token"));
                        login.setName(jsonObject.getString("name"));
                        login.setPhotoUrl(jsonObject.getString("photoUrl"));
                        login.setLoginname(jsonObject.getString("loginname"));

                        // The three type flags and the location fields get fixed values here, not
                        // values from the reply.
                        login.setSysMsgType("1");
                        login.setShakeType("1");
                        login.setVoiceType("1");
                        login.setMyLatitude("30.275786");
                        login.setMyLongitude("120.195442");
                        login.setMyCity("杭州市");
                        login.setMyDistrict("江干区");
                        // Saved before MainTabActivity starts, so that screen can read the new
                        // login record.
                        MyApplication.saveLogin(login);

                        startActivity(new Intent(context, MainTabActivity.class));
                        // Notifies every EventBus subscriber of LoginEvent with "finish"; this
                        // screen closes itself directly on the next line.
                        EventBus.getDefault().post(new LoginEvent("finish"));
                        finish();
                        showShortToast(jsonObject.getString("message"));

                    } else {
                        //失败
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("telephone", mPhoneNum);
        httpUtils.addParam("phoneCode", mCodeNum);
        // The same openId extra goes into only one of the two fields; with loginType "2" the
        // request has qqOpenId "" and wxOpenId set to the extra.
        httpUtils.addParam("qqOpenId", loginType.equals("1") ? getIntent().getStringExtra("openId") : "");
        httpUtils.addParam("wxOpenId", loginType.equals("2") ? getIntent().getStringExtra("openId") : "");
        // The confirmation field is not sent; only the trimmed password from the first field is
        // sent, hashed with CipherUtils.getMD5Str.
        httpUtils.addParam("password", CipherUtils.getMD5Str(bindPhonePass.getText().toString().trim()));
        httpUtils.clicent();
    }

    /**
     * Requests an SMS code for the bind flow from Contants.GETBINDPHONESMS; the server's message
     * is shown whatever the outcome, and the button state follows the reply.
     */
    private void getCode(String phoneNum) {
        HttpUtils httpUtils = new HttpUtils(Contants.GETBINDPHONESMS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                bindPhoneGetCode.setEnabled(true);
                ToastUtils.showShortToast(BindPhoneActivity.this, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    ToastUtils.showShortToast(BindPhoneActivity.this, jsonObject.getString("message"));
                    if (success) {
                        bindPhoneGetCode.setEnabled(false);
                        // The button stays disabled while the countdown runs; the timer's onFinish
                        // is what enables it again.
                        timer.start();
                    } else {
                        bindPhoneGetCode.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("telephone", phoneNum);
        httpUtils.clicent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sixty-second countdown that ticks once a second; onTick shows whole seconds by integer
     * division, so 45,500 ms left reads "45s", and onFinish enables the button again and shows the
     * retry label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            bindPhoneGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            bindPhoneGetCode.setEnabled(true);
            bindPhoneGetCode.setText("重新获取");
        }
    };
}
