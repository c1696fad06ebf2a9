/*
 * Payment settings menu that loads the user's real-name audit state from the server and routes
 * taps to the related screens. initContentView binds the views and immediately starts the request.
 * The response stores the audit state in a field and shows it. The identity row's behaviour
 * depends on that stored text, while the other rows open their screens unconditionally.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.SetPayBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_state_shenhe)
    TextView tvStateShenhe;
    @BindView(R.id.rl_renzheng)
    LinearLayout rlRenzheng;

    @BindView(R.id.rl_shezhi)
    RelativeLayout rlShezhi;
    @BindView(R.id.rl_paypwd)
    RelativeLayout rlPaypwd;
    @BindView(R.id.rl_zhaohui)
    RelativeLayout rlZhaohui;

    /**
     * Holds the audit state text from the server and stays "" until the response arrives, so a tap
     * on the identity row before then matches no branch and does nothing.
     */
    String state = "";
    private LoginModle login;

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_payset);
        ButterKnife.bind(this);
         // Runs after ButterKnife.bind so that tvStateShenhe exists when the response sets it.
         initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

        private void initData() {

            // Uses a local login copy; the field of the same name is not assigned here.
            LoginModle login = MyApplication.getLogin();
            HttpUtils httpUtils = new HttpUtils(Contants.ZHIFUSHEZHI) {
                @Override
                public void onError(Call call, Exception e, int id) {
                     showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("message",response);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // The success flag is read with org.json before Gson parses the whole
                        // body, so a failure response needs only "success" and "message".
                        boolean success = jsonObject.getBoolean("success");
                        if (success)
                        {
                            SetPayBean bean = new Gson().fromJson(response,SetPayBean.class);
                            state = bean.getData().getAuditState();
                            // Shows the raw state text, which is also the text onViewClicked
                            // compares.
                            tvStateShenhe.setText(state);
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
            httpUtils.clicent();

        }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick({R.id.iv_back, R.id.rl_renzheng, R.id.rl_shezhi, R.id.rl_paypwd, R.id.rl_zhaohui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_renzheng:
                        // Only users with no verification, or a rejected one, can start
                        // verification. The comparisons need the server's exact strings; any other
                        // value falls through with no action.
                        if (state.equals("无实名认证")||state.equals("审核未通过")){
                            Intent intent = new Intent(this,ShiMingRenZhengActivity.class);
                            startActivity(intent);
                        }else if (state.equals("审核中")){
                            ToastUtils.showShortToast(context,"审核中");
                        }else if (state.equals("已实名")){
                            ToastUtils.showShortToast(context,"已经实名认证");
                        }

                break;
            case R.id.rl_shezhi:
                startActivity(new Intent(this,SheZhiZhiFuActivity.class));
                break;
            case R.id.rl_paypwd:
                startActivity(new Intent(this,XiuGaiPayPwdActivity.class));
                break;
            case R.id.rl_zhaohui:
                startActivity(new Intent(this,ZhaoHuiPayPwdActivity.class));

                break;
            default:
                break;
        }
    }

}
