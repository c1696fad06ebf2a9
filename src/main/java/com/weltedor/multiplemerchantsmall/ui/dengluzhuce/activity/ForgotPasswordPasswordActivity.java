/*
 * Second step of password recovery: takes the account name passed in the "number" extra and sets a
 * new password for it. The next button checks three things in order: that the confirmation field
 * is not empty, that the first field is 6 to 20 characters long, and that the two match.
 * setNewpassword then sends the account name with the hashed password. On success it shows a toast
 * and closes the screen; on failure it shows the server's message. The back icon and the cancel
 * button both only finish the screen.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_qrfanhui)
    ImageView ivQrfanhui;
    @BindView(R.id.btn_quxiao)
    Button btnQuxiao;
    @BindView(R.id.iv_user_phone_phone)
    ImageView ivUserPhonePhone;
    @BindView(R.id.iv_yanzhengma)
    ImageView ivYanzhengma;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Account name read from the "number" extra in initLogic; ForgotPasswordPhoneActivity puts the
     * trimmed phone number there once the code has been verified.
     */
    private String number;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forgot_password_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        number = getIntent().getStringExtra("number");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick({ R.id.btn_next, R.id.iv_qrfanhui, R.id.btn_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Only etYanzhengma is tested for empty here; an empty etUserPhone is caught by
                // the length test, since 0 is below 6.
                if (etYanzhengma.getText().toString().equals("")) {
                    showShortToast("密码不能为空");
                } else {
                    // Length is measured on the untrimmed text: 5 characters fails, 6 and 20 pass,
                    // and 21 fails.
                    if (etUserPhone.getText().toString().length() < 6 || etUserPhone.getText().toString().length() > 20) {
                        ToastUtils.showShortToast(this, "您输入的密码格式有误");
                    } else if (!etUserPhone.getText().toString().equals(etYanzhengma.getText().toString())) {
                        showShortToast("两次输入密码不一致");
                    } else {
                        //下一步
                        setNewpassword();
                    }
                }

                break;
            case R.id.iv_qrfanhui:
                finish();
                break;
            case R.id.btn_quxiao:
                finish();
                break;

        }
    }

    /**
     * Posts to Contants.SETNEWPWD; a network error only shows a toast and keeps the screen open so
     * the user can try again.
     */
    private void setNewpassword() {
        HttpUtils httpUtils = new HttpUtils(Contants.SETNEWPWD) {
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
                        showShortToast("密码设置成功");
                        finish();
                    } else {
                        //失败
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("loginname", number);
        // The untrimmed text of the first field is hashed with CipherUtils.getMD5Str, so any
        // spaces the user typed become part of the new password.
        httpUtils.addParam("password", CipherUtils.getMD5Str(etUserPhone.getText().toString()));
        httpUtils.clicent();
    }
}
