/*
 * Builds a merchant-mall home screen made of six remote sections: a scrolling notice, a category
 * grid, a picture banner, six fixed ad slots, a flash-sale row and a group-buy row, plus a pager
 * with two list tabs. The first initLogic sets up the adapters and listeners once, then starts one
 * HTTP request per section. Each request sends the user id, token and usually city from
 * MyApplication.getLogin(). Each callback returns early once isDestroy is set, checks the JSON
 * "success" flag, parses with Gson into list fields and updates its views. Pull-to-refresh and
 * refreshData repeat the six requests, and click handlers read back the stored lists to open
 * detail screens.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.adapter.BaseFragmentStatePagerAdapter;
import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.base.adev.view.NoticeView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.MiaoShaActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TuanGouActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TuanMiaoGoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.HomeClassAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.MiaoShaAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.TuanGouAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GongGaoBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.HomeBannerBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.MidlleGuangGao;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.SecendActorBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TuanGouBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TwoClassBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.MyPageIndicator;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.PageGridView;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des: 主页面
 */
public class HomeClassFragment extends BaseFragment {

    /**
     * Message code that the pull-to-refresh listener posts to handler; handler ignores any other
     * what value.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    @BindView(R.id.iv_zhuanqutupian1)
    ImageView                     ivZhuanqutupian1;
    @BindView(R.id.iv_zhuanqutupian2)
    ImageView ivZhuanqutupian2;
    @BindView(R.id.iv_zhuanqutupian3)
    ImageView ivZhuanqutupian3;
    @BindView(R.id.iv_zhuanqutupian4)
    ImageView ivZhuanqutupian4;
    @BindView(R.id.iv_zhuanqutupian5)
    ImageView ivZhuanqutupian5;
    @BindView(R.id.iv_zhuanqutupian6)
    ImageView ivZhuanqutupian6;
    @BindView(R.id.tv_zhuanqu1)
    TextView  tvZhuanqu1;
    @BindView(R.id.tv_zhuanqu2)
    TextView  tvZhuanqu2;
    @BindView(R.id.tv_zhuanqu3)
    TextView  tvZhuanqu3;
    @BindView(R.id.tv_zhuanqu4)
    TextView  tvZhuanqu4;
    @BindView(R.id.tv_zhuanqu5)
    TextView  tvZhuanqu5;
    @BindView(R.id.tv_zhuanqu6)
    TextView  tvZhuanqu6;
    @BindView(R.id.ll_mianfei1)
    RelativeLayout    llMianFei1;
    @BindView(R.id.ll_mianfei2)
    RelativeLayout    llMianfei2;
    @BindView(R.id.ll_mianfei3)
    RelativeLayout    llMianfei3;
    @BindView(R.id.ll_mianfei4)
    RelativeLayout    llMianfei4;
    @BindView(R.id.ll_mianfei5)
    RelativeLayout    llMianfei5;
    @BindView(R.id.ll_mianfei6)
    RelativeLayout    llMianfei6;
    @BindView(R.id.pageindicator)
    MyPageIndicator pageIndicator;
    @BindView(R.id.paging_gridView)
    PageGridView    pagingGridView;
    @BindView(R.id.notice_view)
    NoticeView      noticeView;
    @BindView(R.id.banner)
    Banner          mBanner;
    @BindView(R.id.tl_base_tab)
    TabLayout           tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager           vpBasePager;
    private BaseFragmentStatePagerAdapter mBaseFragmentStatePagerAdapter;

    /**
     * Guards initLogic so listeners, adapters and tab fragments are set up only once, even if the
     * base class calls initLogic again.
     */
    public boolean isLoade = false;

    /**
     * Tab titles, in the same order as the two fragments added in initGoodsList: index 0 names the
     * shop list and index 1 names the goods list.
     */
    private String[] strings = new String[]{
            "推荐店铺",
            "推荐商品"
    };
    private Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout       appBar;
    /**
     * Banner picture addresses handed to mBanner.setImages; filled in the same loop as
     * listBannerBean, so index i in both lists is the same banner entry.
     */
    List<String> listBanner = new ArrayList<>();

