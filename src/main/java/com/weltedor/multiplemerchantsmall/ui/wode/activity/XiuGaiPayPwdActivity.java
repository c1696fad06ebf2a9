/*
 * Changes the payment password: when the confirm button is pressed, the old password, new password
 * and repeated new password must each be at least 6 characters, and the two new entries must
 * match. onViewClicked returns with a toast at the first failed check, so queren runs only when
 * both checks pass. queren sends MD5 hashes of the old and new values along with the session's
 * user id and token. On a success flag from the server the screen closes; otherwise the server's
 * message is shown.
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

/**
 * 修改支付密码
 */
public class XiuGaiPayPwdActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_queren)
    Button btnQueren;
    @BindView(R.id.et_xinmima)
    EditText etXinmima;
    @BindView(R.id.et_queren_xinmima)
    EditText etQuerenXinmima;

    /**
     * Loaded in queren and used as the source of the id and token.
     */
    private LoginModle login;
    @BindView(R.id.et_yuanmima)
    EditText etYuanmima;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xiugai_paypwd);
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

                // Lengths are measured on untrimmed text, so spaces count toward the minimum: "
                // 12345" passes while "12345" gets the prompt. A failure in any of the three
                // fields shows the same message.
                if (etYuanmima.getText().toString().length() < 6 ||
                        etXinmima.getText().toString().length() < 6 ||
                        etQuerenXinmima.getText().toString().length() < 6
                        ) {
                    showShortToast("请输入6位支付密码");
                    return;
                }

                // Unlike the length check, this comparison trims both sides, so "123456 " and
                // "123456" count as equal.
                if (!etXinmima.getText().toString().trim().equals(etQuerenXinmima.getText().toString().trim())) {
                    showShortToast("两次密码不一致");
                    return;
                }
                queren();

                break;
        }
    }


    private void queren() {

        login = MyApplication.getLogin();
        // onError shows a network message. onResponse reads the boolean success, closing the
        // screen on true and showing the server's message on false. A malformed body is only
        // logged.
        HttpUtils httpUtils = new HttpUtils(Contants.XIUGAIZHIFU) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object_json = new JSONObject(response);
                    boolean success = object_json.getBoolean("success");
                    if (success) {
                        showShortToast("修改成功");
                        finish();
                    } else {
                        showShortToast(object_json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        // Values are trimmed before hashing, so the hashes are of the trimmed text even though the
        // length check used the untrimmed text.
        httpUtils.addParam("oldPass", CipherUtils.getMD5Str(etYuanmima.getText().toString().trim()));
        httpUtils.addParam("newPass", CipherUtils.getMD5Str(etXinmima.getText().toString().trim()));

        // Starts the request; nothing more happens here until one of the callbacks runs.
        httpUtils.clicent();
    }
}
