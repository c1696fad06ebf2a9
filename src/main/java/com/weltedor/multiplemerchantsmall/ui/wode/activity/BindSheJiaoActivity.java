/*
 * Shows which qq and wx accounts are bound to the user and links to the screens that bind each
 * one. initView first fills the two status labels from the "qq" and "wx" intent extras, which
 * BindQQActivity and BindWXActivity pass after a successful save. onResume then asks the server
 * for the current bindings and overwrites the labels. Any account the reply leaves null gets a
 * fixed unbound text. Because the request runs on every resume, the labels refresh each time the
 * screen returns to the foreground.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.SheJiaoBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
*绑定社交账户页面
*
* */


public class BindSheJiaoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_qq) //qq
            RelativeLayout rlQq;

    @BindView(R.id.rl_wx)    //微信
            RelativeLayout rlWx;

    /**
     * Holds the "qq" extra; it is used only to prefill tvQq.
     */
    private String qq;


    @BindView(R.id.tv_qq)    //qq 绑定状态

            TextView tvQq;


    @BindView(R.id.tv_wx)    //微信 绑定状态
            TextView tvWx;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_account);

        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // Without the extra this is null, and setText shows empty text until the server reply
        // arrives.
        qq = getIntent().getStringExtra("qq");   //  qq

        tvQq.setText(qq);
        // Only BindWXActivity supplies "wx", so coming from the qq screen this label starts empty.
        String wx = getIntent().getStringExtra("wx");
        tvWx.setText(wx);
    }

    @Override
    protected void initLogic() {

    }

    @OnClick({R.id.iv_back, R.id.rl_qq, R.id.rl_wx})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back: // 返回

                finish();

                break;

            case R.id.rl_qq: // qq

                // Opens the qq binding screen and closes this one; that screen starts a fresh
                // instance of this activity after a successful save.
                readyGo(BindQQActivity.class);
                finish();
                rlWx.setEnabled(false);

                break;
            case R.id.rl_wx:
                // Same pattern for wx: this screen closes, and BindWXActivity reopens it after
                // saving.
                readyGo(BindWXActivity.class);
                finish();
                rlQq.setEnabled(false);

                break;
        }
    }
    @Override
    protected void onResume() {
        // onResume runs after initView on first start, so the server values replace the values
        // from the extras.
        super.onResume();
        initData();
    }
    private void initData() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.SHEJIAOZHANGHAO) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    Gson gson = new Gson();
                    // Parsed before success is checked, but the bean is read only when success is
                    // true.
                    SheJiaoBean bean = gson.fromJson(response,SheJiaoBean.class);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // A null qq field means no qq account is bound, and the fixed label is
                        // shown instead.
                        if (null!=bean.getQq()) {
                            tvQq.setText(bean.getQq());
                        } else {
                            tvQq.setText("未绑定");

                        }

                        // Same rule for wx: null shows the fixed unbound label.
                        if (null!=bean.getWx()){
                            tvWx.setText(bean.getWx());
                        }else{
                            tvWx.setText("未绑定");
                        }

                        } else {
                        // On failure the labels keep whatever text they already had.
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id",login.getUserid());
        utils.addParam("token",login.getToken());
        // Sends only the user id and token; the reply carries both bindings at once.
        utils.clicent();
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