    List<String>                  listBannerUrl        = new ArrayList<>();
    /**
     * Banner entries kept for the click handler, which looks up the clicked position here to find
     * the shop id.
     */
    List<HomeBannerBean.DataBean> listBannerBean       = new ArrayList<>();
    /**
     * Flash-sale entries shown by miaoshaAdapter; its item click reads the tapped position from
     * this list, so it must hold the same data given to the adapter.
     */
    List<SecendActorBean.DataBean> SecendList           = new ArrayList<>();
    /**
     * Group-buy entries read by the group-buy item click; getTeam replaces this reference with the
     * list it gives to the adapter.
     */
    List<TuanGouBean.DataBean>     TuanGouList          = new ArrayList<>();
    /**
     * Category entries; cleared and refilled in place by getTwoClasses, so the same list instance
     * is handed to homeClassAdapter each time.
     */
    List<TwoClassBean.DataBean>    twoClass             = new ArrayList<>();
    private MiaoShaAdapter         miaoshaAdapter;
    private TuanGouAdapter         adapter;
    HomeClassAdapter              homeClassAdapter;
    Unbinder                      unbinder1;
    @BindView(R.id.rv_miaosha)
    RecyclerView                  rvMiaoSha;
    @BindView(R.id.rv_tuangou)
    RecyclerView                  rvTuanGou;
    /**
     * Last successful middle-ad response; onViewClicked reads the shop ids of the six ad slots
     * from it and does nothing while it is still null.
     */
    private MidlleGuangGao        bean;
    @BindView(R.id.ll_miaosha)
    LinearLayout                  ll_miaosha;
    @BindView(R.id.ll_tuangou)
    LinearLayout                  ll_tuangou;
    @BindView(R.id.iv_tuangou)
    ImageView                     ivTuangou;
    @BindView(R.id.iv_miaosha)
    ImageView                     ivMiaosha;

