/*
 * Lets a logged-in user change the login password by checking three input fields and sending the
 * old and new values to the server. onViewClicked checks the fields in a fixed order: old
 * password, new password, confirmation, then whether the new password and confirmation match. It
 * returns with a toast at the first failure, so queding runs only when every check passes. queding
 * reads the current session, sends the user id, token and MD5 hashes of the old and new passwords,
 * and closes the screen when the server reports success.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.weltedor.multiplemerchantsmall.utils.StringUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登陆密码
 */
public class XiuGaiLoginPwdActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_queren)
    Button btnQueren;
    @BindView(R.id.et_yuanmima)
    EditText etYuanmima;
    @BindView(R.id.et_newpwd)
    EditText etNewpwd;
    @BindView(R.id.et_confirm_newpwd)
    EditText etConfirmNewpwd;
    /**
     * The session is read from MyApplication each time queding runs, and it supplies the user id
     * and token for the request.
     */
    private LoginModle login;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content that was just inflated.
        setContentView(R.layout.activity_xiugai_loginpwd);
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


    /**
     * Handles both bound views; the back icon closes the screen without sending anything.
     */
    @OnClick({R.id.iv_back, R.id.btn_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_queren:
                if (!etYuanmima.getText().toString().trim().equals("") && !etYuanmima.getText().toString().trim().equals("")) {//判断原密码
                    // A trimmed value must pass StringUtils.isLetterDigit and be at least 6
                    // characters long, so a five-character entry fails on length alone. An empty
                    // field gets a different message from a badly formatted one.
                    if (StringUtils.isLetterDigit(etYuanmima.getText().toString().trim()) && etYuanmima.getText().toString().trim().length() >= 6) {
                    } else {
                        Toast.makeText(this, "您输入的原密码格式错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!etNewpwd.getText().toString().trim().equals("") && !etNewpwd.getText().toString().trim().equals("")) {
                    if (StringUtils.isLetterDigit(etNewpwd.getText().toString().trim()) && etNewpwd.getText().toString().trim().length() >= 6) {
                    } else {//判断密码
                        Toast.makeText(this, "您输入的新密码格式错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!etConfirmNewpwd.getText().toString().trim().equals("") && !etConfirmNewpwd.getText().toString().trim().equals("")) {
                    if (StringUtils.isLetterDigit(etConfirmNewpwd.getText().toString().trim()) && etConfirmNewpwd.getText().toString().trim().length() >= 6) {
                    } else {//判断密码
                        Toast.makeText(this, "您输入的确认密码格式错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both sides are trimmed before comparing, so "abc123 " and "abc123" count as
                // equal.
                if (!etNewpwd.getText().toString().trim().equals(etConfirmNewpwd.getText().toString().trim())) {
                    showShortToast("两次密码不一致");
                    return;
                }
                queding();

                break;
        }
    }

    /*修改登陆密码*/
    private void queding() {

        // The session is fetched when the request is built, not when the screen opens.
        login = MyApplication.getLogin();
        // onError shows a generic network message. onResponse expects a JSON object with a boolean
        // success and, when success is false, a message string that is shown as is.
        HttpUtils httpUtils = new HttpUtils(Contants.XIUGAIDENGLU) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                // If the body is not JSON or lacks success or message, the JSONException is only
                // logged, so no toast appears and the screen stays open.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        showShortToast("修改成功");
                        finish();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        // Each password is trimmed and then hashed with CipherUtils.getMD5Str, so the server
        // receives the hash of the trimmed text.
        httpUtils.addParam("oldPass", CipherUtils.getMD5Str(etYuanmima.getText().toString().trim()));
        httpUtils.addParam("newPass", CipherUtils.getMD5Str(etNewpwd.getText().toString().trim()));

        // Starts the request; its result arrives later through the callbacks above.
        httpUtils.clicent();

    }

}
