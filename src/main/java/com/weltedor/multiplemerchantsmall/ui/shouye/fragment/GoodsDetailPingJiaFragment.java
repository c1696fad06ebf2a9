/*
 * Shows one goods item's comments in a list, filtered by a comment status chosen with five radio
 * buttons. initContentView inflates and binds the layout and reads the goods id from the host
 * activity's intent. initView builds the RecyclerView and its adapter, and initLogic sends the
 * first request. Each filter click stores a status code in selectType and requests again. A
 * successful response replaces the adapter's data and updates the count and positive-rate labels.
 * Every request sends page 1 and limit 10, since page is never changed here.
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
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.GoodsCommentsAdapter2;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailCommetBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class GoodsDetailPingJiaFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding created in initContentView for the inflated view.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_pingjia)
    RelativeLayout rlPingJia;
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
    private LinearLayoutManager manager;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * page and selectType are sent as request parameters. selectType starts at "0" (all) and only
     * onViewClicked changes it.
     */
    int page = 1;
    String selectType = "0";
    List<GoodsDetailCommetBean.DataBean> list = new ArrayList<>();

    /**
     * Stays empty until initContentView runs; it becomes null if the activity's intent has no
     * "goodsId" extra.
     */
    String goodsId = "";

    /**
     * Arguments are set only for a non-null bundle. The goods id does not come from here, because
     * it is read from the activity intent.
     */
    public static GoodsDetailPingJiaFragment newInstance(Bundle bundle) {
        GoodsDetailPingJiaFragment fragment = new GoodsDetailPingJiaFragment();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodsdetail_pingjia, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The id comes from the host activity's intent, not from this fragment's arguments.
        goodsId = getActivity().getIntent().getStringExtra("goodsId");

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

    private GoodsCommentsAdapter2 shopCommentsAdapter;

    /**
     * 评价列表
     * <p>
     * id	M	用户id
     * loginname	M	用户名
     * token	M	登陆标识
     * goodsId	M	商品id
     * page	M	默认1
     * limit	M	默认10
     * commentStatus 0 全部  1好评  2中评  3差评 4有图
     */
    private void getComments() {

        HttpUtils utils = new HttpUtils(Contants.GETGOODSCOMMENTS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Skips the toast when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    showShortToast(R.string.wangluoyichang);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取商品评价 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException if "success" is missing, which the catch
                    // below logs. When success is false nothing is updated, so the previous list
                    // and labels stay on screen.
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        GoodsDetailCommetBean bean = new Gson().fromJson(response, GoodsDetailCommetBean.class);
                        // setNewData replaces the list instead of appending, which fits always
                        // requesting page 1. A filter change therefore shows only the newly
                        // filtered comments.
                        shopCommentsAdapter.setNewData(bean.getData());
                        tvPingjiaNum.setText("评价(" + bean.getCommentNum() + ")");
                        tvHaopinglv.setText("好评率：" + bean.getGoodsComment());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // User id, login name and token come from the login object held by MyApplication.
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


    /**
     * Creates the adapter that onResponse writes into; a response handled before this runs would
     * find shopCommentsAdapter null.
     */
    private void initComments() {
        manager = new LinearLayoutManager(context);
        rvPingjia.setLayoutManager(manager);
        rvPingjia.requestFocus();
        shopCommentsAdapter = new GoodsCommentsAdapter2(context);
        rvPingjia.setAdapter(shopCommentsAdapter);
    }

    /**
     * Each button maps to the status code listed in the comment on getComments. For example,
     * tapping the chaping button sets selectType to "3" and reloads the first page of those
     * comments.
     */
    @OnClick({R.id.tv_shaixuan_quanbu, R.id.tv_shaixuan_haoping, R.id.tv_shaixuan_zhongping, R.id.tv_shaixuan_chaping, R.id.tv_shaixuan_youtu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shaixuan_quanbu:
                selectType = "0";    //  0 全部  1好评  2中评  3差评 4有图
                getComments();
                break;
            case R.id.tv_shaixuan_haoping:
                selectType = "1";
                getComments();
                break;
            case R.id.tv_shaixuan_zhongping:
                selectType = "2";
                getComments();
                break;
            case R.id.tv_shaixuan_chaping:
                selectType = "3";
                getComments();
                break;
            case R.id.tv_shaixuan_youtu:
                selectType = "4";
                getComments();
                break;
        }
    }
}
