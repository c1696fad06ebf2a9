/*
 * Shows a category's nearby goods or nearby shops under an advertising banner, fetching each list
 * page by page from the server. Only one list is visible at a time: a RefreshFujin event received
 * over EventBus chooses goods or shops, reloads its first page and records the choice in
 * isGoodsVisbilly. The sort radio buttons and the filter link act on whichever list that flag
 * names. Every request sends the category id from the arguments plus the city and coordinates from
 * the login model, so nothing is requested until MyApplication.getLogin() returns a login. Each
 * list keeps its own page counter, which advances only after a successful response.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.FujinGoodsListAdapter;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.FunJinGoodsList;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.NormalMultipleEntity;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.RefreshFujin;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TwoClassNewActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.ShopsListAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.HomeBannerBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TuiJanShopsBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近 - 分类
 */

public class FuJinClassFragment extends BaseFragment {
    /**
     * Layout mode of the goods list: 0 is a single vertical column and 1 is a two-column grid. The
     * value is passed to the goods adapter whenever it changes.
     */
    private int type = 0;

    /**
     * Set once the first-time setup in initLogic has run, so later calls to initLogic do nothing.
     */
    private boolean isLoade = false;
    /**
     * Supplies the city and the longitude/latitude sent with every request. It is re-read from
     * MyApplication in initLogic and on each refresh event.
     */
    private LoginModle loginModle;
    private FujinGoodsListAdapter fujinGoodsListAdapter;
    List<String> listBanner = new ArrayList<>();
    List<String> listBannerUrl = new ArrayList<>();
    private List<NormalMultipleEntity> strings;
    private ShopsListAdapter shopsListAdapter;
    /**
     * Next shop page to request, starting at 1. A value of 1 means the next response replaces the
     * shop list instead of appending to it.
     */
    private int shopspage = 1;
    /**
     * Next goods page to request, with the same rule: page 1 replaces the goods list and later
     * pages append to it.
     */
    private int goodspage = 1;
    /**
     * Category id taken from the "class_id" argument. If the argument is absent, getString yields
     * null and the "" + catId request parameters become the text "null".
     */
    private String catId = "";
    /**
     * True while the goods list is the visible one. The sort buttons and the filter link read it
     * to decide which list they act on.
     */
    private boolean isGoodsVisbilly = false;

