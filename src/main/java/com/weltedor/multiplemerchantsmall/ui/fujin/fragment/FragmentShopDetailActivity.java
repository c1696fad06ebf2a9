/*
 * Shows a shop's help-activity goods in a vertical list. initView finds the RecyclerView,
 * initLogic attaches a ZhuLiGoodsAdapter and requests the goods for the shop id read from the
 * "Shop_Id" argument, and the response replaces the adapter's data. Nothing is requested when no
 * login is stored.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.ZhuLiGoodsAdapter;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ZhuLiGoodsBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

/**
 * 帮助活动
 */

public class FragmentShopDetailActivity extends BaseFragment {
    Unbinder unbinder;
    private RecyclerView rv_zhuli_list;
    private ZhuLiGoodsBean bean;
    private ZhuLiGoodsAdapter adapter;
    private String mShopId;

    /**
     * Attaches the bundle as the fragment's arguments only when one is given, so a null bundle
     * leaves the fragment without arguments.
     */
    public static FragmentShopDetailActivity newInstance(Bundle bundle) {
        FragmentShopDetailActivity fragment = new FragmentShopDetailActivity();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopdetail_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        rv_zhuli_list = (RecyclerView) view.findViewById(R.id.rv_zhuli_list);

    }

    @Override
    protected void initLogic() {
        // The adapter is attached empty here and filled later by the request callback.
        adapter = new ZhuLiGoodsAdapter(getActivity());
        rv_zhuli_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_zhuli_list.setAdapter(adapter);
        getHelpGoods();
    }

    private void getHelpGoods() {
        LoginModle login = MyApplication.getLogin();
        // Without a stored login there is no user id or token to send, so no request is made and
        // the list stays empty.
        if (login != null) {

            HttpUtils utils = new HttpUtils(Contants.HELPGOODS) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("助力活动列表", response);
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, ZhuLiGoodsBean.class);
                    // A response without data leaves whatever the adapter already shows.
                    if (bean.getData() != null) {
                        adapter.setNewData(bean.getData());
                    }
                }
            };
            utils.addParam("id", login.getUserid());
            utils.addParam("shopId", mShopId);
            utils.addParam("token", login.getToken());
            // Sends the request with the user id, shop id and token added above.
            utils.clicent();
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // The shop id sent with the request; it stays null if the bundle holds no "Shop_Id".
        mShopId = bundle.getString("Shop_Id");
    }
}
