/*
 * Shows a web page in a WebView from the "url" extra, and finishes when the back image is tapped.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;

/**
 * 轮播图链接页：在网页中打开广告链接 (extra "url")
 */
public class BannerLinkActivity extends BaseActivity {
    @BindView(R.id.banner_web)
    WebView bannerWeb;
    @BindView(R.id.fanhui)
    ImageView fanhui;

    private String url;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_banner_link);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLogic() {
        // url comes from getBundleExtras. When it is null, nothing is loaded and the WebView stays
        // blank.
        if (url != null) {
            bannerWeb.loadUrl(url);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null for a missing key, and initLogic's null check handles that case.
        url = extras.getString("url");
    }

    @OnClick(R.id.fanhui)
    public void onViewClicked() {
        finish();
    }
}
