/*
 * Shows the rich-text detail of a group-buy activity in a WebView. The activity id is read from
 * the hosting activity's intent when the view is created, and initLogic then requests the detail
 * with the user's id and token. A successful reply's data string is rewritten so line breaks
 * render and images fit the width. It is then loaded as HTML with no base URL.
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团详情页
 */
public class TuanMiaoGoodsDetailDetailFragment extends BaseFragment {

    /**
     * Looked up directly with findViewById rather than through a ButterKnife field.
     */
    WebView goodsWeb;

    private boolean isLoad = false;
    Unbinder unbinder;
    /**
     * Filled from the hosting activity's intent extra activityId, not from this fragment's
     * arguments, and sent as the activityId parameter; if the extra is absent, getStringExtra
     * returns null and replaces this empty default.
     */
    String goodsId = "";

    public static TuanMiaoGoodsDetailDetailFragment newInstance(Bundle bundle) {
        TuanMiaoGoodsDetailDetailFragment tabFragment = new TuanMiaoGoodsDetailDetailFragment();
        if (bundle != null) {
            tabFragment.setArguments(bundle);
        }
        return tabFragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodsdetail_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        goodsWeb = (WebView) view.findViewById(R.id.webView_goods);
        goodsWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持javascript
        goodsWeb.getSettings().setJavaScriptEnabled(true);
        //不使用缓存
        goodsWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        goodsId = getActivity().getIntent().getStringExtra("activityId");
        // This later call replaces the NARROW_COLUMNS layout set above, so single-column layout is
        // the one in effect.
        goodsWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        return view;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {
        // isLoad keeps the one-time setup from repeating, while the detail is refetched on every
        // initLogic call.
        if (!isLoad) {
            initImages();
            isLoad = true;
        }
        getGoodsInfo();
    }

    private void getGoodsInfo() {
        HttpUtils httpUtils = new HttpUtils(Contants.GETACTIVITYDETAILINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("商品详情2", response);
                try {
                    JSONObject object = new JSONObject(response);
                    boolean b = object.getBoolean("success");
                    if (b) {
                        // getString throws JSONException if data is missing; the exception is only
                        // printed and the page keeps its previous content.
                        String special_content = object.getString("data");
                        goodsWeb.getSettings().setJavaScriptEnabled(true);
                        special_content = special_content.replaceAll("&", "");
                        special_content = special_content.replaceAll("\"", "\"");
                        special_content = special_content.replaceAll("<", "<");
                        special_content = special_content.replaceAll(">", ">");
                        // The pattern \n matches real newline characters, turning them into br
                        // tags so line breaks in the text show in the HTML.
                        special_content = special_content.replaceAll("\\n", "<br>");
                        // Gives every img tag a width of 100% so images scale to the WebView
                        // width; for example <img src=a> becomes <img width="100%" src=a>.
                        special_content = special_content.replaceAll("<img", "<img width=\"100%\"");
                        // With a null base URL the page has no origin, so relative links in the
                        // content do not resolve against the server.
                        goodsWeb.loadDataWithBaseURL(null, special_content, "text/html", "utf-8", null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", MyApplication.getLogin().getUserid());
        httpUtils.addParam("token", MyApplication.getLogin().getToken());
        httpUtils.addParam("activityId", goodsId);
        httpUtils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        extras.getString("goods_id");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initImages() {
    }

}
