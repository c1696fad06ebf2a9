/*
 * Lets a logged-in user set a new payment password after re-entering their login password. Tapping
 * confirm first validates the three fields in onViewClicked, and only then does queding send the
 * user id, token and both passwords to Contants.ZHAOHUIZHIFU. If the JSON reply has success true,
 * the screen closes; otherwise the server's message is shown as a toast.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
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
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoHuiPayPwdActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_loginpwd)
    EditText etLoginpwd;
    @BindView(R.id.et_xinpaypwd)
    EditText etXinpaypwd;
    @BindView(R.id.et_queren_newpwd)
    EditText etQuerenNewpwd;
    @BindView(R.id.btn_queren)
    Button btnQueren;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhaohui_paypwd);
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

    @OnClick({R.id.iv_back, R.id.btn_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_queren:
                // Checks run in order and stop at the first failure, so an empty login password is
                // reported before any problem with the payment password.
                if(etLoginpwd.getText().toString().trim().equals("")){
                    showShortToast("登录密码不能为空");
                }else if(etXinpaypwd.getText().toString().length() < 6){
                    showShortToast("请输入6位支付密码");
                }else if(!(etXinpaypwd.getText().toString().trim().equals(etQuerenNewpwd.getText().toString().trim()))){
                    showShortToast("两次密码不一致");
                }else {
                    queding();
                }
                break;
        }
    }

    private void queding() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.ZHAOHUIZHIFU) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure only shows a toast; the screen stays open so the user can try
                // again.
                showShortToast(R.string.wangluoyichang);

            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getBoolean throws JSONException if "success" is missing or not a boolean,
                    // which lands in the catch below without showing any toast.
                    boolean status = jsonObject.getBoolean("success");
                    if(status){
                        showShortToast("密码设置成功");
                        // The screen closes only on success, so after a rejection the entered
                        // values stay in place for correction.
                        finish();
                    }else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        // Both passwords are trimmed and passed through CipherUtils.getMD5Str, so the raw typed
        // text is not what gets sent.
        httpUtils.addParam("password", CipherUtils.getMD5Str(etLoginpwd.getText().toString().trim()));
        httpUtils.addParam("newPass",CipherUtils.getMD5Str(etXinpaypwd.getText().toString().trim()));
        httpUtils.clicent();
    }
}
