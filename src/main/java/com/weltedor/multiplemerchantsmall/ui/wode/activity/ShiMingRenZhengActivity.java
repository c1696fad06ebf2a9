/*
 * Submits a user's real name and identity number for verification. onViewClicked lets the save
 * button proceed only when both fields are non-empty. baocun then posts the user id, token, name
 * and number to Contants.SHIMINGRENZHENG and closes the activity when the reply reports success.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.BankInfo;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.text.ParseException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiMingRenZhengActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.btn_baocun)
    Button btnBaocun;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shimingrenzheng);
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


    @OnClick({R.id.iv_back, R.id.btn_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_baocun:
                // The number is passed to BankInfo.IDCardValidate, but only a ParseException is
                // caught and printed. The empty-field checks below run whatever the call returns.
                try {
                    BankInfo.IDCardValidate(etNumber.getText().toString().trim());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The name is checked first, so with both fields empty the user sees only the name
                // toast. The second branch is reached only when a name is present, where in effect
                // it tests the number.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    showShortToast("姓名不能为空");
                } else if (TextUtils.isEmpty(etName.getText().toString().trim()) || TextUtils.isEmpty(etNumber.getText().toString().trim())) {
                    showShortToast("身份证号码不能为空");
                } else {
                    baocun();
                }
                break;
        }
    }

    private void baocun() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SHIMINGRENZHENG) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's message is toasted on both outcomes, so the user sees its text
                    // whether or not the screen then closes. A reply missing "success" or
                    // "message" throws JSONException, which is only printed.
                    boolean success = jsonObject.getBoolean("success");
                    ToastUtils.showShortToast(context,jsonObject.getString("message"));
                    if (success){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The values are trimmed here as in the checks, so the number sent is exactly the string
        // that passed the empty check.
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("realName",etName.getText().toString().trim());
        httpUtils.addParam("identityID",etNumber.getText().toString().trim());
        httpUtils.clicent();
    }

}
