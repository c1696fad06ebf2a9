/*
 * Lets the user enter a wx account, saves it to the server, and opens BindSheJiaoActivity with
 * that account. The save button checks for non-empty trimmed input before baocun builds the
 * request from the login session and the field's text. On a successful reply the next screen
 * starts with the "wx" extra. A failed reply shows the server's message, and a network error shows
 * a generic toast.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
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
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
*绑定微信账号
*/

public class BindWXActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_baocun)
    Button btnBaocun;
    @BindView(R.id.et_wx)
    EditText etWx;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_wx);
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
            case R.id.iv_back://  返回
                finish();
                break;
            case R.id.btn_baocun: //  保存
                // Trimmed, so input made only of spaces counts as empty and no request is sent.
                if (TextUtils.isEmpty(etWx.getText().toString().trim())){
                    showShortToast("请输入微信号");
                }else{
                    baocun();
                }
                break;
        }
    }

    private void baocun() {
        // Read on each save to supply the user id and token sent with the request.
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.BANGDING_WX) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException if "success" is missing, and the catch only
                    // logs it, so the user gets no feedback in that case.
                    boolean success = jsonObject.getBoolean("success");
                    // The account is read from the field again at reply time, so it reflects any
                    // edit made while the request was pending.
                    if (success){
                        startActivity(new Intent(BindWXActivity.this,BindSheJiaoActivity.class)
                                .putExtra("wx",etWx.getText().toString().trim()));
                    }else{
                        // Shows the message text supplied by the server.
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id",login.getUserid());
        utils.addParam("token",login.getToken());
        utils.addParam("wx",etWx.getText().toString().trim());
        // Called after the id, token and wx parameters are all added.
        utils.clicent();
    }


}
