/*
 * Builds a two-pane goods picker for a shop: a category list, and a flat goods list with sticky
 * category headers, kept in step both ways. One network response fills both lists; its categories
 * are flattened into goodsitemEntities while titlePois records where each category's first good
 * sits. Tapping a category smooth-scrolls the goods list, and scrolling the goods list highlights
 * the matching category, with isOnClick muting the second path while a tap-driven scroll settles.
 * Cart events from EventBus are passed to the goods adapter, and isDestroy stops network callbacks
 * from touching the fragment after onDestroy.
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
import android.widget.AbsListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.RecycleGoodsCategoryListAdapter;
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.RightMenuAdapter;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.AddGoodsEventShop;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ChooseGoodsBean;
import com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods.BigramHeaderAdapter;
import com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods.OnHeaderClickListener;
import com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods.StickyHeadersBuilder;
import com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods.StickyHeadersItemDecoration;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家详情选购商品
 */

public class FragmentShopDetailChoiceGoods extends BaseFragment {

    private List<ChooseGoodsBean.DataBean> goodscatrgoryEntities = new ArrayList<>();
    private List<ChooseGoodsBean.DataBean.LmgoodsBean> goodsitemEntities = new ArrayList<>();
    private RecyclerView mGoodsCategoryList;
    private RecyclerView mGoodsRecycleView;
    private RecycleGoodsCategoryListAdapter mGoodsCategoryListAdapter;
    private StickyHeadersItemDecoration top;
    private RightMenuAdapter rightMenuAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private BigramHeaderAdapter headerAdapter;
    private int lastTitlePoi;
    private String mShopId;
    private boolean isDestroy;
    private RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Flattened index of the first good of each category that has goods, in category order; for
     * categories holding 2 and 3 goods it becomes [0, 2].
     */
    private List<Integer> titlePois = new ArrayList<>();
    /**
     * Last scroll state reported to the goods list's scroll listener.
     */
    private int isnum;
    /**
     * Set only after a successful load, so initLogic does not request and append the goods a
     * second time.
     */
    private boolean isLoade = false;
    /**
     * True from a category tap until a scroll event arrives outside the settling state, so the
     * tap's own smooth scroll does not move the highlight.
     */
    private boolean isOnClick = false;

    public static FragmentShopDetailChoiceGoods newInstance(Bundle bundle) {
        FragmentShopDetailChoiceGoods fragment = new FragmentShopDetailChoiceGoods();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopdetail_choicegoods, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        mGoodsCategoryList = (RecyclerView) view.findViewById(R.id.goods_category_list);
        mGoodsRecycleView = (RecyclerView) view.findViewById(R.id.goods_recycleView);
    }

