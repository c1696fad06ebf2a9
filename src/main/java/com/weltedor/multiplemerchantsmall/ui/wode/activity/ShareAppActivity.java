/*
 * Fetches the app's download link, draws it as a QR code and lets the user share it as a web page.
 * initLogic starts getAppUrl, whose success handler stores the link in appUrl and sets the QR
 * bitmap. The share button does nothing until appUrl is set. After that it opens
 * ShareDialogFragment, whose four callbacks each pick a platform and call showShare.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.zxing.WriterException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ShareDialogFragment;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享应用：下载地址的二维码，并可分享给好友
 */
public class ShareAppActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Null until getAppUrl succeeds; it gates sharing and is the link used by both the QR code and
     * the shared page.
     */
    private String appUrl;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_app);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        getAppUrl();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void getAppUrl() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETAPPURL) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // Here data is read as a plain string, not as an object.
                        appUrl = jsonObject.getString("data");
                        // MyApplication.createQRCode declares WriterException, which is caught
                        // together with JSONException below. In either case the error is only
                        // printed and the image stays as it was.
                        ivErweima.setImageBitmap(MyApplication.createQRCode(appUrl, 500));
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException | WriterException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.clicent();
    }

    /**
     * The back icon and the share text use this one handler, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // Returning quietly covers both a request still in flight and one that failed,
                // since appUrl is assigned only on success.
                if (appUrl == null) {
                    return;
                }
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.show(getFragmentManager());
                shareDialogFragment.setDialogClickListener(new ShareDialogFragment.DialogClickListener() {
                    @Override
                    public void QQ() {
                        showShare(SHARE_MEDIA.QQ);
                    }

                    @Override
                    public void WeiXin() {
                        showShare(SHARE_MEDIA.WEIXIN);
                    }

                    @Override
                    public void QQZone() {
                        showShare(SHARE_MEDIA.QZONE);
                    }

                    @Override
                    public void WeiXinQuan() {
                        showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                });
                break;
        }
    }

    /**
     * Builds a UMWeb page for appUrl, titled with the app_name string and described as 快来下载 plus
     * that name, then shares it to the chosen platform. For example, QQZone passes
     * SHARE_MEDIA.QZONE.
     */
    private void showShare(SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(appUrl);
        web.setTitle(getString(R.string.app_name));
        web.setDescription("快来下载" + getString(R.string.app_name));
        // All four UMShareListener methods are empty, so start, success, error and cancel give no
        // feedback on this screen.
        new ShareAction(context).withMedia(web).setPlatform(share_media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }
}