    /**
     * Filled from the "class_id" argument in getBundleExtras; stays empty when that method is not
     * called.
     */
    private String classId = "";//分类ID
    /**
     * Arguments are set only for a non-null bundle, so newInstance(null) yields a fragment with no
     * arguments.
     */
    public static HomeClassFragment newInstance(Bundle bundle) {
        HomeClassFragment classFragment = new HomeClassFragment();
        if (bundle != null)
            classFragment.setArguments(bundle);
        return classFragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the base class rather than added
        // to parent here.
        View inflate = inflater.inflate(R.layout.fragment_home_class, parent, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {
        // The whole setup runs at most once; later calls fall through without re-sending requests.
        if (!isLoade) {
            // Starts with the spinner hidden; only the group-buy callbacks in getTeam turn it off
            // again after a pull.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Hands the reload to handler, which re-runs the section requests on its own
                    // thread; the spinner keeps turning until getTeam's callback clears it.
                    handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
                }
            });
            // Pull-to-refresh only works when the app bar is fully shown, so a downward swipe
            // inside scrolled content is not taken as a refresh.
            appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // An offset of 0 means the bar is fully expanded and refresh is enabled; any
                    // negative value, such as -120 when partly collapsed, disables it.
                    if (verticalOffset >= 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });
            // The setup calls come before the requests that fill them: initTuanGou creates the
            // adapter that getTeam feeds, and initFenLei creates homeClassAdapter before
            // getTwoClasses answers.
            initNotice();
            initTuanGou();
            initGoodsList();
            initFenLei();
            getSecend();
            getTeam();
            getTwoClasses();
            getBannerPics();
            getMiddleGuangGao();
            // Set only after every request has been started, so any later initLogic call skips the
            // block.
            isLoade = true;
        }
    }

    /**
     * Uses the Looper of the thread that builds the fragment, so handleMessage runs there and may
     * touch views when that is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Reloads the same six sections as refreshData; the tab pager and adapters are not
                // rebuilt, so existing list objects are reused.
                case REFRESH_COMPLETE:
                    getMiddleGuangGao();
                    getTwoClasses();
                    initNotice();
                    getBannerPics();
                    getSecend();
                    getTeam();
                    break;
            }
        }

    };
    /**
     * 刷新首页
     */
    public void refreshData() {
        // Public entry for reloading the home page from outside; it starts the same requests as a
        // pull, and getTeam's callback is the one that stops a visible spinner.
        getMiddleGuangGao();
        getTwoClasses();
        initNotice();
        getBannerPics();
        getSecend();
        getTeam();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The notice view may not be bound yet when onResume runs, hence the null check; 2000 is
        // the same value passed in initNotice.
        if (noticeView != null) {
            noticeView.start(2000);
        }
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Reads "class_id" from the arguments; if the key is missing, classId becomes null instead
        // of the empty default.
        classId = bundle.getString("class_id");
    }
    private void initGoodsList() {
        // The child fragment manager ties the tab pages to this fragment's lifecycle instead of
        // the activity's.
        mBaseFragmentStatePagerAdapter = new BaseFragmentStatePagerAdapter(getChildFragmentManager());
        vpBasePager.setAdapter(mBaseFragmentStatePagerAdapter);
        // With only two tabs, a limit of 1 keeps both pages alive while either one is shown.
        vpBasePager.setOffscreenPageLimit(1);
        // Linking before the fragments are added works because addFragment calls
        // notifyDataSetChanged, which makes the TabLayout rebuild its tabs from the adapter.
        tlBaseTab.setupWithViewPager(vpBasePager);

        ShopsListFragment frament = ShopsListFragment.newInstance();
        addFragment(frament, strings[0]);
        GoodsListFragment frament1 = GoodsListFragment.newInstance();
        addFragment(frament1, strings[1]);


    }

    /**
     * Runs on every successful flash-sale response, so each reload replaces the layout manager,
     * adapter and click listener on rvMiaoSha.
     */
    private void initMiaoSha() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMiaoSha.setLayoutManager(linearLayoutManager);

        miaoshaAdapter = new MiaoShaAdapter(context);

        rvMiaoSha.setAdapter(miaoshaAdapter);
        miaoshaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the activity detail screen with an empty goodsId; a null or empty shop id
                // is sent as "", so the extra is never null.
                startActivity(new Intent(context, TuanMiaoGoodsDetailActivity.class)
                        .putExtra("activityId", SecendList.get(position).getActivityId())
                        .putExtra("goodsId", "")
                        .putExtra("shopId", TextUtils.isEmpty(SecendList.get(position).getShopId()) ? "" : SecendList.get(position).getShopId())
                );
            }
        });
    }

    /**
     * Runs once from initLogic; getTeam only pushes new data into the adapter created here.
     */
    private void initTuanGou() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTuanGou.setLayoutManager(linearLayoutManager);

        adapter = new TuanGouAdapter(context);
        rvTuanGou.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Group-buy entries pass their actor id as the activityId extra; the shopId rule
                // matches the flash-sale row.
                startActivity(new Intent(context, TuanMiaoGoodsDetailActivity.class)
                                .putExtra("activityId", TuanGouList.get(position).getActorId())
                                .putExtra("goodsId","" )
                             .putExtra("shopId",TextUtils.isEmpty(TuanGouList.get(position).getShopId())?"":TuanGouList.get(position).getShopId() )

                );
            }
        });
    }

    /**
     * 通知
     */
    private void initNotice() {
        // Takes the current login each time the request is built, so a reload uses the latest user
        // id and token.
        LoginModle model = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GUANGGAO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isDestroy) {
                    showShortToast(R.string.wangluoyichang);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("message", response);
                if (!isDestroy) {
                    try {
                        Gson gson = new Gson();
                        // The body is read twice: Gson maps the notice list into a bean, and a
                        // JSONObject reads the success flag.
                        GongGaoBean bean = gson.fromJson(response, GongGaoBean.class);
                        JSONObject object = new JSONObject(response);
                        boolean status = object.getBoolean("success");
                        // A false success flag leaves the notice view unchanged and shows no
                        // message, unlike the other sections.
                        if (status) {
                            ArrayList<String> list = new ArrayList<String>();
                            // Collects only each notice's title; the list fully replaces what the
                            // notice view was showing.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                list.add(bean.getData().get(i).getAdTitle());
                            }
                            if (noticeView != null) {
                                noticeView.setResource(list);
                                noticeView.start(2000);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        utils.addParam("id",model.getUserid());
        utils.addParam("loginname",model.getLoginname());
        utils.addParam("token",model.getToken());
        utils.clicent();
    }

    /**
     * 获取二级分类
     */
    private void getTwoClasses() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETiNDEXCAT) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isDestroy) {
                    Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取二级分类 ", response);
                if (!isDestroy) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            Gson gson = new Gson();
                            TwoClassBean twoClassBean = gson.fromJson(response, TwoClassBean.class);
                            twoClass.clear();
                            twoClass.addAll(twoClassBean.getData());
                            // The page indicator is shown only for more than 20 categories: with
                            // 25 entries it becomes visible, with exactly 20 it is hidden.
                            if (twoClass.size() > 20) {
                                if (pageIndicator != null) {
                                    pageIndicator.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (pageIndicator != null) {
                                    pageIndicator.setVisibility(View.GONE);
                                }
                            }
                            // The null check covers a response that arrives before initFenLei has
                            // created the adapter.
                            if (homeClassAdapter != null) {
                                homeClassAdapter.setNewData(twoClass);
                            }
                        } else {
                            ToastUtils.showShortToast(context,jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("city", loginModle.getMyCity());
        utils.clicent();
    }

    /**
     * 首页大分类
     */
    private void initFenLei() {
        // The adapter is given the grid view as well as the context, and the indicator attached
        // here is the one getTwoClasses shows or hides.
        homeClassAdapter = new HomeClassAdapter(context, pagingGridView);
        pagingGridView.setAdapter(homeClassAdapter);
        pagingGridView.setPageIndicator(pageIndicator);
    }

    /**
     * 展区
     */
    private void getMiddleGuangGao() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GET_MIDDLE_GUANGGAO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isDestroy) {
                    Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取中部广告 ", response);
                if (!isDestroy) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            Gson gson = new Gson();
                            // Stored in the field rather than a local so onViewClicked can later
                            // look up the shop id of the tapped slot.
                            bean = gson.fromJson(response, MidlleGuangGao.class);
                            // Only the first three text views are checked before filling; the loop
                            // assumes the rest are bound too.
                            if (tvZhuanqu1 != null && tvZhuanqu2 != null && tvZhuanqu3 != null) {
                                // Loop index i picks ad slot i + 1: entries past the sixth match
                                // no case, and with fewer than six entries the remaining slots
                                // keep their earlier text and pictures.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    switch (i) {
                                        case 0:
                                            tvZhuanqu1.setText(bean.getData().get(0).getAdDesc());
                                            // The title color is applied only when the entry has a
                                            // non-empty value, so otherwise the slot keeps its
                                            // earlier color.
                                            if(bean.getData().get(0).getTitleColor()!=null&&!bean.getData().get(0).getTitleColor().equals("")) {
                                                tvZhuanqu1.setTextColor(Color.parseColor(bean.getData().get(0).getTitleColor()));
                                            }
                                            // The same default picture is used while loading and
                                            // when loading fails; the same pattern repeats for
                                            // each slot below.
                                            GlideImgManager.glideLoader(context, bean.getData().get(0).getAdPic(), R.mipmap.morentu, R.mipmap.morentu, ivZhuanqutupian1);
                                            break;
                                        case 1:
                                            tvZhuanqu2.setText(bean.getData().get(1).getAdDesc());
                                            if(bean.getData().get(1).getTitleColor()!=null&&!bean.getData().get(1).getTitleColor().equals("")) {
                                                tvZhuanqu2.setTextColor(Color.parseColor(bean.getData().get(1).getTitleColor()));
                                            }
                                            GlideImgManager.glideLoader(context, bean.getData().get(1).getAdPic(), R.mipmap.morentu, R.mipmap.morentu, ivZhuanqutupian2);
                                            break;
                                        case 2:
                                            tvZhuanqu3.setText(bean.getData().get(2).getAdDesc());
                                            if(bean.getData().get(2).getTitleColor()!=null&&!bean.getData().get(2).getTitleColor().equals("")) {
                                                tvZhuanqu3.setTextColor(Color.parseColor(bean.getData().get(2).getTitleColor()));
                                            }
                                            GlideImgManager.glideLoader(context, bean.getData().get(2).getAdPic(), R.mipmap.morentu, R.mipmap.morentu, ivZhuanqutupian3);
                                            break;
                                        case 3:
                                            tvZhuanqu4.setText(bean.getData().get(3).getAdDesc());
                                            if(bean.getData().get(3).getTitleColor()!=null&&!bean.getData().get(3).getTitleColor().equals("")) {
                                                tvZhuanqu4.setTextColor(Color.parseColor(bean.getData().get(3).getTitleColor()));
                                            }
                                            GlideImgManager.glideLoader(context, bean.getData().get(3).getAdPic(), R.mipmap.morentu, R.mipmap.morentu, ivZhuanqutupian4);
                                            break;
                                        case 4:
                                            tvZhuanqu5.setText(bean.getData().get(4).getAdDesc());
                                            if(bean.getData().get(4).getTitleColor()!=null&&!bean.getData().get(4).getTitleColor().equals("")) {
                                                tvZhuanqu5.setTextColor(Color.parseColor(bean.getData().get(4).getTitleColor()));
                                            }
                                            GlideImgManager.glideLoader(context, bean.getData().get(4).getAdPic(), R.mipmap.morentu, R.mipmap.morentu, ivZhuanqutupian5);
                                            break;
                                        case 5:
                                            tvZhuanqu6.setText(bean.getData().get(5).getAdDesc());
                                            if(bean.getData().get(5).getTitleColor()!=null&&!bean.getData().get(5).getTitleColor().equals("")) {
                                                tvZhuanqu6.setTextColor(Color.parseColor(bean.getData().get(5).getTitleColor()));
                                            }
                                            GlideImgManager.glideLoader(context, bean.getData().get(5).getAdPic(), R.mipmap.morentu, R.mipmap.morentu, ivZhuanqutupian6);
                                            break;
                                    }
                                }

                            }
                        } else {
                            ToastUtils.showShortToast(context,jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("city", loginModle.getMyCity());
        utils.clicent();
    }

    /**
     * Called after each successful banner response that returned at least one picture; it resets
     * the loader, images and click listener, then starts auto-play.
     */
    private void initBanner() {
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide fades each picture in and shows the default picture while loading and on
                // failure.
                Glide
                        .with(context)
                        .load(path)
                        .crossFade()
                        .placeholder(R.mipmap.morentu)
                        .error(R.mipmap.morentu)
                        .into(imageView);
            }
        });
        mBanner.setImages(listBanner);
        mBanner.setBannerAnimation(Transformer.Default);
        // Each picture stays for 2000 ms before the banner moves on.
        mBanner.setDelayTime(2000);
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes listBannerBean, which lines up with listBanner because
                // getBannerPics fills both in one loop.
                if (listBannerBean != null) {

                    // A shop id that is null, "0" or empty counts as having no shop, so the user
                    // sees a toast instead of an empty detail screen.
                    if (listBannerBean.get(position).getShopId() != null && !listBannerBean.get(position).getShopId().equals("0") && !(listBannerBean.get(position).getShopId().equals(""))) {

                        startActivity(new Intent(context, ShopDetailActivity.class)
                                .putExtra("shopId", listBannerBean.get(position).getShopId()));
                    } else {
                        showShortToast("查询不到此店铺");
                    }
                }
            }
        }).start();

    }

    /**
     * mBaseFragmentStatePagerAdapter must exist before this is called, as initGoodsList ensures;
     * the notify call makes both the pager and the linked tabs show the new page.
     */
    protected void addFragment(Fragment fragment, String title) {
        mBaseFragmentStatePagerAdapter.addFragment(fragment, title);
        mBaseFragmentStatePagerAdapter.notifyDataSetChanged();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; the views are then bound again on it, and this
        // binding is kept in unbinder1.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);

        return rootView;
    }
    /**
     * Set once in onDestroy; every network callback checks it so a late reply does not touch views
     * or show toasts after the fragment is gone.
     */
    private boolean isDestroy = false;
    @Override
    public void onDestroy() {
        super.onDestroy();

        isDestroy = true;
    }

    /**
     * 轮播图
     */
    private void getBannerPics() {
        HttpUtils utils = new HttpUtils(Contants.GETINDEXTOPAD) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isDestroy) {
                    ToastUtils.showShortToast(context, R.string.wangluoyichang);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("轮播图 ", response);
                if (!isDestroy) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            Gson gson = new Gson();
                            HomeBannerBean bean = gson.fromJson(response, HomeBannerBean.class);

                            // The three lists are cleared together and refilled in one loop so
                            // their indexes stay aligned; on an empty reply all three stay empty.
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

                            // initBanner runs only when at least one picture came back; otherwise
                            // the banner is not set up again.
                            if (listBanner != null && mBanner != null && listBanner.size() > 0) {
                                initBanner();
                            }
                        } else {
                            ToastUtils.showShortToast(context,jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The login is read once per parameter; the city comes from the stored location.
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("city", MyApplication.getLogin().getMyCity());//定位城市
        utils.clicent();
    }

    /**
     * 获取秒杀活动
     */
    private void getSecend() {
        HttpUtils utils = new HttpUtils(Contants.SECKILLS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isDestroy) {
                    // A failed request hides the whole flash-sale section as well as showing the
                    // network error.
                    ll_miaosha.setVisibility(View.GONE);
                    ToastUtils.showShortToast(context, R.string.wangluoyichang);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("秒杀活动 ", response);
                if (!isDestroy) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            Gson gson = new Gson();
                            SecendActorBean bean = gson.fromJson(response, SecendActorBean.class);
                            // The section stays visible only while the server returns at least one
                            // entry; an empty list hides it.
                            if (bean.getData().size() == 0) {
                                ll_miaosha.setVisibility(View.GONE);
                            } else {
                                ll_miaosha.setVisibility(View.VISIBLE);
                            }
                            SecendList.clear();
                            SecendList.addAll(bean.getData());

                            // initMiaoSha must run before setNewData, because this is where
                            // miaoshaAdapter is first created.
                            initMiaoSha();
                            miaoshaAdapter.setNewData(SecendList);
                        } else {
                            ll_miaosha.setVisibility(View.GONE);
                            ToastUtils.showShortToast(context,jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("city", MyApplication.getLogin().getMyCity());//定位城市
        utils.clicent();
    }

    /**
     * 获取团购活动
     */
    private void getTeam() {
        HttpUtils utils = new HttpUtils(Contants.GROUPACTIVITY) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isDestroy) {
                    // The group-buy callbacks are the only place the refresh spinner is stopped,
                    // on both success and failure.
                    swipeRefreshLayout.setRefreshing(false);
                    ll_tuangou.setVisibility(View.GONE);
                    ToastUtils.showShortToast(context, R.string.wangluoyichang);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isDestroy) {
                    swipeRefreshLayout.setRefreshing(false);
                    Log.e("团购活动 ", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            Gson gson = new Gson();
                            TuanGouBean tuanGouBean = gson.fromJson(response, TuanGouBean.class);
                            // As with flash sales, the row is hidden when the list is empty and
                            // shown otherwise.
                            if (tuanGouBean.getData().size() == 0) {
                                ll_tuangou.setVisibility(View.GONE);
                            } else {
                                ll_tuangou.setVisibility(View.VISIBLE);
                            }
                            // TuanGouList is replaced only when the adapter exists, so the item
                            // click always reads the same list the adapter is showing.
                            if (adapter != null) {
                                adapter.setNewData(tuanGouBean.getData());
                                TuanGouList = tuanGouBean.getData();
                            }
                        } else {
                            ll_tuangou.setVisibility(View.GONE);
                            ToastUtils.showShortToast(context,jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("city", MyApplication.getLogin().getMyCity());//定位城市
        utils.clicent();
    }

    /**
     * 展区
     */
    @OnClick({
            R.id.ll_mianfei1,
            R.id.ll_mianfei2,
            R.id.ll_mianfei3,
            R.id.ll_mianfei4,
            R.id.tv_zhuanqu5,
            R.id.tv_zhuanqu6,
            R.id.iv_miaosha,
            R.id.iv_tuangou
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mianfei1:
                // Each of the six slot cases opens the shop of its middle-ad entry once bean is
                // loaded and its list is longer than the case's guard value: with three entries,
                // the first two slots pass (3 > 1, 3 > 2) and the third does not (3 > 3 is false).
                if (bean != null && bean.getData().size() > 1) {
                    if (bean.getData().get(0).getShopId() != null && !bean.getData().get(0).getShopId().equals("0") && !(bean.getData().get(0).getShopId().equals(""))) {
                        startActivity(new Intent(context, ShopDetailActivity.class)
                                .putExtra("shopId", bean.getData().get(0).getShopId()));
                    } else {
                        showShortToast("查询不到此店铺");
                    }
                }
                break;
            case R.id.ll_mianfei2:
                if (bean != null && bean.getData().size() > 2) {
                    if (bean.getData().get(1).getShopId() != null && !bean.getData().get(1).getShopId().equals("0") && !(bean.getData().get(1).getShopId().equals(""))) {
                        startActivity(new Intent(context, ShopDetailActivity.class)
                                .putExtra("shopId", bean.getData().get(1).getShopId()));
                    } else {
                        showShortToast("查询不到此店铺");
                    }
                }
                break;
            case R.id.ll_mianfei3:
                if (bean != null && bean.getData().size() > 3) {
                    if (bean.getData().get(2).getShopId() != null && !bean.getData().get(2).getShopId().equals("0") && !(bean.getData().get(2).getShopId().equals(""))) {
                        startActivity(new Intent(context, ShopDetailActivity.class)
                                .putExtra("shopId", bean.getData().get(2).getShopId()));
                    } else {
                        showShortToast("查询不到此店铺");
                    }
                }
                break;
            case R.id.ll_mianfei4:
                if (bean != null && bean.getData().size() > 4) {
                    if (bean.getData().get(3).getShopId() != null && !bean.getData().get(3).getShopId().equals("0") && !(bean.getData().get(3).getShopId().equals(""))) {
                        startActivity(new Intent(context, ShopDetailActivity.class)
                                .putExtra("shopId", bean.getData().get(3).getShopId()));
                    } else {
                        showShortToast("查询不到此店铺");
                    }
                }
                break;
            // Slots five and six are bound to their text views rather than their layouts, so only
            // a tap on the text opens the shop.
            case R.id.tv_zhuanqu5:
                if (bean != null && bean.getData().size() > 5) {
                    if (bean.getData().get(4).getShopId() != null && !bean.getData().get(4).getShopId().equals("0") && !(bean.getData().get(4).getShopId().equals(""))) {
                        startActivity(new Intent(context, ShopDetailActivity.class)
                                .putExtra("shopId", bean.getData().get(4).getShopId()));
                    } else {
                        showShortToast("查询不到此店铺");
                    }
                }
                break;
            case R.id.tv_zhuanqu6:
                if (bean != null && bean.getData().size() > 5) {
                    if (bean.getData().get(5).getShopId() != null && !bean.getData().get(5).getShopId().equals("0") && !(bean.getData().get(5).getShopId().equals(""))) {
                        startActivity(new Intent(context, ShopDetailActivity.class)
                                .putExtra("shopId", bean.getData().get(5).getShopId()));
                    } else {
                        showShortToast("查询不到此店铺");
                    }
                }
                break;
            case R.id.iv_miaosha:
                // The flash-sale and group-buy header pictures open the full list screens through
                // the base class's readyGo.
                readyGo(MiaoShaActivity.class);
                break;
            case R.id.iv_tuangou:
                readyGo(TuanGouActivity.class);
                break;
        }
    }

}
