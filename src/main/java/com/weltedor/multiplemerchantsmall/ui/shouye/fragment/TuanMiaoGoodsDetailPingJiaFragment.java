/*
 * Loads and shows the comments for one goods item, with a filter the user picks from a row of
 * radio buttons. initContentView binds the views and copies goodsId from the host activity,
 * initComments installs the RecyclerView adapter, and getComments posts the request. Each filter
 * click stores a new commentStatus code in selectType and fetches again. A successful response
 * replaces the adapter's rows and updates the comment count and rating labels, so the adapter must
 * exist before any response arrives.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.GoodsCommentsAdapter2;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TuanMiaoGoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailCommetBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TuanMiaoGoodsDetailPingJiaFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_pingjia_num)
    TextView tvPingjiaNum;
    @BindView(R.id.tv_haopinglv)
    TextView tvHaopinglv;
    @BindView(R.id.tv_shaixuan_quanbu)
    RadioButton tvShaixuanQuanbu;
    @BindView(R.id.tv_shaixuan_haoping)
    RadioButton tvShaixuanHaoping;
    @BindView(R.id.tv_shaixuan_zhongping)
    RadioButton tvShaixuanZhongping;
    @BindView(R.id.tv_shaixuan_chaping)
    RadioButton tvShaixuanChaping;
    @BindView(R.id.tv_shaixuan_youtu)
    RadioButton tvShaixuanYoutu;
    @BindView(R.id.rv_pingjia)
    RecyclerView rvPingjia;
    @BindView(R.id.rl_pingjia)
    RelativeLayout rlPingJia;
    private LinearLayoutManager manager;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private GoodsCommentsAdapter2 shopCommentsAdapter;
    /**
     * Sent as the page parameter; each request asks for at most 10 comments from this page.
     */
    int page = 1;
    /**
     * Sent as commentStatus. onViewClicked sets it to a value from "0" to "4", and it starts at
     * "0", the all-comments filter.
     */
    String selectType = "0";
    List<GoodsDetailCommetBean.DataBean> list = new ArrayList<>();
    /**
     * Stays empty until initContentView copies the id from the host activity; a request sent
     * before that carries an empty goodsId.
     */
    String goodsId = "";

    /**
     * Arguments are attached only when bundle is non-null, so a null bundle leaves getArguments()
     * returning null.
     */
    public static TuanMiaoGoodsDetailPingJiaFragment newInstance(Bundle bundle) {
        TuanMiaoGoodsDetailPingJiaFragment fragment = new TuanMiaoGoodsDetailPingJiaFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodsdetail_pingjia, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be TuanMiaoGoodsDetailActivity. Any other host throws
        // ClassCastException here, before any request is built.
        goodsId = ((TuanMiaoGoodsDetailActivity) getActivity()).goodsId;
        return view;
    }

    @Override
    protected void initView(View view) {

        initComments();
    }

    @Override
    protected void initLogic() {

        getComments();
    }

    /**
     * Builds a request with the logged-in user's id, loginname and token from
     * MyApplication.getLogin(), plus goodsId, page, a limit of 10 and the current filter, then
     * sends it. The anonymous callbacks handle the outcome.
     */
    private void getComments() {


        HttpUtils utils = new HttpUtils(Contants.GETGOODSCOMMENTS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast; the list and labels keep their previous
                // contents.
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取商品评价 ", response);
                try {
                    // Only a success flag of true leads to parsing. False leaves the view
                    // unchanged, and malformed JSON is caught and printed.
                    boolean status = new JSONObject(response).getBoolean("success");
                    if (status) {
                        GoodsDetailCommetBean bean = new Gson().fromJson(response, GoodsDetailCommetBean.class);
                        // setNewData replaces the rows rather than appending, so after a filter
                        // change only that filter's results are shown.
                        shopCommentsAdapter.setNewData(bean.getData());
                        // For example, a commentNum of 12 shows "评价(12)".
                        tvPingjiaNum.setText("评价("+bean.getCommentNum() + ")");
                        tvHaopinglv.setText("好评率：" + bean.getGoodsComment());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("goodsId", goodsId);
        utils.addParam("page", page + "");
        utils.addParam("limit", "10");
        utils.addParam("commentStatus", selectType + "");
        utils.clicent();


    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }


    private void initComments() {


        manager = new LinearLayoutManager(context);
        rvPingjia.setLayoutManager(manager);
        rvPingjia.requestFocus();
        // onResponse writes into this adapter, so it must be created before the first response
        // comes back.
        shopCommentsAdapter = new GoodsCommentsAdapter2(context);
        rvPingjia.setAdapter(shopCommentsAdapter);
    }


    /**
     * Every button sets its own commentStatus code and refetches at once. page is not reset here,
     * so the request reuses its current value.
     */
    @OnClick({R.id.tv_shaixuan_quanbu, R.id.tv_shaixuan_haoping, R.id.tv_shaixuan_zhongping, R.id.tv_shaixuan_chaping, R.id.tv_shaixuan_youtu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //全部评论
            case R.id.tv_shaixuan_quanbu:
                selectType = "0";
                getComments();
                break;
            //好评
            case R.id.tv_shaixuan_haoping:
                selectType = "1";
                getComments();
                break;
            //中评
            case R.id.tv_shaixuan_zhongping:
                selectType = "2";
                getComments();
                break;
            //差评
            case R.id.tv_shaixuan_chaping:
                selectType = "3";
                getComments();
                break;
            //有图
            case R.id.tv_shaixuan_youtu:
                selectType = "4";
                getComments();
                break;
        }
    }




}
