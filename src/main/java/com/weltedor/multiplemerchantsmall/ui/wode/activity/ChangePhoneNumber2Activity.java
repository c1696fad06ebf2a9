/*
 * Second step of changing the phone number: takes the new number passed from
 * ChangePhoneNumberActivity, asks for the password, and posts both to the change-phone endpoint.
 * On success it writes the new number into the stored login as its login name and closes.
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
 *
 * 更换手机号
 */
public class ChangePhoneNumber2Activity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_paypwd)
    EditText etPaypwd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_zhifumima)
    TextView tvZhifumima;
    /**
     * New phone number from the "phone" extra, which the first step sends only after its SMS code
     * check succeeded.
     */
    private String phone;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_changephonenumber2);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");


    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:

                // Emptiness is tested on the raw text while queding sends the trimmed text, so an
                // entry of only spaces passes this check.
                if (TextUtils.isEmpty(etPaypwd.getText().toString())) {

                    showShortToast("密码不能为空");
                    return;
                }

                queding();

                break;
        }
    }

    /**
     * The password is sent only as the MD5 string produced by CipherUtils.getMD5Str, not as typed.
     */
    private void queding() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.CHANGPHONENUMBER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    // The server's message is shown for both success and failure.
                    showShortToast(jsonObject.getString("message"));
                    if (status) {
                        // Storing the number as login name means later requests that send
                        // loginname, such as the recharge request, use the new number.
                        login.setLoginname(phone);
                        MyApplication.saveLogin(login);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };


        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("telephone", phone);
        httpUtils.addParam("password", CipherUtils.getMD5Str(etPaypwd.getText().toString().trim()));
        httpUtils.clicent();
    }


}
