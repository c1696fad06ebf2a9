/*
 * Collects a phone number, SMS verification code and password, checks them on the device, and
 * posts them to the registration endpoint. Taps are routed through onViewClicked. The code button
 * checks the phone length, starts the shared 60-second timer that disables and relabels it, and
 * calls getYanZhengma. The register button runs the agreement, emptiness, length and match checks
 * in that order before calling regist. Each request is an anonymous HttpUtils subclass whose
 * callbacks parse a JSON reply with a boolean success field and show its message on failure.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.WebActivity;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.et_user_password)
    EditText etUserPassword;
    @BindView(R.id.et_queren_user_password)
    EditText etQuerenUserPassword;
    @BindView(R.id.iv_user_phone_phone)
    ImageView ivUserPhonePhone;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.iv_yanzhengma)
    ImageView ivYanzhengma;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.tv_huoqu_yanzhengma)
    TextView tvHuoquYanzhengma;
    @BindView(R.id.iv_qrfanhui)
    ImageView ivQrfanhui;
    @BindView(R.id.iv_mima)
    ImageView ivMima;
    @BindView(R.id.iv_queren_mima)
    ImageView ivQuerenMima;
    /**
     * initView checks this box, so the agreement is accepted by default; the register button
     * refuses to go on while it is unchecked.
     */
    @BindView(R.id.ck_register_agree)
    CheckBox ckRegisterAgree;
    @BindView(R.id.tv_register_ruzhuxieyi)
    TextView tvRegisterRuzhuxieyi;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ckRegisterAgree.setChecked(true);
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @OnClick({R.id.iv_qrfanhui, R.id.tv_huoqu_yanzhengma, R.id.tv_register_ruzhuxieyi, R.id.bt_register, R.id.ck_register_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back goes to LoginActivity through the base class helper instead of calling finish.
            case R.id.iv_qrfanhui:
                readyGo(LoginActivity.class);
                break;
            case R.id.tv_huoqu_yanzhengma:
                // Only a trimmed phone number of exactly 11 characters passes, and empty input
                // fails as well; the characters themselves are not checked for digits.
                if (etUserPhone.getText().toString().trim().equals("") || etUserPhone.getText().toString().trim().length() != 11) {
                    showShortToast("请填写正确手机号");
                } else {
                    // The label is disabled and the timer started before the request goes out, and
                    // neither depends on the reply, so after a failed request the user still waits
                    // for onFinish.
                    tvHuoquYanzhengma.setEnabled(false);
                    timer.start();
                    getYanZhengma();
                }
                break;
            case R.id.tv_register_ruzhuxieyi:
                // Opens the agreement page in WebActivity, passing a title and the agreement
                // address as extras.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "协议声明");
                intent.putExtra("url", Contants.GETXIEYI);
                startActivity(intent);
                break;
            case R.id.bt_register:
                if (ckRegisterAgree.isChecked()) {
                    if (etUserPhone.getText().toString().trim().equals("") ||
                            etUserPassword.getText().toString().trim().equals("") ||
                            etQuerenUserPassword.getText().toString().trim().equals("")) {
                        showShortToast("用户名密码不能为空");
                    } else {
                        // Length is counted on the trimmed password, so 6 to 20 characters
                        // inclusive pass; for example "  abc123 " trims to "abc123" and counts as
                        // 6.
                        if (etUserPassword.getText().toString().trim().length() < 6 || etUserPassword.getText().toString().trim().length() > 20) {
                            ToastUtils.showShortToast(RegisterActivity.this, "密码格式不正确");
                        } else {
                            if (!etUserPassword.getText().toString().trim().equals(etQuerenUserPassword.getText().toString().trim())) {
                                showShortToast("两次密码不一致，请重新输入");
                            } else {
                                regist();
                            }
                        }
                    }
                }else {
                    showShortToast("请勾选入驻协议");
                }
                break;
        }
    }

    /**
     * Runs 60 seconds in 1-second ticks; onTick receives the remaining milliseconds and integer
     * division truncates, so 59800 ms is shown as 59s.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvHuoquYanzhengma.setText("获取验证码（" + l / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            // The code label is re-enabled only here, after the full minute has run out.
            tvHuoquYanzhengma.setEnabled(true);
            tvHuoquYanzhengma.setText("重新获取");
        }
    };

    /**
     * Requests the agreement endpoint and only toasts the outcome; the reply body is logged, not
     * displayed.
     */
    private void ruzhuxieyi() {
        HttpUtils httpUtils = new HttpUtils(Contants.RUZHUXIEYI) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("入驻协议", response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    boolean isTrue=jsonObject.getBoolean("success");
                    if (isTrue){
                        showLongToast("成功");
                    }else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks success or message, ends up here and is
                    // only printed, so the user sees no toast.
                    e.printStackTrace();
                }
            }
        };
        httpUtils.clicent();
    }

    /**
     * 获取验证码
     */
    private void getYanZhengma() {
        HttpUtils httpUtils = new HttpUtils(Contants.YANZHENGMA) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    boolean isTrue=jsonObject.getBoolean("success");
                    if (isTrue){
                        showShortToast("短信验证码获取成功");
                    }else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The trimmed phone number is the only parameter, sent under the same loginname key that
        // regist uses.
        httpUtils.addParam("loginname", etUserPhone.getText().toString().trim());
        httpUtils.clicent();
    }

    /**
     * 注册
     */
    private void regist() {
        HttpUtils httpUtils = new HttpUtils(Contants.REGISTER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    boolean isTrue=jsonObject.getBoolean("success");
                    if (isTrue){
                        showShortToast("注册成功");
                        // Closes the screen only on success, so the user returns to the previous
                        // activity; on failure the form stays filled in.
                        finish();
                    }else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // As in the other requests, malformed JSON is only printed and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("loginname", etUserPhone.getText().toString().trim());
        // The password is sent as the result of CipherUtils.getMD5Str, not as typed, and it is the
        // same trimmed text the length and match checks used; the verification code is sent as
        // entered.
        httpUtils.addParam("password", CipherUtils.getMD5Str(etUserPassword.getText().toString().trim()));
        httpUtils.addParam("phoneCode", etYanzhengma.getText().toString().trim());
        httpUtils.clicent();
    }
}
