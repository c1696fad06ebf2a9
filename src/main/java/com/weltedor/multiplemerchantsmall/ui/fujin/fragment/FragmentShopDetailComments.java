/*
 * Loads every goods comment for one shop and lists them vertically. initLogic builds the list,
 * adapter and request once, guarded by isLoade; the response replaces the adapter's data or shows
 * a no-data toast. No request is sent without a stored login, and the shop id comes from the
 * "Shop_Id" argument.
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
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.ShopCommentsAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailCommetBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

/**
 * 商家详情评论
 */

public class FragmentShopDetailComments extends BaseFragment {
    Unbinder unbinder;
    private String mShopId;
    private boolean isLoade;
    private RecyclerView rv_comments;
    private ShopCommentsAdapter shopCommentsAdapter;


    /**
     * Attaches the bundle as arguments only when it is non-null.
     */
    public static FragmentShopDetailComments newInstance(Bundle bundle) {
        FragmentShopDetailComments fragment = new FragmentShopDetailComments();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopdetail_pingjia, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initLogic() {
        // isLoade keeps the list setup and request to the first call, so returning to the fragment
        // reuses the loaded comments.
        if (!isLoade) {
            // The RecyclerView is looked up here rather than in initView, using the view and
            // context fields from BaseFragment.
            rv_comments = (RecyclerView) view.findViewById(R.id.rv_comments);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rv_comments.setLayoutManager(manager);
            getShopAllGoodsComment();
            rv_comments.requestFocus();
            shopCommentsAdapter = new ShopCommentsAdapter(context);
            rv_comments.setAdapter(shopCommentsAdapter);
            // Set even if the request later fails, so a failed load is not retried by initLogic.
            isLoade = true;
        }
    }

    /**
     * 商家全部商品评论
     */
    private void getShopAllGoodsComment() {
        LoginModle login = MyApplication.getLogin();
        // Without a login there is no user id or token to send, so nothing is requested.
        if (login == null) {
            return;
        }
        HttpUtils utils = new HttpUtils(Contants.GOODSCOMMENT) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("商品评论", response);
                // login is already non-null here, since the method returned earlier otherwise.
                if (login != null) {
                    GoodsDetailCommetBean bean = new Gson().fromJson(response, GoodsDetailCommetBean.class);
                    // A response whose data is null shows the no-data toast and leaves the list as
                    // it was.
                    if (bean.getData() != null) {
                        shopCommentsAdapter.setNewData(bean.getData());
                    } else {
                        showShortToast("暂无数据");

                    }
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", mShopId);
        // Sends the request with the user id, token and shop id added above.
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        this.mShopId = bundle.getString("Shop_Id");
    }
}
