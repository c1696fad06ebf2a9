/*
 * Handles sign-in by password, by SMS code, and through QQ or WeChat. Every path ends in
 * LoginHttp, which saves the user through MyApplication.saveLogin, posts a sticky event and closes
 * the screen. The codeLogin flag switches the visible input row as well as the endpoint and
 * parameters of the login request. The activity registers with EventBus when its layout is set and
 * unregisters on destroy. A 60-second CountDownTimer keeps the get-code button disabled between
 * requests. Third-party sign-in goes through the Umeng share API, which needs results forwarded
 * from onActivityResult.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.MainTabActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.LoginEvent;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.LoginOutEvent;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面：密码登录、验证码登录、QQ/微信登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;

    /**
     * false shows the password row and uses the password endpoint. Each tap on tv_code_login flips
     * it.
     */
    private boolean codeLogin;
    /**
     * When this equals "1", a successful login only finishes this screen instead of also opening
     * MainTabActivity.
     */
    private String type;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. Registration is what lets onLoginEvent close this
        // screen.
        EventBus.getDefault().register(this);
        // Read here rather than in getBundleExtras, so it is set even when the intent has no
        // extras; in that case it is null.
        type = getIntent().getStringExtra("type");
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if ("finish".equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops pending ticks, so the timer no longer writes to the label after the
        // activity is destroyed.
        timer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ and WeChat authorization depends on this forward; without it, the share SDK never
        // receives its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.bt_login, R.id.tv_get_code, R.id.tv_code_login, R.id.tv_register, R.id.tv_forget_password, R.id.iv_qq, R.id.iv_weixin})
    public void onViewClicked(View view) {
        // The input is trimmed, so text made only of spaces counts as empty.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.bt_login:
                // Checks run in order and only the first missing field is reported. Whether the
                // code or the password is required depends on the current mode.
                if (phone.equals("")) {
                    showShortToast("请输入手机号");
                } else if (codeLogin && etCode.getText().toString().trim().equals("")) {
                    showShortToast("请输入验证码");
                } else if (!codeLogin && etPassword.getText().toString().trim().equals("")) {
                    showShortToast("请输入密码");
                } else {
                    // The mode picks the endpoint: CODELOGIN with phoneCode, or LOGIN with the MD5
                    // hash of the trimmed password, so the plain password is not added as a
                    // parameter.
                    HttpUtils httpUtils = new LoginHttp(codeLogin ? Contants.CODELOGIN : Contants.LOGIN);
                    httpUtils.addParam("loginname", phone);
                    if (codeLogin) {
                        httpUtils.addParam("phoneCode", etCode.getText().toString().trim());
                    } else {
                        httpUtils.addParam("password", CipherUtils.getMD5Str(etPassword.getText().toString().trim()));
                    }
                    // LoginHttp's onResponse and onError overrides handle the reply.
                    httpUtils.clicent();
                }
                break;
            case R.id.tv_get_code:
                // Only the length is checked, so any 11-character input passes, digits or not.
                if (phone.length() != 11) {
                    showShortToast("请填写正确手机号");
                } else {
                    getLoginCode(phone);
                }
                break;
            case R.id.tv_code_login:
                // The toggle also swaps which row is visible and sets the link text to name the
                // other mode.
                codeLogin = !codeLogin;
                llPassword.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
                llCode.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
                tvCodeLogin.setText(codeLogin ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_register:
                readyGo(RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                readyGo(ForgotPasswordPhoneActivity.class);
                break;
            case R.id.iv_qq:
                // Starts QQ authorization; the outcome arrives in authListener.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_weixin:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    /**
     * 获取登录验证码
     */
    private void getLoginCode(String phone) {
        HttpUtils httpUtils = new HttpUtils(Contants.GETLOGINCODE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws when success is missing; the catch then only prints the
                    // stack trace and no toast appears.
                    if (jsonObject.getBoolean("success")) {
                        showShortToast("验证码获取成功");
                        // The button stays disabled until the timer's onFinish re-enables it about
                        // 60 seconds later.
                        tvGetCode.setEnabled(false);
                        timer.start();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("loginname", phone);
        httpUtils.clicent();
    }

    /**
     * QQ、微信授权后用openId登录，未绑定手机号的去绑定
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // QQ maps to "1" and every other platform to "2"; this screen only requests QQ and
            // WeChat.
            final String loginType = share_media == SHARE_MEDIA.QQ ? "1" : "2";
            final String openId = map.get("openid");
            HttpUtils httpUtils = new LoginHttp(Contants.THIRDLOGIN) {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // A missing isBind counts as bound, so the normal LoginHttp handling runs.
                        // false opens BindPhoneActivity with the platform type and openId instead
                        // and leaves this screen open.
                        if (new JSONObject(response).optBoolean("isBind", true)) {
                            super.onResponse(response, id);
                        } else {
                            startActivity(new Intent(context, BindPhoneActivity.class)
                                    .putExtra("loginType", loginType).putExtra("openId", openId));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            httpUtils.addParam("loginType", loginType);
            httpUtils.addParam("openId", openId);
            httpUtils.clicent();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Authorization failure ends the flow here, and no login request is sent.
            showShortToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            showShortToast("授权取消");
        }
    };

    /**
     * 登录成功：保存登录信息，通知首页
     */
    private class LoginHttp extends HttpUtils {
        /**
         * Shared by password, code and third-party login, so all of them save and navigate the
         * same way.
         */
        LoginHttp(String url) {
            super(url);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The same network-error text is shown for every login path.
            showShortToast(R.string.wangluoyichang);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws if any of these keys is missing, and the catch then skips
                // saving, the toast and navigation entirely.
                if (jsonObject.getBoolean("success")) {
                    LoginModle login = new LoginModle();
                    login.setUserid(jsonObject.getString("id"));
                    login.setToken(jsonObject.getString("token"));
                    login.setName(jsonObject.getString("name"));
                    login.setPhotoUrl(jsonObject.getString("photoUrl"));
                    login.setLoginname(jsonObject.getString("loginname"));
                    // Each new login resets the three settings flags to "1", whatever they were
                    // before.
                    login.setSysMsgType("1");
                    login.setShakeType("1");
                    login.setVoiceType("1");
                    MyApplication.saveLogin(login);
                    showShortToast("登录成功");
                    // Posted as sticky, so a subscriber that registers after this moment still
                    // receives it.
                    EventBus.getDefault().postSticky(new LoginOutEvent("loginOut"));
                    // With type "1" the calling screen resumes once this one finishes. Otherwise
                    // MainTabActivity is opened first.
                    if (!"1".equals(type)) {
                        startActivity(new Intent(context, MainTabActivity.class));
                    }
                    finish();
                } else {
                    showShortToast(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 60,000 ms in total with a 1,000 ms tick. The label shows l / 1000 truncated, so 45,800 ms
     * left shows 45s.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvGetCode.setText("获取验证码（" + l / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that getLoginCode disabled when it started the timer.
            tvGetCode.setEnabled(true);
            tvGetCode.setText("重新获取");
        }
    };
}
