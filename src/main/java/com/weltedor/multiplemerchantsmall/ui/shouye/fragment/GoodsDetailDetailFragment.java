/*
 * Shows a product's rich-text description inside a WebView. initContentView inflates the layout,
 * configures the WebView and reads goodsId from the host activity's intent. initLogic then calls
 * getGoodsInfo, which posts the logged-in user's id and token together with that goodsId. On a
 * successful reply it hands the returned goodsDesc HTML to ShowHtml for display in the same
 * WebView. Both goodsWeb and goodsId must be set before the request is built, because the
 * parameters and the callback read them.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ShowHtml;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文详情
 */
public class GoodsDetailDetailFragment extends BaseFragment {
    Unbinder unbinder;
    WebView goodsWeb;

    /**
     * Makes initImages run at most once per fragment instance even if initLogic is called again;
     * getGoodsInfo is outside this guard and is requested on every call.
     */
    private boolean isLoad = false;

    String goodsId = "";

    /**
     * 获取实例
     *
     * @param bundle 外部通过bundle传递过来的参数，如果没有传null
     * @return 当前fragment的对象
     */
    public static GoodsDetailDetailFragment newInstance(Bundle bundle) {
        GoodsDetailDetailFragment fragment = new GoodsDetailDetailFragment();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodsdetail_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        goodsWeb = (WebView) view.findViewById(R.id.webView_goods);
        goodsWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        goodsWeb.getSettings().setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE the WebView does not use its cache, so resources are fetched from the
        // network on each load.
        goodsWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A wide viewport combined with overview mode makes the WebView start zoomed out so the
        // page width fits the view.
        goodsWeb.getSettings().setUseWideViewPort(true);
        // This replaces the NARROW_COLUMNS setting made above; only the last layout algorithm set
        // is in effect.
        goodsWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        goodsWeb.getSettings().setLoadWithOverviewMode(true);


        // goodsId comes from the activity's intent, not from this fragment's arguments;
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // goodsId parameter.
        goodsId = getActivity().getIntent().getStringExtra("goodsId");

        return view;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {
        if (!isLoad) {
            initImages();
            isLoad = true;
        }

        getGoodsInfo();
    }

    private void initImages() {

    }

    private void getGoodsInfo() {
        HttpUtils httpUtils = new HttpUtils(Contants.GETGOODSEETAIL) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only a toast is shown and the WebView keeps whatever it
                // already displays.
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("商品详情2", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The WebView is updated only when "success" is true; a false flag, or JSON
                    // that fails to parse (caught below), leaves the previous content in place.
                    if (jsonObject.getBoolean("success")) {
                        ShowHtml.shows(goodsWeb, jsonObject.getString("goodsDesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // getLogin() is dereferenced directly, so a login must exist before this request is built.
        httpUtils.addParam("id", MyApplication.getLogin().getUserid());
        httpUtils.addParam("token", MyApplication.getLogin().getToken());
        httpUtils.addParam("goodsId", goodsId);
        // Sends the request; the result arrives through onResponse or onError above.
        httpUtils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        String goods_id = bundle.getString("goods_id");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding created in initContentView.
        unbinder.unbind();
    }
}
