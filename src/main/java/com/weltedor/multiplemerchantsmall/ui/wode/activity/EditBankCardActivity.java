/*
 * Lets a logged-in user confirm a bank card with a phone number and SMS code. The card owner,
 * number and bank name arrive as intent extras and are read only when the bind request is built.
 * Tapping the get-code link checks the phone, sends a code request and locks the link; a
 * successful reply starts a 60-second countdown whose finish unlocks it. Tapping bind checks phone
 * and code, locks the button and sends every field; success posts BindBankEvent and closes the
 * screen, while an unsuccessful reply unlocks the button.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Context;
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
import com.weltedor.multiplemerchantsmall.ui.wode.bean.BindBankEvent;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.PhoneFormatCheckUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditBankCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_shoujihao)
    TextView tvShoujihao;
    @BindView(R.id.et_shoujihao)
    EditText etShoujihao;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.tv_huoqu)
    TextView tvHuoqu;
    @BindView(R.id.btn_bind)
    Button btnBind;
    /**
     * Set in initContentView and used as the toast context inside the bind request callbacks.
     */
    Context mContext;

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_editbankcardinfo);
        // Binding has to follow setContentView so the annotated views exist, since the click
        // handler and the timer callbacks read them.
        ButterKnife.bind(this);
        mContext = this;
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

    }

    @OnClick({R.id.iv_back, R.id.tv_huoqu, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_huoqu:
                // Trimmed, so a phone made only of spaces counts as empty and is stopped by the
                // first check.
                String phone = etShoujihao.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(this,"请输入手机号");
                    return;
                }
                if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
                    ToastUtils.showShortToast(this,"您输入的手机号格式有误");
                    return;
                }
                goCode(phone);
                // Disabled so repeated taps cannot send more code requests; goCode's error
                // callback and an unsuccessful reply enable it again, while a successful reply
                // keeps it off until the countdown ends.
                tvHuoqu.setEnabled(false);
                break;
            case R.id.btn_bind:
                // The phone is read and checked again here rather than taken from the code
                // request, so the bind sends whatever the field holds at this moment.
                String phone1 = etShoujihao.getText().toString().trim();
                String code = etYanzhengma.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.showShortToast(this,"请输入手机号");
                    return;
                }
                if (!PhoneFormatCheckUtils.isPhoneLegal(phone1)) {
                    ToastUtils.showShortToast(this,"您输入的手机号格式有误");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showShortToast(this,"请输入验证码");
                    return;
                }
                goBindBank(phone1, code);
                // Blocks a second bind while one is pending; goBindBank's error callback and an
                // unsuccessful reply make it clickable again.
                btnBind.setClickable(false);
                break;
        }
    }

    /**
     * Counts 60 seconds in 1-second steps, and the label shows whole seconds left by integer
     * division, so 45,600 ms remaining reads 45s. It is created with the activity but started only
     * by a successful code reply, and onFinish restores the link with its retry text.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvHuoqu.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            tvHuoqu.setEnabled(true);
            tvHuoqu.setText("重新获取");
        }
    };

    /**
     * 获取短信验证码
     */
    private void goCode(final String phone) {
        HttpUtils utils = new HttpUtils(Contants.GETBANDCARDSMSCODE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                tvHuoqu.setEnabled(true);
                ToastUtils.showShortToast(EditBankCardActivity.this,getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("验证码登录", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing or non-boolean success field throws into the catch below, which
                    // changes no view state.
                    boolean status = object.getBoolean("success");
                    if (status) {
                        tvHuoqu.setEnabled(false);
                        timer.start();
                    } else {
                        tvHuoqu.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Both requests identify the user by the id and token from MyApplication.getLogin(), read
        // at the moment the request is built.
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("token",MyApplication.getLogin().getToken());
        utils.addParam("telephone", phone);
        utils.clicent();
    }

    /**
     * 绑定银行卡
     */
    private void goBindBank(final String phone, String code) {
        HttpUtils utils = new HttpUtils(Contants.BINDMEMBERCARD) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext,getString(R.string.wangluoyichang));
                btnBind.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取我的银行卡列表", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    // The server message is toasted whether the bind succeeded or not.
                    ToastUtils.showShortToast(mContext,jsonObject.getString("message"));
                    if (status) {
                        // Posted before finish so BindBankEvent subscribers learn of the bind; the
                        // screen then closes.
                        EventBus.getDefault().post(new BindBankEvent());
                        finish();
                    } else {
                        btnBind.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("token",MyApplication.getLogin().getToken());
        utils.addParam("smsCode", code);
        utils.addParam("telephone", phone);
        // getStringExtra returns null for any of these extras the launching intent did not supply.
        utils.addParam("cardOwner", getIntent().getStringExtra("cardOwner"));
        utils.addParam("cardNo", getIntent().getStringExtra("cardNo"));
        utils.addParam("bankName", getIntent().getStringExtra("bankName"));
        utils.clicent();
    }
}
