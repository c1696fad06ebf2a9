/*
 * Shows one product's detail page: picture banner, price and name, cart counter, shop card with a
 * star rating, claimable coupons and comments, plus favourite, share, chat and visit-shop actions.
 * Both initLogic and onResume call getGoodsInfo, which sends the user's credentials, goodsId and
 * location, parses the reply with Gson into bean, then fills the views and the two list adapters.
 * initLogic must build those adapters once before any reply arrives. Cart changes are handed to
 * the host GoodsDetailActivity, and the visible count is updated only when an AddGoodsEvent for
 * this goods id comes back over EventBus.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.GoodsCommentsAdapter;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ShareBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.GoodDetailYouhuiQuanAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.AddGoodsEvent;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoCommentEvent;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailInfoBean;
import com.weltedor.multiplemerchantsmall.utils.AnimaAdd;
import com.weltedor.multiplemerchantsmall.utils.BitMapUtil;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GoodsDetailPPVPw;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ShareDialogFragment;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.rong.imkit.RongIM;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must be a GoodsDetailActivity, because the cart buttons and the spec popup
 * cast getActivity() to it. It must also carry "goodsId" and "shopId" extras in its intent.
 */
public class GoodsDetailGoodFragment extends BaseFragment {

    /**
     * These views are bound by ButterKnife in initContentView, so they can be used only between
     * view creation and onDestroyView.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.btn_number)
    TextView btnNumber;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goodsprice)
    TextView tvGoodsprice;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_goodsshuoming)
    TextView tvGoodsshuoming;
    @BindView(R.id.tv_peisong_address)
    TextView tvPeisongAddress;
    @BindView(R.id.tv_peisong_fangshi)
    TextView tvPeisongFangshi;
    @BindView(R.id.tv_peisong_fei)
    TextView tvPeisongFei;
    @BindView(R.id.tv_goods_xiaoliang)
    TextView tvGoodsXiaoliang;
    @BindView(R.id.rl_guangao)
    RelativeLayout rlGuangao;
    @BindView(R.id.iv_guanggao)
    ImageView ivGuanggao;
    @BindView(R.id.tv_lianxishangjia)
    TextView tvLianxishangjia;
    @BindView(R.id.iv_goods_shoucang)
    ImageView ivGoodsShoucang;
    @BindView(R.id.iv_goods_fenxiang)
    ImageView ivGoodsFenxiang;
    @BindView(R.id.iv_close_guanggao)
    ImageView ivCloseGuanggao;
    @BindView(R.id.rv_youhuiquan)
    RecyclerView rvYouHuiQuan;
    @BindView(R.id.rv_pingjia)
    RecyclerView rvPingjia;
    @BindView(R.id.tv_pingjia_seemroe)
    TextView tvPingjiaSeemroe;
    @BindView(R.id.tv_pingjia_num)
    TextView tvPingjiaNum;
    Unbinder unbinder;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.shop_star1)
    ImageView shopStar1;
    @BindView(R.id.shop_star2)
    ImageView shopStar2;
    @BindView(R.id.shop_star3)
    ImageView shopStar3;
    @BindView(R.id.shop_star4)
    ImageView shopStar4;
    @BindView(R.id.shop_star5)
    ImageView shopStar5;
    @BindView(R.id.ll_stars)
    LinearLayout llStars;
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    @BindView(R.id.tv_guanzhu_num)
    TextView tvGuanzhuNum;
    @BindView(R.id.tv_chengjiao_num)
    TextView tvChengjiaoNum;
    @BindView(R.id.bt_in_shop)
    Button btInShop;
    @BindView(R.id.team_second_ll)
    LinearLayout teamSecondLl;
    @BindView(R.id.team_second_price)
    TextView teamSecondPrice;
    @BindView(R.id.team_second_down_time)
    TextView teamSecondDownTime;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.showView)
    View showView;
    @BindView(R.id.team_btn_rv)
    RecyclerView teamBtnRv;
    private Unbinder unbinder1;

    /**
     * The bundle is attached only when non-null, and this fragment never reads it for its ids.
     * goodsId and shopId come from the host activity's intent in initContentView.
     */
    public static GoodsDetailGoodFragment newInstance(Bundle bundle) {
        GoodsDetailGoodFragment fragment = new GoodsDetailGoodFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen before anything touches the annotated fields, so it runs directly
        // after inflation.
        View view = inflater.inflate(R.layout.fragment_goodsdetail_good, container, false);
        unbinder1 = ButterKnife.bind(this, view);
        // These values come from the host intent. shopId is replaced later by the shop id in each
        // successful goods-info reply.
        goodsId = getActivity().getIntent().getStringExtra("goodsId");
        shopId = getActivity().getIntent().getStringExtra("shopId");
        return view;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Local favourite flag. Each reply sets it from goodsIsCollect, where only "1" means true. A
     * tap on the favourite icon flips it before the add or remove request is sent.
     */
    boolean isShouCang = false;

    @Override
    public void onResume() {
        super.onResume();
        getGoodsInfo();
    }

    /**
     * Guards the one-time list setup in initLogic. onDestroyView resets it to false, so a
     * recreated view gets new adapters attached to its new RecyclerViews.
     */
    private boolean isLoad = false;

    @Override
    protected void initLogic() {
        // The adapters must exist before getGoodsInfo's reply calls setNewData on them, so they
        // are built here before the request below is sent.
        if (!isLoad) {
            nestedScrollview.scrollTo(0,20);
            initComments();
            initYouHuiQuan();
            isLoad = true;
        }
        getGoodsInfo();
    }

    /**
     * goodsPros is the spec string passed to addGoods when the goods has no spec groups.
     */
    String goodsPros = "";
    String goodsId = "";
    String goodsNum = "";
    String shopId = "";
    String shopName = "";
    String shopStatus = "";
    /**
     * ppvType is 1 when the reply holds at least one spec group, and the plus button then opens
     * the spec popup. Otherwise it is 0 and the plus button adds the goods directly.
     */
    int ppvType = 0;
    /**
     * The coupon click listener reads this field by adapter position, so each reply reassigns it
     * to the same list the adapter shows.
     */
    List<GoodsDetailInfoBean.PrefersBean> youhuiList = new ArrayList<GoodsDetailInfoBean.PrefersBean>();
    List<GoodsDetailInfoBean.CommentsBean> pinglunList = new ArrayList<GoodsDetailInfoBean.CommentsBean>();
    /**
     * Goods object with its parsed spec values, handed to the spec popup. It keeps the last
     * spec-bearing reply and is not reset when a later reply has no specs.
     */
    GoodsDetailInfoBean.GoodsBean ppvGoodsBean = new GoodsDetailInfoBean.GoodsBean();


    /**
     * Requests the goods detail and rebuilds every data-driven view from the reply. It leaves the
     * fragment's state untouched when success is false, when the fragment is detached, or on a
     * JSON error, which is only printed. A network error shows a toast.
     */
    private void getGoodsInfo() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETGOODSINFO) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取商品信息", response);
                try {
                    boolean b = new JSONObject(response).getBoolean("success");
                    // The getActivity() check stops a reply that arrives after the fragment has
                    // left its activity from touching views or context.
                    if (b && getActivity() != null) {
                        bean = new Gson().fromJson(response, GoodsDetailInfoBean.class);
                        // Each spec group's raw pval strings are split on "-" into id, name and
                        // price, are marked unchecked, and keep the whole string in ppos. For
                        // example "12-Red-9.9" gives id "12", name "Red" and price "9.9". Every
                        // entry needs at least three dash-separated parts.
                        if (bean.getGoods().getPpv() != null) {
                            if (bean.getGoods().getPpv().size() > 0) {
                                ppvType = 1;
                                ppvGoodsBean = bean.getGoods();
                                for (int i = 0; i < ppvGoodsBean.getPpv().size(); i++) {
                                    List<GoodsDetailInfoBean.GoodsBean.PpvBean.PvalBean> pp3list = new ArrayList<>();
                                    for (int j = 0; j < ppvGoodsBean.getPpv().get(i).getPval().size(); j++) {
                                        String[] ss = ppvGoodsBean.getPpv().get(i).getPval().get(j).split("-");
                                        GoodsDetailInfoBean.GoodsBean.PpvBean.PvalBean pp3bean = new GoodsDetailInfoBean.GoodsBean.PpvBean.PvalBean();
                                        pp3bean.setId(ss[0]);
                                        pp3bean.setName(ss[1]);
                                        pp3bean.setPrice(ss[2]);
                                        pp3bean.setIsChecked(0);
                                        pp3bean.setPpos(ppvGoodsBean.getPpv().get(i).getPval().get(j));
                                        pp3list.add(pp3bean);
                                    }
                                    // The parsed values are stored beside the raw pval list on the
                                    // same group. The popup can then show names and prices and
                                    // still pass back the full raw string.
                                    ppvGoodsBean.getPpv().get(i).setPvalbean(pp3list);
                                }
                            } else {
                                ppvType = 0;
                            }
                        } else {
                            ppvType = 0;
                        }
                        shopStatus = bean.getShop().getShopStatus();
                        String shouCang = bean.getGoods().getGoodsIsCollect();
                        // The icon is reset to unselected first, so a refresh that no longer
                        // reports a favourite clears an icon selected earlier.
                        ivGoodsShoucang.setImageResource(R.mipmap.shoucangweixuanzhong);
                        if (TextUtils.isEmpty(shouCang)) {
                            isShouCang = false;
                        } else {
                            if (shouCang.equals("1")) {
                                isShouCang = true;
                                ivGoodsShoucang.setImageResource(R.mipmap.shoucangxuanzhong);
                            } else {
                                isShouCang = false;
                            }
                        }

                        goodsPros = bean.getGoods().getPros();
                        goodsNum = bean.getGoods().getGoodsNum();
                        shopId = bean.getShop().getShopId();
                        shopName = bean.getShop().getShopName();
                        // The counter shows goodsNum. An empty value or one below 1 hides both the
                        // minus button and the counter; "3", for example, shows both with text 3.
                        // isshow is true only when goodsNum parsed below 1.
                        if (TextUtils.isEmpty(goodsNum)) {
                            isshow = false;
                            ivJian.setVisibility(View.GONE);
                            btnNumber.setVisibility(View.GONE);
                        } else {
                            if (Integer.valueOf(goodsNum) < 1) {
                                if (!isshow) {
                                    isshow = true;
                                }
                                ivJian.setVisibility(View.GONE);
                                btnNumber.setVisibility(View.GONE);
                            } else {
                                if (isshow) {
                                    isshow = false;
                                }
                                ivJian.setVisibility(View.VISIBLE);
                                btnNumber.setVisibility(View.VISIBLE);
                                btnNumber.setText(goodsNum);
                            }
                        }

                        // The banner is fully reconfigured and restarted on every successful
                        // reply, including refreshes from onResume.
                        initBanner(bean.getGoods().getPics());
                        tvGoodsprice.setText("￥" + bean.getGoods().getGoodsPrice());
                        tvGoodsname.setText(bean.getGoods().getGoodsName());
                        tvGoodsshuoming.setText(bean.getGoods().getProName() == null ? "" : bean.getGoods().getProName());
                        tvPeisongAddress.setText("送至：" + bean.getGoods().getGoodsName());
                        tvPeisongFei.setText("配送费：￥" + bean.getGoods().getCatName());
                        tvGoodsXiaoliang.setText("销量：" + bean.getGoods().getSalNum());
                        Glide.with(context).load(bean.getShop().getShopPicture()).
                                crossFade().placeholder(R.mipmap.morentu)
                                .error(R.mipmap.morentu)
                                .into(ivShopIcon);
                        tvShopName.setText(bean.getShop().getShopName());

                        // An empty shop score counts as 0.0, which draws no full stars because
                        // initStars(0, 0) changes no icon.
                        Double stars = Double.valueOf(TextUtils.isEmpty(bean.getShop().getShopScore()) ? "0.0" : bean.getShop().getShopScore());

                        DecimalFormat format = new DecimalFormat("###0");
                        // whole stars only; a fraction is drawn as the following half star
                        format.setRoundingMode(RoundingMode.DOWN);
                        // The whole part comes from DOWN rounding, and a half star is added when
                        // the first decimal digit is non-zero. For example 3.5 gives 35 % 10 = 5,
                        // so initStars(3, 1) draws three full stars and a half fourth. 4.0 gives
                        // initStars(4, 0).
                        if (((stars * 10) % 10) != 0.0) {
                            initStars(Integer.valueOf(format.format(stars)), 1);
                        } else {
                            initStars(Integer.valueOf(format.format(stars)), 0);
                        }

                        tvJuli.setText(bean.getShop().getDistance());
                        tvGuanzhuNum.setText("" + bean.getShop().getShopFucusNum());
                        tvGoodsNum.setText("" + bean.getShop().getGoodsCount());
                        tvChengjiaoNum.setText("" + bean.getShop().getTotalSalNum());
                        Glide.with(context).load(bean.getShop().getShopUrl()).
                                crossFade().placeholder(R.mipmap.morentu)
                                .error(R.mipmap.morentu)
                                .into(ivGuanggao);
                        // The total comment count is read from the first comment in the list, and
                        // "0" is shown when the list is empty.
                        tvPingjiaNum.setText("评价(" + (bean.getComments().size() == 0 ? "0" : bean.getComments().get(0).getCommentCount()) + ")");

                        // The old lists are cleared and then replaced by the reply's lists, so the
                        // fields and the adapters end up pointing at the same new data.
                        youhuiList.clear();
                        pinglunList.clear();
                        youhuiList = bean.getPrefers();
                        pinglunList = bean.getComments();
                        goodDetailYouhuiQuanAdapter.setNewData(youhuiList);
                        goodsCommentsAdapter.setNewData(pinglunList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.addParam("goodsId", goodsId);
        httpUtils.addParam("loaction", loginModle.getMyLongitude() + "," + loginModle.getMyLatitude());
        httpUtils.clicent();
    }

    /**
     * Last successful reply. It stays null until one arrives, and sharing checks for that before
     * reading pictures and the name.
     */
    private GoodsDetailInfoBean bean;

    GoodsDetailPPVPw pPVPw;

    /**
     * Builds a new spec popup from ppvGoodsBean on each call and anchors it below showView. An
     * add-to-cart click reaches the host's addGoods only when the popup reports position 666, and
     * then carries the spec string pors chosen in the popup.
     */
    private void openShopPPV() {
        pPVPw = new GoodsDetailPPVPw(context, ppvGoodsBean, new GoodsDetailPPVPw.setOnDialogClickListener() {
            @Override
            public void onClick(View v, int position, String pors) {
                switch (v.getId()) {
                    case R.id.ppv_close:
                        pPVPw.dismiss();
                        break;
                    case R.id.ppv_add_shopcart:
                        if (position == 666) {
                            ((GoodsDetailActivity) getActivity()).addGoods(ivJia, pors, goodsId, shopId, "", "");
                        }
                        break;
                }
            }
        });
        pPVPw.showAsDropDown(showView);
    }

    boolean isshow = false;

    /**
     * x is the number of full stars, 0 to 5. When y is 1 a half star goes at position x + 1, and
     * with x = 5 all five are full. When y is 0 and x is 0, or for any x outside 0 to 5, no icon
     * is changed and earlier icons stay.
     */
    private void initStars(int x, int y) {
        if (y == 1) {
            Log.e("设置店铺1星", x+"   " +y);
            if (x == 0) {
                shopStar1.setImageResource(R.mipmap.icon_dplb_banxingx);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
            } else if (x == 1) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.icon_dplb_banxingx);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
            } else if (x == 2) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar3.setImageResource(R.mipmap.icon_dplb_banxingx);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
            } else if (x == 3) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar4.setImageResource(R.mipmap.icon_dplb_banxingx);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
            } else if (x == 4) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar5.setImageResource(R.mipmap.icon_dplb_banxingx);
            } else if (x == 5) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
            }
        } else {
            if (x == 1) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
            } else if (x == 2) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
            } else if (x == 3) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
            } else if (x == 4) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
            } else if (x == 5) {
                shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
            }
        }
    }

    /**
     * Unregisters the fragment from EventBus again when the fragment itself is destroyed, after
     * the view-level unregister in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles every clickable control on the page. Cart changes go through the host activity, and
     * the other actions either send their own request or post an event.
     */
    @OnClick({R.id.iv_jian, R.id.iv_jia, R.id.iv_goods_fenxiang, R.id.iv_goods_shoucang, R.id.tv_lianxishangjia, R.id.bt_in_shop, R.id.iv_close_guanggao, R.id.tv_pingjia_seemroe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jian:
                ((GoodsDetailActivity) getActivity()).delGoods(goodsId, shopId, "", "");
                break;
            case R.id.iv_jia:
                // Goods with spec groups must have a spec chosen in the popup first. Plain goods
                // are added at once with the spec string from the last reply, passing ivJia to the
                // host's addGoods.
                if (ppvType == 1) {
                    openShopPPV();
                } else {
                    ((GoodsDetailActivity) getActivity()).addGoods(ivJia, goodsPros, goodsId, shopId, "", "");
                }
                break;
            case R.id.iv_goods_fenxiang:
                // Sharing needs a loaded reply. The first banner picture becomes the thumbnail,
                // and with no pictures an empty string tells showShare to use the bundled image.
                // The goods name serves as both title and description.
                if (goodsId != null && bean != null) {
                    if (bean.getGoods().getPics().size()>0){
                        shoShareDialog(getActivity(), goodsId, bean.getGoods().getGoodsName(), bean.getGoods().getGoodsName(), bean.getGoods().getPics().get(0));
                    }else {
                        shoShareDialog(getActivity(), goodsId, bean.getGoods().getGoodsName(), bean.getGoods().getGoodsName(), "");
                    }

                }
                break;
            case R.id.iv_goods_shoucang:
                // The flag is flipped before the request, and its new value picks the add or
                // remove endpoint. The icon changes only when that endpoint reports success.
                isShouCang = !isShouCang;
                if (isShouCang) {
                    goodsShouCang(isShouCang);
                } else {
                    goodsShouCang2(isShouCang);
                }
                break;
            case R.id.tv_lianxishangjia:
                // Opens a private chat whose target id is the shop id and whose title is the shop
                // name.
                if (shopId != null)
                    RongIM.getInstance().startPrivateChat(getActivity(), shopId, shopName);
                break;
            case R.id.bt_in_shop:
                // Passes the current shopId, which is the one from the latest reply once a reply
                // has arrived.
                startActivity(new Intent(getActivity(), ShopDetailActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.iv_close_guanggao:
                // Hides the banner ad block for this view only; the next view creation shows it
                // again as laid out.
                rlGuangao.setVisibility(View.GONE);
                break;
            case R.id.tv_pingjia_seemroe://去评价
                // This fragment does not subscribe to GoCommentEvent, so the event is handled
                // elsewhere.
                EventBus.getDefault().post(new GoCommentEvent("goComment"));
                break;
        }
    }

    /**
     * Runs on the main thread because it edits views, and ignores events whose id differs from
     * goodsId. For example, with the counter at "2" an "addGoods" makes it 3. A "delGoods" at "1"
     * makes it 0 and hides the minus button and counter. A "delGoods" at "0" keeps the text and
     * hides both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addEventBus(final AddGoodsEvent callBack) {
        String sum = btnNumber.getText().toString();
        String id = callBack.getId();
        if (id.equals(goodsId)) {
            if (callBack.getType().equals("addGoods")) {
                // An empty counter counts as zero, so the first add shows 1 instead of failing to
                // parse.
                if (TextUtils.isEmpty(sum)) {
                    sum = "0";
                }
                btnNumber.setText("" + (Integer.valueOf(sum) + 1));
                if (Integer.valueOf(btnNumber.getText().toString()) > 0) {
                    ivJian.setVisibility(View.VISIBLE);
                    btnNumber.setVisibility(View.VISIBLE);
                }
            } else if (callBack.getType().equals("delGoods")) {
                if (TextUtils.isEmpty(sum)) {
                    sum = "0";
                }
                if (Integer.valueOf(sum) > 0) {
                    btnNumber.setText("" + (Integer.valueOf(sum) - 1));
                }
                // The visibility test uses the count from before the decrement, so any count at or
                // below 1 hides the controls.
                if ((Integer.valueOf(sum) - 1) < 1) {
                    ivJian.setVisibility(View.GONE);
                    btnNumber.setVisibility(View.GONE);
                }
            } else if (callBack.getType().equals("clearCart")) {
                // Clearing the cart resets the counter to "0" and hides the minus button with its
                // hide animation.
                ivJian.setAnimation(AnimaAdd.getHiddenAnimation());
                btnNumber.setText("0");
                ivJian.setVisibility(View.GONE);
                btnNumber.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        String goods_id = bundle.getString("goods_id");
    }

    /**
     * Loads the picture URLs into the banner, which auto-plays every 2000 ms with centred circle
     * indicators. Each image loads through Glide only while isDestroy is false, so no load starts
     * after the view is gone. Banner clicks do nothing.
     */
    private void initBanner(List<String> list) {
        mBanner.setImageLoader(new ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (!isDestroy) {
                    Glide.with(context).
                            load(path).
                            crossFade()
                            .centerCrop()
                            .placeholder(R.mipmap.morentu)
                            .error(R.mipmap.morentu)
                            .into(imageView);
                }

            }
        });
        mBanner.setImages(list);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(2000);
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                })
                .start();
    }

    private GoodsCommentsAdapter goodsCommentsAdapter;

    /**
     * The comment list scrolls with the outer NestedScrollView because nested scrolling is turned
     * off here. It also cannot take focus in touch mode.
     */
    private void initComments() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvPingjia.setLayoutManager(manager);
        rvPingjia.setNestedScrollingEnabled(false);
        rvPingjia.setFocusableInTouchMode(false);
        rvPingjia.requestFocus();
        // The adapter starts empty and is filled by getGoodsInfo through setNewData.
        goodsCommentsAdapter = new GoodsCommentsAdapter(context);
        rvPingjia.setAdapter(goodsCommentsAdapter);

    }

    GoodDetailYouhuiQuanAdapter goodDetailYouhuiQuanAdapter;

    /**
     * Sets up the horizontal coupon strip. A tap on an item's child view claims the coupon at that
     * position, using the same youhuiList the adapter shows.
     */
    private void initYouHuiQuan() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvYouHuiQuan.setLayoutManager(manager);
        goodDetailYouhuiQuanAdapter = new GoodDetailYouhuiQuanAdapter(context);
        rvYouHuiQuan.setAdapter(goodDetailYouhuiQuanAdapter);
        goodDetailYouhuiQuanAdapter.setNewData(youhuiList);
        goodDetailYouhuiQuanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                takeYouHui(youhuiList.get(position).getPreferId(), youhuiList.get(position).getPreferType());
            }
        });
    }

    /**
     * Claims one coupon for the logged-in user at the current shop, with the coupon's type sent as
     * preferBelong. The server's message is toasted whether or not the claim worked, and the page
     * is not refreshed.
     */
    private void takeYouHui(String preferId, String preferBelong) {
        HttpUtils utils = new HttpUtils(Contants.FETPREFERENTIAL2) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("领取优惠券 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    showShortToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("preferId", preferId);
        utils.addParam("preferBelong", preferBelong);
        utils.clicent();
    }

    /**
     * isDestroy is cleared before the base class builds the view, so banner images load for the
     * new view. EventBus rejects a second registration of the same subscriber, so this register
     * relies on onDestroyView unregistering.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestroy = false;
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        return rootView;
    }

    private boolean isDestroy = false;

    /**
     * Marks the view as gone for the banner loader, and clears isLoad so the next view rebuilds
     * its adapters. It also stops events from reaching views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroy = true;
        isLoad = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the goods to the user's favourites. Only a successful reply switches the icon to
     * selected. The server message is toasted either way, and the parameter is not read.
     */
    private void goodsShouCang(final boolean isShouCang) {
        HttpUtils utils = new HttpUtils(Contants.MEMBERCOLLECTGOODS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("收藏商品 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        ivGoodsShoucang.setImageResource(R.mipmap.shoucangxuanzhong);
                    }
                    ToastUtils.showShortToast(context, jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("goodsId", goodsId);
        utils.clicent();
    }

    /**
     * Removes the goods from favourites. Only a successful reply switches the icon back to
     * unselected, and the server message is toasted either way.
     */
    private void goodsShouCang2(final boolean isShouCang) {
        HttpUtils utils = new HttpUtils(Contants.MEMBERCOLLECTGOODS2) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("取消收藏商品 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        ivGoodsShoucang.setImageResource(R.mipmap.shoucangweixuanzhong);
                    }
                    ToastUtils.showShortToast(context, jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("goodsId", goodsId);
        utils.clicent();
    }

    /**
     * Shows the share sheet. Each of the four targets builds the same goods page link from
     * SHARE_GOODS_URL2, "goods/getGoodsDetail/" and goodsId, and differs only in the platform
     * passed to showShare.
     */
    private void shoShareDialog(final Activity mContext, final String goodsId, final String postTitle, final String content, final String picUrl) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setDialogClickListener(new ShareDialogFragment.DialogClickListener() {

            @Override
            public void QQ() {

                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.QQ);
                shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getGoodsDetail/" + goodsId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);

            }

            @Override
            public void WeiXin() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.WEIXIN);
                shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getGoodsDetail/" + goodsId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);
            }

            @Override
            public void QQZone() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.QZONE);
                shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getGoodsDetail/" + goodsId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);
            }

            @Override
            public void WeiXinQuan() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getGoodsDetail/" + goodsId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);

            }
        });
        // The dialog is shown through the activity's framework FragmentManager, not the support
        // one.
        shareDialogFragment.show(mContext.getFragmentManager());
    }

    /**
     * Shares a web link with a title, a description and a thumbnail on one platform. An empty
     * picUrl swaps in the bundled image, decoded and compressed. The share callbacks are empty, so
     * success, cancel and error are not reported.
     */
    public void showShare(Activity context, SHARE_MEDIA share_media, String weburl, String picUrl, String postTitle, String content) {

        UMWeb web = new UMWeb(weburl);
        if (picUrl.equals("")) {
            web.setThumb(new UMImage(context, BitMapUtil.ImageCompress(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.khs))));
        } else {
            web.setThumb(new UMImage(context, picUrl));
        }
        web.setTitle(postTitle);

        web.setDescription(content);
        new ShareAction(context).withMedia(web)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();

    }
}