    /**
     * Builds the fragment. A null bundle leaves the fragment with no arguments set.
     */
    public static FuJinClassFragment newInstance(Bundle args) {
        FuJinClassFragment fragment = new FuJinClassFragment();
        if (args != null)
            fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.fujin_class_list)
    RecyclerView fujinClassList;
    @BindView(R.id.fujin_shop_list)
    RecyclerView fujinShosList;
    Unbinder unbinder1;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.radio_1)
    RadioButton radio1;
    @BindView(R.id.radio_2)
    RadioButton radio2;
    @BindView(R.id.radio_3)
    RadioButton radio3;
    @BindView(R.id.iv_list_type)
    ImageView ivListType;

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fujin_class, container, false);
        unbinder1 = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so refresh events arrive for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {
        loginModle = MyApplication.getLogin();
        // Setup needs the login model for its request parameters. Without a login nothing is built
        // and isLoade stays false, so a later call to initLogic can still run the setup.
        if (!isLoade && loginModle != null) {
            // The first radio button matches the default empty sortType, so the first shop request
            // is unsorted.
            radio1.setChecked(true);
            initGoodsList();
            initShopsList();
            shopspage = 1;
            getShops(true);
            // The shops list is the one loaded first, and the layout toggle only applies to goods,
            // so the toggle starts hidden.
            ivListType.setVisibility(View.GONE);
            getBannerPics();
            isLoade = true;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        catId = extras.getString("class_id");
    }

    /**
     * Creates the goods adapter in the vertical layout that matches type 0. Tapping an item opens
     * goods detail, and scrolling to the end requests the next goods page.
     */
    private void initGoodsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fujinClassList.setLayoutManager(linearLayoutManager);

        fujinGoodsListAdapter = new FujinGoodsListAdapter(context,R.layout.item_fujin_list_grid);
        fujinClassList.setAdapter(fujinGoodsListAdapter);
        fujinGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items come from the goods response as FunJinGoodsList.DataBean, so the cast
                // matches what getGoods puts into this adapter.
                FunJinGoodsList.DataBean dataBean = (FunJinGoodsList.DataBean) adapter.getItem(position);
                // The "" + prefix sends both ids as strings, whatever their type in the bean.
                startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("goodsId", "" + dataBean.getGoodsId())
                        .putExtra("shopId", "" + dataBean.getShopId()));
            }
        });
        fujinGoodsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getGoods(false);
            }
        }, fujinClassList);
    }

    /**
     * Creates the shop adapter. Tapping a shop opens its detail screen with its shopId, and
     * load-more requests the next shop page through getShops(false).
     */
    private void initShopsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fujinShosList.setLayoutManager(linearLayoutManager);

        shopsListAdapter = new ShopsListAdapter(context);
        fujinShosList.setAdapter(shopsListAdapter);
        shopsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TuiJanShopsBean.DataBean dataBean = (TuiJanShopsBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("shopId", dataBean.getShopId());
                readyGo(ShopDetailActivity.class, bundle);
            }
        });
        shopsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getShops(false);
            }
        }, fujinClassList);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Configures the banner from listBanner and starts it. getBannerPics calls this only once at
     * least one picture has arrived.
     */
    private void initBanner() {
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The same default image is shown while a picture loads and when it fails.
                Glide.with(context).load(path).crossFade().placeholder(R.mipmap.morentu).error(R.mipmap.morentu).into(imageView);
            }
        });
        //设置图片集合
        mBanner.setImages(listBanner);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        mBanner.setDelayTime(2000);
        // With the 2000 ms delay set above, slides advance every two seconds.
        mBanner.isAutoPlay(true);
        //设置样式
        mBanner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A null, "0" or empty shopId counts as no shop, so the tap shows a toast instead
                // of opening ShopDetailActivity. The index is valid because listBannerBean is
                // filled in the same loop as listBanner.
                if (listBannerBean.get(position).getShopId() == null || listBannerBean.get(position).getShopId().equals("0") || listBannerBean.get(position).getShopId().equals("")) {
                    showShortToast("查询不到此店铺");
                } else {
                    startActivity(new Intent(context, ShopDetailActivity.class).putExtra("shopId", listBannerBean.get(position).getShopId()));
                }
            }
        })
                //必须最后调用的方法，启动轮播图。
                .start();
    }

    /**
     * Holds the full banner records in the same order as the pictures in listBanner, so a banner
     * position maps straight to its shop.
     */
    List<HomeBannerBean.DataBean> listBannerBean = new ArrayList<>();
    /**
     * Sort code sent with both list requests: "" for the first radio button, "3" for the second
     * and "4" for the third.
     */
    String sortType = "";

    /**
     * Each sort button stores its code and then reloads page 1 of the visible list with the new
     * order. The list-type icon switches goods between list and grid, and the filter link opens
     * the category screen for goods or for shops.
     */
    @OnClick({R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.iv_list_type, R.id.tv_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_1:
                sortType = "";
                if (isGoodsVisbilly){
                    // The page counter is reset before the request so the response replaces the
                    // current items instead of being appended to them.
                    goodspage = 1;
                    getGoods(true);
                }else{
                    shopspage = 1;
                    getShops(true);
                }
                break;
            case R.id.radio_2:
                sortType = "3";
                if (isGoodsVisbilly){
                    goodspage = 1;
                    getGoods(true);
                }else{
                    shopspage = 1;
                    getShops(true);
                }
                break;
            case R.id.radio_3:
                sortType = "4";
                if (isGoodsVisbilly){
                    goodspage = 1;
                    getGoods(true);
                }else{
                    shopspage = 1;
                    getShops(true);
                }
                break;
            // Toggles type between 0 and 1. Each change swaps the layout manager and tells the
            // adapter, and the icon then shows the other mode, for example the grid icon while the
            // list is shown.
            case R.id.iv_list_type:
                if (type == 1) {
                    ivListType.setImageResource(R.mipmap.btn_sy_gongge_n);
                    type = 0;
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    fujinClassList.setLayoutManager(linearLayoutManager);
                    fujinGoodsListAdapter.setType(type);
                } else {
                    ivListType.setImageResource(R.mipmap.btn_sy_liebiao_n);
                    type = 1;
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(context,2);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    fujinClassList.setLayoutManager(linearLayoutManager);
                    fujinGoodsListAdapter.setType(type);
                }
                break;
            case R.id.tv_shaixuan:
                // TwoClassNewActivity gets "1" when goods are visible and "2" when shops are
                // visible.
                if (isGoodsVisbilly){
                    startActivity(new Intent(context,TwoClassNewActivity.class)
                    .putExtra("type","1"));
                }else {
                    startActivity(new Intent(context,TwoClassNewActivity.class)
                            .putExtra("type","2"));
                }


                break;
        }
    }

    /**
     * Handles list switching on the main thread. isShangpin() true shows goods, false shows shops,
     * and each branch reloads page 1 of the list it reveals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshFujin refreshFujin) {
        loginModle = MyApplication.getLogin();
        if (loginModle != null) {
            if (refreshFujin.isShangpin()) {
                // The adapters exist only after initLogic has run with a login. Before that, the
                // event changes neither the visible list nor isGoodsVisbilly.
                if (fujinGoodsListAdapter != null){
                    goodspage = 1;
                    getGoods(true);
                    isGoodsVisbilly = true;
                    fujinClassList.setVisibility(View.VISIBLE);
                    fujinShosList.setVisibility(View.GONE);
                    ivListType.setVisibility(View.VISIBLE);
                }
            }else {
                if (shopsListAdapter != null){
                    shopspage = 1;
                    getShops(true);
                    isGoodsVisbilly = false;
                    fujinClassList.setVisibility(View.GONE);
                    fujinShosList.setVisibility(View.VISIBLE);
                    ivListType.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 商品
     */
    private void getGoods(final boolean isRefresh) {
        // Requests one page of nearby goods. isRefresh only affects error handling: a failed
        // load-more is reported to the adapter, while a failed first page just shows the network
        // toast.
        HttpUtils utils = new HttpUtils(Contants.GET_NEAR_GOODS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isRefresh) {
                    fujinGoodsListAdapter.loadMoreFail();
                }
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("附近 - 推荐商品", response);
                try {
                    boolean status = new JSONObject(response).getBoolean("success");
                    if (status) {
                        FunJinGoodsList funJinGoodsList = new Gson().fromJson(response, FunJinGoodsList.class);
                        // Replacing or appending is decided by goodspage at the moment the
                        // response arrives, not by isRefresh.
                        if (goodspage == 1) {
                            fujinGoodsListAdapter.setNewData(funJinGoodsList.getData());
                        } else {
                            fujinGoodsListAdapter.addData(funJinGoodsList.getData());
                        }

                        // A full page of 20 or more items lets the adapter ask for more. For
                        // example, page 1 with 20 items sets goodspage to 2, and a following page
                        // with 7 items appends them and ends loading.
                        if (funJinGoodsList.getData().size() >= 20) {
                            fujinGoodsListAdapter.loadMoreComplete();
                        } else {
                            fujinGoodsListAdapter.loadMoreEnd();
                        }
                        // The counter advances only when "success" is true. On a false flag or a
                        // JSONException the list and the page number stay as they were.
                        goodspage = goodspage + 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("sortType",sortType);
        utils.addParam("city", loginModle.getMyCity());
        utils.addParam("pageNum", "" + goodspage);
        utils.addParam("catId", "" + catId);
        // The location is sent as "longitude,latitude" in that order.
        utils.addParam("memberLocation", loginModle.getMyLongitude() + "," + loginModle.getMyLatitude());
        utils.clicent();
    }

    /**
     * Same paging scheme as getGoods, but it returns early without a login, and its page size is
     * 10.
     */
    private void getShops(final boolean isRefresh) {
        if (loginModle == null) {
            return;
        }
        HttpUtils utils = new HttpUtils(Contants.GET_NEAR_SHOPS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isRefresh) {
                    shopsListAdapter.loadMoreFail();
                }
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("附近 - 推荐店铺", response);
                try {
                    boolean status = new JSONObject(response).getBoolean("success");
                    if (status) {
                        TuiJanShopsBean bean = new Gson().fromJson(response, TuiJanShopsBean.class);
                        if (shopspage == 1) {
                            shopsListAdapter.setNewData(bean.getData());
                        } else {
                            shopsListAdapter.addData(bean.getData());
                        }


                        // Fewer than 10 shops means there are no more pages, so the adapter stops
                        // offering load-more.
                        if (bean.getData().size() >= 10) {
                            shopsListAdapter.loadMoreComplete();
                        } else {
                            shopsListAdapter.loadMoreEnd();
                        }
                        shopspage = shopspage + 1;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        utils.addParam("sortType",sortType);
        utils.addParam("city", loginModle.getMyCity());
        utils.addParam("pageNum", "" + shopspage);
        utils.addParam("catId", "" + catId);
        utils.addParam("memberLocation", loginModle.getMyLongitude() + "," + loginModle.getMyLatitude());
        utils.clicent();
    }

    /**
     * 顶部轮播
     */
    private void getBannerPics() {
        // Fetches the banner ads for the user's city. It rebuilds the three banner lists together
        // so their indexes stay aligned, then starts the banner.
        HttpUtils utils = new HttpUtils(Contants.FUJIN_TOP_GUANGGAO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("轮播图 ", response);
                try {
                    boolean status = new JSONObject(response).getBoolean("success");
                    if (status) {
                        HomeBannerBean bean = new Gson().fromJson(response, HomeBannerBean.class);

                        // All three lists are cleared before filling, so a repeated response
                        // replaces the banners instead of adding duplicates.
                        listBanner.clear();
                        listBannerUrl.clear();
                        listBannerBean.clear();
                        if (bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                listBanner.add(bean.getData().get(i).getAdPic());
                                listBannerUrl.add(bean.getData().get(i).getAdPicUrl());
                                listBannerBean.add(bean.getData().get(i));
                            }
                        }
                        // An empty result leaves the banner unstarted, and it keeps no clickable
                        // positions because listBannerBean is empty.
                        if (listBanner != null && listBanner.size() > 0) {
                            initBanner();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Uses only the city; unlike the list requests it sends no category, sort or location.
        utils.addParam("city",loginModle.getMyCity());
        utils.clicent();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }
}
