/*
 * Loads an agreement text for the signed-in user from the server and renders it in a WebView, with
 * the screen title chosen by the type extra. onCreate sets the layout and binds the views itself,
 * configures the WebView, reads the type and then calls initData, so the base-class hooks are left
 * empty. initData sends the user's id, login name and token along with the type. On a successful
 * reply, the data string is handed to ShowHtml.shows together with the WebView.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ShowHtml;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreAgreementActivity extends BaseActivity {


    @BindView(R.id.store_agreement_web)
    WebView storeAgreementWeb;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.center_tv)
    TextView centerTv;
    /**
     * Stays empty when no type extra is passed, and is then sent as an empty xieyiType.
     */
    String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_agreement);
        ButterKnife.bind(this);
        storeAgreementWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        storeAgreementWeb.getSettings().setJavaScriptEnabled(true);
        storeAgreementWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A type of "8" selects the first title and any other value selects the second; without
        // the extra, the title keeps whatever the layout gives it.
        if(getIntent().getStringExtra("type")!=null){
            type=getIntent().getStringExtra("type");
            centerTv.setText(type.equals("8")?"第三方协议":"入驻合同");
        }
        initData();
    }

    @Override
    protected void initContentView(Bundle bundle) {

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

    private void initData() {
        LoginModle loginModle = MyApplication.getLogin();
        // Without a stored login no request is made, and nothing is loaded into the WebView.
        if (loginModle != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.GETMERCHANTXIEYI) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("入驻协议", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply that lacks success, or whose success is true but lacks data,
                        // throws JSONException, which is only printed.
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            ShowHtml.shows(storeAgreementWeb, jsonObject.getString("data"));
                        } else {
                            ToastUtils.showShortToast(context, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

            httpUtils.addParam("id", loginModle.getUserid());
            httpUtils.addParam("loginname", loginModle.getLoginname());
            httpUtils.addParam("token", loginModle.getToken());
            httpUtils.addParam("xieyiType", type);
            httpUtils.clicent();
        }


    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
