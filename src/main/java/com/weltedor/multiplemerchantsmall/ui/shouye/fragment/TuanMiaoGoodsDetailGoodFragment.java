/*
 * Builds the detail page for one limited-time group-sale goods item from a single server request,
 * then keeps the on-page cart count in step with EventBus cart events. initLogic sets up the
 * comment and coupon lists and then calls getGoodsInfo, whose callback fills the banner, price,
 * countdown, shop card, star rating, coupons, comments and favourite icon. It also copies the shop
 * status and goods id into the hosting TuanMiaoGoodsDetailActivity. That host must be a
 * TuanMiaoGoodsDetailActivity, since the response handler and the plus and minus buttons cast to
 * it. Favourite toggling, coupon claiming and sharing each send their own request or open a share
 * dialog. All of them use the activityId and shopId kept in fields.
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
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TuanMiaoGoodsDetailActivity;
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
import com.weltedor.multiplemerchantsmall.utils.TimeCountDown;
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
 * 团秒商品 商品 Fragment
 */
public class TuanMiaoGoodsDetailGoodFragment extends BaseFragment {

    /**
     * Makes sure initLogic loads data once per view; onDestroyView sets it back to false so a
     * rebuilt view loads again.
     */
    private boolean isLoad = false;

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_goods_xiaoliang)
    TextView tvGoodsXiaoliang;
    @BindView(R.id.team_second_down_time)
    TextView teamSecondDownTime;
    @BindView(R.id.team_second_price)
    TextView teamSecondPrice;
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
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    @BindView(R.id.tv_guanzhu_num)
    TextView tvGuanzhuNum;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_chengjiao_num)
    TextView tvChengjiaoNum;
    @BindView(R.id.tv_lianxishangjia)
    TextView tvLianxishangjia;
    @BindView(R.id.bt_in_shop)
    Button btInShop;
    @BindView(R.id.iv_guanggao)
    ImageView ivGuanggao;
    @BindView(R.id.iv_close_guanggao)
    ImageView ivCloseGuanggao;
    @BindView(R.id.rl_guangao)
    RelativeLayout rlGuangao;
    @BindView(R.id.tv_goodsprice)
    TextView tvGoodsprice;
    @BindView(R.id.team_second_ll)
    LinearLayout teamSecondLl;
    @BindView(R.id.tv_pingjia_num)
    TextView tvPingjiaNum;
    @BindView(R.id.tv_pingjia_seemroe)
    TextView tvPingjiaSeemroe;
    @BindView(R.id.rv_pingjia)
    RecyclerView rvPingjia;
    Unbinder unbinder;
    @BindView(R.id.rv_youhuiquan)
    RecyclerView rvYouHuiQuan;
    private GoodsDetailInfoBean bean;
    @BindView(R.id.iv_goods_shoucang)
    ImageView iv_goods_shoucang;
    @BindView(R.id.iv_goods_fenxiang)
    ImageView iv_goods_fenxiang;
    @BindView(R.id.rl_xiaoliang)
    RelativeLayout rlXiaoliang;
    @BindView(R.id.tv_peisong_fangshi)
    TextView tvPeisongFangshi;
    @BindView(R.id.tv_peisong_fei)
    TextView tvPeisongFei;
    @BindView(R.id.tv_peisong_address)
    TextView tvPeisongAddress;
    @BindView(R.id.tv_goodsshuoming)
    TextView tvGoodsshuoming;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.btn_number)
    TextView btnNumber;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.showView)
    View showView;
    @BindView(R.id.ll_stars)
    LinearLayout llStars;

    GoodsDetailPPVPw pPVPw;
    GoodDetailYouhuiQuanAdapter goodDetailYouhuiQuanAdapter;
    /**
     * Passed unchanged to the host's addGoods when the plus button is tapped.
     */
    String goodsPros = "";
    /**
     * Read from the host activity's intent in initContentView; it identifies the sale for the
     * info, favourite and share requests and filters incoming cart events.
     */
    String activityId = "";
    /**
     * Cart count text from the server response, used to decide whether the minus button and count
     * are shown.
     */
    String goodsNum = "";
    /**
     * Starts as the intent's shopId and is overwritten with the server's shop id once goods info
     * arrives, so later taps use the server value.
     */
    String shopId = "";

    private GoodsCommentsAdapter goodsCommentsAdapter;

    /**
     * Replaced by the response's coupon list; the coupon click handler indexes into this field, so
     * it must stay the same list the adapter was given.
     */
    List<GoodsDetailInfoBean.PrefersBean> youhuiList = new ArrayList<>();
    List<GoodsDetailInfoBean.CommentsBean> pinglunList = new ArrayList<>();

    /**
     * Arguments are attached only when a bundle is given, so a null bundle leaves getArguments()
     * unset.
     */
    public static TuanMiaoGoodsDetailGoodFragment newInstance(Bundle bundle) {
        TuanMiaoGoodsDetailGoodFragment fragment = new TuanMiaoGoodsDetailGoodFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private Unbinder unbinder1;

    /**
     * Binds views with ButterKnife and reads the ids from the hosting activity's intent rather
     * than from fragment arguments.
     */
    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodsdetail_good, container, false);
        unbinder1 = ButterKnife.bind(this, view);
        activityId = getActivity().getIntent().getStringExtra("activityId");
        shopId = getActivity().getIntent().getStringExtra("shopId");
        return view;
    }

    /**
     * Shows the sale price row and hides the regular price view, because this page shows only the
     * sale price.
     */
    @Override
    protected void initView(View view) {
        teamSecondLl.setVisibility(View.VISIBLE);
        tvGoodsprice.setVisibility(View.GONE);
    }

    @Override
    protected void initLogic() {

        // Both adapters are built before the request goes out, because the response callback calls
        // setNewData on them.
        if (!isLoad) {
            nestedScrollview.scrollTo(0, 20);
            initComments();
            initYouHuiQuan();

            getGoodsInfo();

            isLoad = true;
        }
    }


    /**
     * Sends user id, token, activityId and location as "longitude,latitude", then fills the page
     * from the JSON response. A network error shows a toast, and a JSON parse error is only
     * printed.
     */
    private void getGoodsInfo() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETTUAN_MIAO_GOODSINFO) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                Log.e("获取商品信息", response);

                try {
                    JSONObject object = new JSONObject(response);
                    boolean b = object.getBoolean("success");
                    // The response is used only when success is true and the fragment is still
                    // attached, since the code below casts getActivity() and uses its resources.
                    if (b && getActivity() != null) {
                        bean = new Gson().fromJson(response, GoodsDetailInfoBean.class);
                        ((TuanMiaoGoodsDetailActivity) getActivity()).shopStatus = bean.getShop().getShopStatus();
                        ((TuanMiaoGoodsDetailActivity) getActivity()).goodsId = bean.getActivity().getGoodsId();

                        ppvType = 0;
                        // Counts down from the server's remaining time in 1000 ms steps. An empty
                        // time string marks the end and shows the finished text instead of the
                        // remaining time.
                        new TimeCountDown(bean.getActivity().getRemainTime(), 1000l, new TimeCountDown.CallBackCountDownTime() {
                            @Override
                            public void countDownTime(String time) {
                                if (time.equals("")) {
                                    teamSecondDownTime.setText("活动已结束");
                                } else {
                                    teamSecondDownTime.setText("距离结束：" + time);
                                }
                            }
                        }).start();

                        // The purchase limit for this sale, later checked by the plus button; 0
                        // blocks adding entirely.
                        lintNum = bean.getActivity().getLimitNum();
                        goodsNum = "" + bean.getActivity().getGoodsNum();
                        shopId = bean.getShop().getShopId();
                        // Count below 1 hides the minus button and count. Otherwise both are shown
                        // with the count, so a count of 2 shows "2" next to a visible minus
                        // button.
                        if (TextUtils.isEmpty(goodsNum)) {
                            isshow = false;
                            ivJian.setVisibility(View.GONE);
                            btnNumber.setVisibility(View.GONE);
                        } else if (Integer.valueOf(goodsNum) < 1) {
                            if (!isshow) {
                                ivJian.setAnimation(AnimaAdd.getHiddenAnimation());
                                isshow = true;
                            }
                            ivJian.setVisibility(View.GONE);
                            btnNumber.setVisibility(View.GONE);
                        } else {
                            // isshow records whether the hide animation was last applied, so each
                            // branch plays a transition only when the state changes.
                            if (isshow) {
                                ivJian.setAnimation(AnimaAdd.getHiddenAnimation());
                                isshow = false;
                            }
                            ivJian.setAnimation(AnimaAdd.getShowAnimation());
                            ivJian.setVisibility(View.VISIBLE);
                            btnNumber.setVisibility(View.VISIBLE);
                            btnNumber.setText(goodsNum);
                        }
                        // The banner is rebuilt from the sale's picture list on every successful
                        // load.
                        initBanner(bean.getActivity().getPics());
                        teamSecondPrice.setText("￥" + bean.getActivity().getActivityPrice());
                        tvGoodsname.setText(bean.getActivity().getGoodsName());
                        tvGoodsshuoming.setText(bean.getActivity().getGoodsName());
                        tvYiqiangouNum.setText("已抢购： " + bean.getActivity().getSaleNum() + "件");
                        tvGoodsXiaoliang.setText("剩余： " + bean.getActivity().getRepertory());

                        Glide.with(context).load(bean.getShop().getShopPicture()).crossFade().placeholder(R.mipmap.morentu).error(R.mipmap.morentu).into(ivShopIcon);
                        tvShopName.setText(bean.getShop().getShopName());
                        // An empty score counts as 0.0. Truncation gives the whole stars, and a
                        // non-zero tenth (score × 10 mod 10) asks for a half star: 3.5 →
                        // initStars(3, 1), which draws three full stars and a half star; 4.0 →
                        // initStars(4, 0).
                        Double stars = Double.valueOf(TextUtils.isEmpty(bean.getShop().getShopScore()) ? "0.0" : bean.getShop().getShopScore());
                        DecimalFormat format = new DecimalFormat("###0");
                        // whole stars only; a fraction is drawn as the following half star
                        format.setRoundingMode(RoundingMode.DOWN);
                        if (stars * 10 % 10 != 0) {
                            initStars(Integer.valueOf(format.format(stars)), 1);
                        } else {
                            initStars(Integer.valueOf(format.format(stars)), 0);
                        }


                        tvJuli.setText(bean.getShop().getDistance());
                        tvGuanzhuNum.setText("" + bean.getShop().getShopFucusNum());
                        tvGoodsNum.setText("" + bean.getShop().getGoodsCount());
                        tvChengjiaoNum.setText("" + bean.getShop().getTotalSalNum());
                        Glide.with(context).load(bean.getShop().getShopUrl()).crossFade().placeholder(R.mipmap.morentu).error(R.mipmap.morentu).into(ivGuanggao);
                        // The count in the label is the size of the comments list returned with
                        // this response.
                        tvPingjiaNum.setText("评价(" + bean.getComments().size() + ")");

                        // Clearing empties the lists the adapters currently hold before the fields
                        // are pointed at the new lists from the response.
                        youhuiList.clear();
                        pinglunList.clear();

                        youhuiList = bean.getPrefers();
                        pinglunList = bean.getComments();

                        // Both adapters get the same list objects now held in the fields, so the
                        // coupon click position matches youhuiList.
                        goodDetailYouhuiQuanAdapter.setNewData(youhuiList);
                        goodsCommentsAdapter.setNewData(pinglunList);

                        // The share listener is attached only after data loads. The first picture,
                        // or an empty string if there is none, becomes the thumbnail, and the
                        // goods name is used as both title and description.
                        iv_goods_fenxiang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activityId != null && bean != null && bean.getActivity() != null) {
                                    if (bean.getActivity().getPics() != null && bean.getActivity().getPics().size() > 0) {
                                        shoShareDialog(getActivity(), activityId, bean.getActivity().getGoodsName(), bean.getActivity().getGoodsName(), bean.getActivity().getPics().get(0));
                                    } else {
                                        shoShareDialog(getActivity(), activityId, bean.getActivity().getGoodsName(), bean.getActivity().getGoodsName(), "");
                                    }
                                }
                            }
                        });

                        // "0" means not favourited and selects the empty icon. Any other non-empty
                        // value selects the filled icon, and an empty value leaves the icon
                        // unchanged.
                        mGoodsIsCollect = bean.getActivity().getGoodsIsCollect();
                        if (!TextUtils.isEmpty(mGoodsIsCollect)) {
                            if (mGoodsIsCollect.equals("0")) {
                                iv_goods_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.shoucangweixuanzhong));
                            } else {
                                iv_goods_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.shoucangxuanzhong));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.addParam("activityId", activityId);
        // Longitude comes first, then latitude, joined by a comma.
        httpUtils.addParam("location", loginModle.getMyLongitude() + "," + loginModle.getMyLatitude());
        httpUtils.clicent();
    }

    /**
     * Favourite flag shared by the info response and goodsShouCang; the click handler requires it
     * to be non-empty before sending.
     */
    private String mGoodsIsCollect = "0";

    /**
     * 商品收藏
     */
    private void goodsShouCang() {
        // Sends the favourite request with user id, login name, token and activityId but no target
        // state. On each successful reply the local flag and icon flip between "0" and "1".
        HttpUtils utils = new HttpUtils(Contants.MEMBERCOLLECTACTIVITYGOODS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("收藏活动商品 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    // The icon changes only when success is true, but the server's message is
                    // shown as a toast either way.
                    if (status) {
                        if (mGoodsIsCollect.equals("0")) {
                            mGoodsIsCollect = "1";
                            iv_goods_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.shoucangxuanzhong));
                        } else {
                            mGoodsIsCollect = "0";
                            iv_goods_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.shoucangweixuanzhong));
                        }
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
        utils.addParam("activityId", activityId);

        utils.clicent();
    }

    /**
     * Bound like the other views; the info response fills it with the sold count.
     */
    @BindView(R.id.tv_yiqiangou_num)
    TextView tvYiqiangouNum;

    /**
     * x is the number of whole stars and y is 1 to draw a half star right after them. With y = 1
     * and x = 5 all five stars are full. A pair with no matching case, such as x = 0 with y = 0 or
     * x above 5, leaves the images as they were.
     */
    private void initStars(int x, int y) {
        if (y == 1) {

            Log.e("设置店铺1星", x + "   " + y);

            // With a half star, star x + 1 gets the half image and the stars after it get the
            // empty image; for example, x = 2 gives full, full, half, empty, empty.
            switch (x) {
                case 0:
                    shopStar1.setImageResource(R.mipmap.icon_dplb_banxingx);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
                    break;
                case 1:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.icon_dplb_banxingx);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
                    break;
                case 2:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar3.setImageResource(R.mipmap.icon_dplb_banxingx);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
                    break;
                case 3:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar4.setImageResource(R.mipmap.icon_dplb_banxingx);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
                    break;
                case 4:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar5.setImageResource(R.mipmap.icon_dplb_banxingx);
                    break;
                case 5:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    break;
            }
        } else {
            // Without a half star, the first x stars are full and the rest are empty.
            switch (x) {
                case 1:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
                    break;
                case 2:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
                    break;
                case 3:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
                    break;
                case 4:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing);
                    break;
                case 5:
                    shopStar1.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar2.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar3.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar4.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    shopStar5.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
                    break;
            }
        }
    }

    /**
     * Unregisters from EventBus when the fragment is destroyed; onDestroyView also unregisters
     * when the view goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Configures the banner to load each path with Glide, falling back to the default image while
     * loading or on error. It then starts a 2000 ms auto-play cycle with a centered indicator.
     */
    private void initBanner(List<String> list) {
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).crossFade().placeholder(R.mipmap.morentu).error(R.mipmap.morentu).into(imageView);
            }
        });
        mBanner.setImages(list);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        mBanner.setDelayTime(2000);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                })
                .start();
    }

    /**
     * Sets up the vertical comment list with an empty adapter that the info response fills later.
     */
    private void initComments() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvPingjia.setLayoutManager(manager);
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView
        // instead of on its own.
        rvPingjia.setNestedScrollingEnabled(false);
        rvPingjia.setFocusableInTouchMode(false);
        rvPingjia.requestFocus();
        goodsCommentsAdapter = new GoodsCommentsAdapter(context);
        rvPingjia.setAdapter(goodsCommentsAdapter);
    }

    /**
     * Sets up the horizontal coupon list, whose item child click claims the tapped coupon.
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
                // The coupon's preferType is sent as preferBelong in takeYouHui.
                takeYouHui(youhuiList.get(position).getPreferId(), youhuiList.get(position).getPreferType());
                // The tapped child is cast to TextView and grayed right away, before the claim
                // response returns.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.gray_dark));
            }
        });
    }

    /**
     * Handles the page buttons: minus and plus change the cart through the host activity, and the
     * other buttons toggle the favourite, open chat, open the shop, close the advert or jump to
     * the comments.
     */
    @OnClick({R.id.iv_jian, R.id.iv_jia, R.id.iv_goods_shoucang, R.id.iv_close_guanggao, R.id.tv_pingjia_seemroe,
            R.id.bt_in_shop, R.id.tv_lianxishangjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The shown count is not changed here; it updates when the matching AddGoodsEvent
            // arrives.
            case R.id.iv_jian:
                ((TuanMiaoGoodsDetailActivity) getActivity()).delGoods(activityId, shopId, "", "");
                break;
            case R.id.iv_jia:

                // A limit of 0 blocks adding and shows the maximum-reached toast.
                if (lintNum == 0) {
                    showShortToast("已达最大限购数量");
                    return;
                }

                // With a limit of 3, a shown count of "2" lets the add through, while "3" shows
                // the limit toast. An empty count skips the check and adds.
                if (!btnNumber.getText().equals("")) {
                    if (lintNum > Integer.parseInt(btnNumber.getText().toString())) {
                        ((TuanMiaoGoodsDetailActivity) getActivity()).addGoods(ivJia, goodsPros, activityId, shopId, "", "");
                    } else {
                        showShortToast("本商品限购" + lintNum + "件");
                    }
                } else {
                    ((TuanMiaoGoodsDetailActivity) getActivity()).addGoods(ivJia, goodsPros, activityId, shopId, "", "");
                }

                break;
            case R.id.iv_goods_shoucang:
                // Sent only after goods info has loaded and the flag has a value.
                if (bean != null && !TextUtils.isEmpty(mGoodsIsCollect)) {
                    goodsShouCang();
                }
                break;
            case R.id.tv_lianxishangjia:
                // Opens a private chat with shopId as the target id and the loaded shop name as
                // the title.
                if (shopId != null && bean != null) {
                    RongIM.getInstance().startPrivateChat(getActivity(), shopId, bean.getShop().getShopName());
                }
                break;
            case R.id.bt_in_shop:
                // Opens the shop detail page with the current shopId, which comes from the server
                // once goods info has loaded.
                startActivity(new Intent(getActivity(), ShopDetailActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.iv_close_guanggao:
                rlGuangao.setVisibility(View.GONE);
                break;
            case R.id.tv_pingjia_seemroe:
                // Posts a "goComment" event for whichever subscriber handles moving to the
                // comments.
                EventBus.getDefault().post(new GoCommentEvent("goComment"));
                break;
        }
    }

    /**
     * Receives cart changes on the main thread and updates the shown count. Events for other sale
     * ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addEventBus(AddGoodsEvent callBack) {

        //点击添加商品购物车
        String sum = btnNumber.getText().toString();
        String id = callBack.getId();

        // Events whose id differs from this page's activityId are ignored.
        if (id.equals(activityId)) {
            if (callBack.getType().equals("addTuanMiaoGoods")) {
                //如果数量为空  赋值为0
                if (TextUtils.isEmpty(sum)) {
                    sum = "0";
                }

                if (Integer.valueOf(sum) >= 0) {
                    ivJian.setVisibility(View.VISIBLE);
                    btnNumber.setVisibility(View.VISIBLE);
                    btnNumber.setText("" + (Integer.valueOf(sum) + 1));
                }
            } else if (callBack.getType().equals("delTuanMiaoGoods")) {
                if (TextUtils.isEmpty(sum)) {
                    sum = "0";
                }

                // The count goes down only while above 0. With "1" the text becomes "0", and
                // because 1 − 1 < 1, the minus button and count are hidden.
                if (Integer.valueOf(sum) > 0) {
                    btnNumber.setText("" + (Integer.valueOf(sum) - 1));
                }
                if (Integer.valueOf(sum) - 1 < 1) {
                    ivJian.setVisibility(View.GONE);
                    btnNumber.setVisibility(View.GONE);
                }

            } else if (callBack.getType().equals("clearTuanMiaoCart")) {
                // Clearing the cart resets the text to "0" and hides both views, so a later add
                // starts again from 1.
                ivJian.setAnimation(AnimaAdd.getHiddenAnimation());
                btnNumber.setText("0");
                ivJian.setVisibility(View.GONE);
                btnNumber.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        bundle.getString("goods_id");
    }


    boolean isshow = false;
    int ppvType = 0;
    public int lintNum = 0;
    public int allNum = 0;

    /**
     * Registers for EventBus events each time the view is created; onDestroyView unregisters,
     * keeping one registration per view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag makes the next initLogic reload the data into the new views.
        isLoad = false;
        EventBus.getDefault().unregister(this);
    }

    GoodsDetailInfoBean.GoodsBean ppvGoodsBean = new GoodsDetailInfoBean.GoodsBean();

    /**
     * 团秒领券
     */
    private void takeYouHui(String preferId, String preferBelong) {

        // Claims a coupon by sending user id, login name, token, shopId, preferId and
        // preferBelong. The server's message is shown as a toast whether or not the claim
        // succeeded.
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
        // Sends the shopId current at tap time, which is the server's shop id once goods info has
        // loaded.
        utils.addParam("shopId", shopId);
        utils.addParam("preferId", preferId);
        utils.addParam("preferBelong", preferBelong);

        utils.clicent();
    }

    /**
     * 显示分享框
     */
    private void shoShareDialog(final Activity mContext, final String goodsId, final String postTitle, final String content, final String picUrl) {

        // Each share target builds the same page URL from SHARE_GOODS_URL2 plus the path and the
        // id passed in. The caller passes activityId as the goodsId parameter. Only the share
        // platform differs between targets.
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setDialogClickListener(new ShareDialogFragment.DialogClickListener() {
            @Override
            public void QQ() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.QQ);
                shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getActivityGoodsDetail/" + goodsId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);

            }

            @Override
            public void WeiXin() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.WEIXIN);
                shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getActivityGoodsDetail/" + goodsId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);

            }

            @Override
            public void QQZone() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.QZONE);
                shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getActivityGoodsDetail/" + goodsId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);
            }

            @Override
            public void WeiXinQuan() {
                ShareBean shareBean = new ShareBean();
                shareBean.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareBean.setUrl(Contants.SHARE_GOODS_URL2 + "goods/getActivityGoodsDetail/" + goodsId);
                showShare(mContext, shareBean.getShare_media(), shareBean.getUrl(), picUrl, postTitle, content);
            }
        });
        // The dialog is shown with the activity's framework FragmentManager, not a support one.
        shareDialogFragment.show(mContext.getFragmentManager());
    }

    //分享
    public void showShare(Activity context, SHARE_MEDIA share_media, String weburl, String picUrl, String postTitle, String
            content) {
        // Shares a web link with a title, a description and a thumbnail to the given platform. The
        // callback methods are empty, so no result is reported back.
        UMWeb web = new UMWeb(weburl);
        // picUrl must not be null, since equals is called on it. Callers pass either the first
        // picture or "", and "" means the bundled image, compressed with BitMapUtil, is used
        // instead of a network image.
        if (picUrl.equals("")) {
            web.setThumb(new UMImage(context, BitMapUtil.ImageCompress(BitmapFactory.decodeResource(getResources(), R.mipmap.khs))));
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
                }).share();
    }

}