    @Override
    protected void initLogic() {
        // Requests goods only until a load has succeeded; a failed or unsuccessful response leaves
        // isLoade false, so a later initLogic tries again.
        if (!isLoade) {
            getChooseGoods();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addEventBus(AddGoodsEventShop callBack) {
        rightMenuAdapter.shopCarEvent(callBack);
    }

    private void getChooseGoods() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.ChOOSEGOODS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Skips the toast once the fragment is destroyed.
                if (!isDestroy) {
                    showShortToast(R.string.wangluoyichang);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getChooseGoods", response);
                if (!isDestroy) {
                    ChooseGoodsBean ballWelfare = new Gson().fromJson(response, ChooseGoodsBean.class);
                    if (ballWelfare.isSuccess()) {

                        // Each good's count is added to the host activity's allgoodsNum; the null
                        // check skips this when the fragment has no activity.
                        ShopDetailActivity shopDetailActivity = (ShopDetailActivity) getActivity();
                        // k is the category index stamped on every good, j is the running
                        // flattened index, and i is reset to 0 for each category so only its first
                        // good is recorded in titlePois.
                        int k = 0; // 分类序号
                        int i = 0;
                        int j = 0;
                        goodscatrgoryEntities = ballWelfare.getData();
                        for (ChooseGoodsBean.DataBean goodscatrgoryEntity : goodscatrgoryEntities) {
                            i = 0;
                            for (ChooseGoodsBean.DataBean.LmgoodsBean goodsitemEntity : goodscatrgoryEntity.getLmgoods()) {
                                //显示商品数字
                                if (shopDetailActivity != null) {
                                    shopDetailActivity.allgoodsNum += goodsitemEntity.getGoodsNum();
                                }
                                if (i == 0) {
                                    titlePois.add(j);
                                    // j + 1 is at least 1, so i stays non-zero for the rest of
                                    // this category.
                                    i = j + 1;
                                }
                                // Tags the good with the index k of the category it belongs to.
                                goodsitemEntity.setId(k);
                                goodsitemEntities.add(goodsitemEntity);

                                j = j + 1;
                            }
                            k = k + 1;
                        }
                        mGoodsCategoryListAdapter = new RecycleGoodsCategoryListAdapter(goodscatrgoryEntities, getActivity());
                        mGoodsCategoryList.setLayoutManager(new LinearLayoutManager(getActivity()));

                        mGoodsCategoryList.setAdapter(mGoodsCategoryListAdapter);

                        mGoodsCategoryListAdapter
                                .setOnItemClickListener(new RecycleGoodsCategoryListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int poi) {
                                        isOnClick = true;
                                        // The target adds the category index to its first good's
                                        // index: with titlePois [0, 2, 5], a tap on category 1
                                        // scrolls to 2 + 1 = 3. Taps past the recorded list only
                                        // move the highlight.
                                        if (poi < titlePois.size()) {
                                            mGoodsRecycleView.getLayoutManager().smoothScrollToPosition(mGoodsRecycleView, null, titlePois.get(poi) + poi);
                                        }
                                        mGoodsCategoryListAdapter.setCheckPosition(poi);
                                    }
                                });
                        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        mGoodsRecycleView.setLayoutManager(mLinearLayoutManager);
                        rightMenuAdapter = new RightMenuAdapter(getActivity(), goodsitemEntities, goodscatrgoryEntities, mShopId);
                        headerAdapter = new BigramHeaderAdapter(getActivity(), goodsitemEntities, goodscatrgoryEntities);

                        // The decoration draws headers from headerAdapter over the goods list; the
                        // click listener ignores header clicks.
                        top = new StickyHeadersBuilder()
                                .setAdapter(rightMenuAdapter)
                                .setRecyclerView(mGoodsRecycleView)
                                .setStickyHeadersAdapter(headerAdapter)
                                .setOnHeaderClickListener(new OnHeaderClickListener() {
                                    @Override
                                    public void onHeaderClick(View header, long headerId) {

                                    }
                                }).build();
                        mGoodsRecycleView.addItemDecoration(top);
                        mGoodsRecycleView.setAdapter(rightMenuAdapter);
                        mGoodsRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // Saved so onScrolled can tell whether a tap-driven smooth scroll
                                // is still settling.
                                isnum = newState;
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // Every category whose first good is at or above the top visible
                                // row is set in turn, so the last match wins: with titlePois [0,
                                // 2, 5] and first visible row 3, categories 0 then 1 are set and 1
                                // stays highlighted.
                                for (int i = 0; i < titlePois.size(); i++) {
                                    if (mLinearLayoutManager.findFirstVisibleItemPosition() >= titlePois.get(i)) {
                                        if (!isOnClick)
                                            mGoodsCategoryListAdapter.setCheckPosition(i);
                                    }
                                }
                                // Clears the tap flag once the list is dragging or idle, handing
                                // highlight control back to scrolling.
                                if (isnum != RecyclerView.SCROLL_STATE_SETTLING) {
                                    isOnClick = false;
                                }
                            }
                        });
                        // Marked loaded only after both lists and their adapters are built.
                        isLoade = true;
                    }
                }
            }
        };
        // Requires a stored login, since its user id and token are read directly.
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("shopId", mShopId);
        httpUtils.clicent();

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mShopId = bundle.getString("Shop_Id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        // Registered once the view exists and unregistered in onDestroy, so cart events arrive
        // while the fragment lives.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the fragment as gone so pending network callbacks do nothing.
        isDestroy = true;
        EventBus.getDefault().unregister(this);
    }


    /**
     * Maps the first visible row of an AbsListView to a category highlight by that good's goods
     * id, redrawing the category list only when the id differs from lastTitlePoi.
     */
    private class MyOnGoodsScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (lastTitlePoi != goodsitemEntities.get(firstVisibleItem).getGoodsId()) {
                lastTitlePoi = goodsitemEntities.get(firstVisibleItem).getGoodsId();
                mGoodsCategoryListAdapter.setCheckPosition(goodsitemEntities.get(firstVisibleItem).getGoodsId());
                mGoodsCategoryListAdapter.notifyDataSetChanged();
            }
        }
    }
}
