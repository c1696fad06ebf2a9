/*
 * Shows one help entry's question and answer, fetched when the screen starts. initLogic triggers
 * getHelpDetail, which posts the user's id and token with the entry id from the launching intent.
 * On success it copies the data object's question and answer into the two text views; on failure
 * it toasts the server message.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 帮助详情
 */
public class HelpDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        getHelpDetail();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void getHelpDetail() {
        LoginModle login = MyApplication.getLogin();
        // onError covers transport failures. A reply that is not valid JSON or lacks a field
        // throws JSONException, which is only printed, and both views stay unchanged.
        HttpUtils httpUtils = new HttpUtils(Contants.HELPDETAIL) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws if success is missing, so such a reply goes to the catch
                    // block rather than the else branch.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        tvQuestion.setText(data.getString("question"));
                        tvAnswer.setText(data.getString("answer"));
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
        // The extra is read under the key helpid and sent as helpId, so the launching screen has
        // to use the lowercase key.
        httpUtils.addParam("helpId", getIntent().getStringExtra("helpid"));
        httpUtils.clicent();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
