/*
 * Shows one shop to a buyer, with its header, favourite and follow toggles, in-shop search, four
 * pager tabs and a cart bar, and keeps that buyer's cart for the shop in step. The shopId from
 * getBundleExtras is sent with every request and given to the four tab fragments as "Shop_Id".
 * Cart changes go through addGoods and delGoods: on success they adjust allgoodsNum, post an
 * AddGoodsEventShop on EventBus, refresh the cart popup when called from it, and query totals
 * again with addShopCarPrice. The activity stays registered on EventBus from initContentView until
 * onDestroy so showGuige can receive spec-choice requests.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.adapter.BaseFragmentStatePagerAdapter;
import com.base.adev.utils.ToastUtils;
import com.base.adev.view.NoticeView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.adapter.ShopManJianActivitysAdapter;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.AddGoodsEventShop;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ChooseGoodsBean;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ShopDetailsBean;
import com.weltedor.multiplemerchantsmall.ui.fujin.fragment.FragmentShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.fujin.fragment.FragmentShopDetailChoiceGoods;
import com.weltedor.multiplemerchantsmall.ui.fujin.fragment.FragmentShopDetailComments;
import com.weltedor.multiplemerchantsmall.ui.fujin.fragment.FragmentShopDetailShopInfo;
import com.weltedor.multiplemerchantsmall.ui.fujin.view.GuigeDialog;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TiJiaoDingDanActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.OpenShopCartBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.ShopCartAllPriceBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogUitl;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.ShopCartPw;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺详情：店铺信息、收藏、关注、优惠券、店内搜索，选购 / 评价 / 商家 / 活动 四个页签，底部购物车
 */
public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.notice_view)
    NoticeView noticeView;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.tv_title_sousuo)
    EditText tvTitleSousuo;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.tv_peisongfei)
    TextView tvPeisongfei;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.tv_peisong_fangshi)
    TextView tvPeisongFangshi;
    @BindView(R.id.tv_yingye_shijian)
    TextView tvYingyeShijian;
    @BindView(R.id.tv_gonggao)
    ImageView tvGonggao;
    @BindView(R.id.tv_lingyouhuiquan)
    TextView tvLingyouhuiquan;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_ziti)
    TextView tvStoreZiti;
    @BindView(R.id.iv_store_pic)
    ImageView ivStorePic;
    @BindView(R.id.rv_yhq_list)
    RecyclerView rvYhqList;
    @BindView(R.id.tv_manjian_xinxi)
    TextView tvManjianXinxi;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_all_express)
    TextView tvAllExpress;
    @BindView(R.id.tv_qujiesuan)
    TextView tvQujiesuan;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_guanzhu_num)
    TextView tvGuanzhuNum;
    @BindView(R.id.goods_detail_shop_cart)
    ImageView goodsDetailShopCart;
    @BindView(R.id.goods_detail_shop_cart_number)
    TextView goodsDetailShopCartNumber;
    @BindView(R.id.goods_detail_bottom_ll)
    RelativeLayout goodsDetailBottomLl;
    @BindView(R.id.pw_bg_view)
    View pwBgView;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    /**
     * Empty until getBundleExtras reads the extra; every request and the tab fragments use this
     * value, so it must be set before initTab runs.
     */
    public String shopId = "";
    //购物车商品总数（选购页加载时累加）
    public int allgoodsNum = 0;
    /**
     * Set from the car id of each successful cart reply; addGoods and delGoods take their own
     * carGoodsId parameter, which hides this field inside them.
     */
    String carGoodsId = "";
    /**
     * Filled by getShopDetail; "2" blocks checkout, and while it is still empty checkout is judged
     * by the cart count alone.
     */
    String shopStatus = "";
    /**
     * Text flags where "1" means on; they decide which endpoint the toggles call and are flipped
     * only after a successful reply.
     */
    String isCollect = "0";
    String isFocus = "0";
    /**
     * Follower count shown beside the follow button; after a toggle it is adjusted locally by one
     * instead of being reloaded.
     */
    int focusNum = 0;
    private BaseFragmentStatePagerAdapter mBaseFragmentStatePagerAdapter;
    private ShopManJianActivitysAdapter manJianAdapter;
    /**
     * Null until the cart is first opened with items; refresh requests made while it is null leave
     * the popup alone.
     */
    ShopCartPw shopCartPw;
    /**
     * The same list is handed to ShopCartPw, and positions from its click callback index into it,
     * so it is only cleared and refilled, never replaced.
     */
    List<OpenShopCartBean.DataBean.CarGoodssBean> carGoodslist = new ArrayList<>();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        // Registration lets showGuige receive events; onDestroy unregisters, so each instance
        // registers exactly once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The starting Intent must carry "shopId"; without it getString returns null.
        shopId = extras.getString("shopId");
    }

    @Override
    protected void initView() {
        rvYhqList.setLayoutManager(new LinearLayoutManager(context));
        manJianAdapter = new ShopManJianActivitysAdapter(context);
        rvYhqList.setAdapter(manJianAdapter);
        tvGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanZhuShop();
            }
        });
        // The search key opens SearchGoodsResultActivity with the shop and the typed text;
        // returning false leaves the action unconsumed, so default keyboard handling still runs.
        tvTitleSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    bundle.putString("searchText", tvTitleSousuo.getText().toString());
                    readyGo(SearchGoodsResultActivity.class, bundle);
                }
                return false;
            }
        });
    }

    @Override
    protected void initLogic() {
        initTab();
        getShopDetail();
    }

    /**
     * All four tabs share one Bundle whose key is "Shop_Id", not "shopId"; the pager then keeps
     * three pages off screen, which with four tabs keeps every tab alive while swiping.
     */
    private void initTab() {
        mBaseFragmentStatePagerAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putString("Shop_Id", shopId);
        mBaseFragmentStatePagerAdapter.addFragment(FragmentShopDetailChoiceGoods.newInstance(bundle), "商品");
        mBaseFragmentStatePagerAdapter.addFragment(FragmentShopDetailComments.newInstance(bundle), "评价");
        mBaseFragmentStatePagerAdapter.addFragment(FragmentShopDetailShopInfo.newInstance(bundle), "商家");
        mBaseFragmentStatePagerAdapter.addFragment(FragmentShopDetailActivity.newInstance(bundle), "活动");
        vpBasePager.setAdapter(mBaseFragmentStatePagerAdapter);
        vpBasePager.setOffscreenPageLimit(3);
        tlBaseTab.setupWithViewPager(vpBasePager);
    }

    @OnClick({R.id.iv_fanhui, R.id.iv_shoucang, R.id.tv_lingyouhuiquan, R.id.tv_qujiesuan, R.id.goods_detail_shop_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.iv_shoucang:
                shouCangShop();
                break;
            case R.id.tv_lingyouhuiquan:
                startActivity(new Intent(context, ReceiveCouponActivity.class).putExtra("shopId", shopId));
                break;
            case R.id.tv_qujiesuan:
                // A closed shop is reported before an empty cart: with shopStatus "2" the closed
                // message shows even when goods are selected.
                if ("2".equals(shopStatus)) {
                    showShortToast("店铺未营业");
                } else if (allgoodsNum <= 0) {
                    showShortToast("你还没有选择商品");
                } else {
                    startActivity(new Intent(context, TiJiaoDingDanActivity.class).putExtra("shopId", shopId));
                }
                break;
            case R.id.goods_detail_shop_cart:
                // Mode 0 fetches the cart and opens the popup only if it holds at least one line.
                openShopCart(0);
                break;
        }
    }

    /**
     * 店铺详情
     */
    private void getShopDetail() {
        // Sends the buyer's position with the shop and fills name, picture, fee, trade, delivery
        // modes, hours, stars, favourite and follow state, then the reduction offers.
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.SHOPDETAILS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("店铺详情", response);
                ShopDetailsBean bean = new Gson().fromJson(response, ShopDetailsBean.class);
                // On failure or a missing shop block the message is toasted and the rest is
                // skipped, so shopStatus keeps its empty value.
                if (!bean.isSuccess() || bean.getShopDetail() == null) {
                    showShortToast(bean.getMessage());
                    return;
                }
                ShopDetailsBean.ShopDetailBean shop = bean.getShopDetail();
                shopStatus = shop.getShopStatus();
                tvStoreName.setText(shop.getShopName());
                Glide.with(context).load(shop.getShopPic()).placeholder(R.mipmap.morentu).error(R.mipmap.morentu).into(ivStorePic);
                tvPeisongfei.setText("配送费：￥" + shop.getPostPrice());
                tvHangye.setText(shop.getTrade());
                // Delivery modes are joined from two flags: both "1" gives "配送 | 自提", only
                // self-pickup gives "自提", and neither leaves the text empty.
                String fangshi = "1".equals(shop.getDoesPeisong()) ? "配送" : "";
                if ("1".equals(shop.getDoesZiti())) {
                    fangshi = fangshi.equals("") ? "自提" : fangshi + " | 自提";
                }
                tvPeisongFangshi.setText(fangshi);
                tvStoreZiti.setVisibility("1".equals(shop.getDoesZiti()) ? View.VISIBLE : View.GONE);
                tvYingyeShijian.setText("营业时间：" + shop.getWorkTime());
                // An empty score draws zero filled stars; otherwise the text is parsed as a
                // double, for example "3.5".
                initStars(TextUtils.isEmpty(shop.getShopScore()) ? 0 : Double.valueOf(shop.getShopScore()));
                isCollect = shop.getIsCollect();
                ivShoucang.setImageResource("1".equals(isCollect) ? R.mipmap.shoucangxuanzhong : R.mipmap.shoucangweixuanzhong);
                isFocus = shop.getIsFocus();
                // An empty follower count is shown as 0.
                focusNum = TextUtils.isEmpty(shop.getShopFucusNum()) ? 0 : Integer.valueOf(shop.getShopFucusNum());
                showFocus();
                List<String> notices = new ArrayList<>();
                // Each offer fills the reduction list and adds its name to the ticker; the ticker
                // is started only when there is at least one name.
                if (bean.getPrefers() != null) {
                    manJianAdapter.setNewData(bean.getPrefers());
                    for (ShopDetailsBean.PrefersBean prefer : bean.getPrefers()) {
                        notices.add(prefer.getPreferName());
                    }
                }
                if (notices.size() > 0) {
                    noticeView.setResource(notices);
                    noticeView.start(2000);
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        // Position is sent as longitude then latitude, joined by a comma.
        utils.addParam("location", login.getMyLongitude() + "," + login.getMyLatitude());
        utils.clicent();
    }

    /**
     * Always draws five stars: for score 3.5, indexes 0 to 2 are full, index 3 is half because 3.5
     * exceeds 3, and index 4 is empty; for 4.0, index 4 is empty since 4.0 is not above 4. Old
     * stars are removed first so repeated loads do not stack.
     */
    private void initStars(double score) {
        llStar.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(context);
            if (i < (int) score) {
                imageView.setImageResource(R.mipmap.nav_dd_pj_xing_pre);
            } else if (i == (int) score && score > i) {
                imageView.setImageResource(R.mipmap.icon_dplb_banxingx);
            } else {
                imageView.setImageResource(R.mipmap.nav_dd_pj_xing);
            }
            llStar.addView(imageView);
        }
    }

    private void showFocus() {
        tvGuanzhu.setText("1".equals(isFocus) ? "已关注" : "关注");
        tvGuanzhuNum.setText("" + focusNum);
    }

    /**
     * 收藏 / 取消收藏店铺
     */
    private void shouCangShop() {
        // The current state is captured before the request so the endpoint chosen and the state
        // set on success agree; a failed reply leaves the icon and flag as they were.
        final boolean cancel = "1".equals(isCollect);
        HttpUtils utils = new HttpUtils(cancel ? Contants.CANCLECOLLECTSHOP : Contants.COLLECTSHOP) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        isCollect = cancel ? "0" : "1";
                        ivShoucang.setImageResource(cancel ? R.mipmap.shoucangweixuanzhong : R.mipmap.shoucangxuanzhong);
                    }
                    showShortToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * 关注 / 取消关注店铺
     */
    private void guanZhuShop() {
        // Works like the favourite toggle; on success the count moves by one, for example 10
        // becomes 11 on follow or 9 on unfollow.
        final boolean cancel = "1".equals(isFocus);
        HttpUtils utils = new HttpUtils(cancel ? Contants.CANCLEGUANZHUSHOP : Contants.GUANZHUSHOP) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        isFocus = cancel ? "0" : "1";
                        focusNum = focusNum + (cancel ? -1 : 1);
                        showFocus();
                    }
                    showShortToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * 选购页点“选规格”
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuige(ChooseGoodsBean.DataBean.LmgoodsBean lmgoodsBean) {
        // Received on the main thread; confirming calls addGoods with an empty fromCar and cart
        // id, so the popup is not refreshed, and with the chosen goods, so the event name is
        // "addGuigeGoods".
        final GuigeDialog dialog = new GuigeDialog(context, "", lmgoodsBean);
        dialog.setClicklistener(new GuigeDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(ImageView iv, String guige, ChooseGoodsBean.DataBean.LmgoodsBean bean) {
                addGoods(iv, guige, bean.getGoodsId() + "", shopId, "", "", bean);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 购物车金额、数量
     */
    public void addShopCarPrice(String goodsId) {
        // Only updates the total price label and the cart badge, which is hidden when the count is
        // 0; allgoodsNum is left untouched, and a reply with success false is ignored.
        HttpUtils utils = new HttpUtils(Contants.VIEWGOODSCAR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("查询总价数量 ", response);
                try {
                    if (new JSONObject(response).getBoolean("success")) {
                        ShopCartAllPriceBean bean = new Gson().fromJson(response, ShopCartAllPriceBean.class);
                        // An empty count and total fall back to "0" and "0.0", so an empty cart
                        // shows 总金额：￥0.0 with the badge hidden.
                        String num = TextUtils.isEmpty(bean.getData().getGoodsTotalNum()) ? "0" : bean.getData().getGoodsTotalNum();
                        tvAllPrice.setText("总金额：￥" + (TextUtils.isEmpty(bean.getData().getTotalPrice()) ? "0.0" : bean.getData().getTotalPrice()));
                        if (Integer.valueOf(num) > 0) {
                            goodsDetailShopCartNumber.setVisibility(View.VISIBLE);
                            goodsDetailShopCartNumber.setText(num);
                        } else {
                            goodsDetailShopCartNumber.setVisibility(View.GONE);
                        }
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
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * 加入购物车（lmgoodsBean 不为空时是选了规格的商品）
     */
    public void addGoods(ImageView v, String pros, final String goodsId, String shopId, final String type, String carGoodsId,
                         final ChooseGoodsBean.DataBean.LmgoodsBean lmgoodsBean) {
        // type is "1" when the call comes from the cart popup, which is then refreshed; a non-null
        // lmgoodsBean marks a spec choice. goodsId must be numeric text, since it is parsed to an
        // int for the event.
        HttpUtils utils = new HttpUtils(Contants.ADDGOODSCAR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("加入购物车 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // Counts one more line per successful add; checkout uses this count to
                        // decide whether anything is chosen.
                        allgoodsNum++;
                        EventBus.getDefault().post(new AddGoodsEventShop(lmgoodsBean == null ? "addGoods" : "addGuigeGoods", Integer.valueOf(goodsId)));
                        if (type.equals("1")) {
                            openShopCart(1);
                        }
                        // Totals are queried again after each successful add.
                        addShopCarPrice(goodsId);
                    } else {
                        showShortToast(jsonObject.getString("message"));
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
        utils.addParam("shopId", shopId);
        utils.addParam("pros", pros);
        // activityId is always empty and goodsType always "1" in this call.
        utils.addParam("activityId", "");
        utils.addParam("fromCar", type);
        utils.addParam("carGoodsId", carGoodsId);
        utils.addParam("goodsType", "1");
        utils.clicent();
    }

    /**
     * 从购物车移除一件
     */
    public void delGoods(final String goodsId, String shopId, final String type, String carGoodsId) {
        // Mirrors addGoods for removing one unit: on success allgoodsNum drops by one, a
        // "delGoods" event is posted, the popup is refreshed when type is "1", and totals are
        // queried again.
        HttpUtils utils = new HttpUtils(Contants.REMOVEFROMSHOPCAR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("移除购物车 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        allgoodsNum--;
                        EventBus.getDefault().post(new AddGoodsEventShop("delGoods", Integer.valueOf(goodsId)));
                        if (type.equals("1")) {
                            openShopCart(1);
                        }
                        addShopCarPrice(goodsId);
                    } else {
                        showShortToast(jsonObject.getString("message"));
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
        utils.addParam("shopId", shopId);
        utils.addParam("carGoodsId", carGoodsId);
        utils.addParam("goodsType", "1");
        utils.addParam("fromCar", type);
        utils.clicent();
    }

    /**
     * 查看购物车（0 打开弹窗，1 刷新弹窗）
     */
    private void openShopCart(final int type) {
        // Reads the cart and replaces carGoodsId and the shared list before looking at type.
        HttpUtils utils = new HttpUtils(Contants.VIEWGOODSCARDETAIL) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("查看购物车 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    // getString turns any value of data into text, so only an empty string counts
                    // as an empty cart; a missing data key throws and is caught below.
                    String ss = jsonObject.getString("data");
                    if (status && !TextUtils.isEmpty(ss)) {
                        OpenShopCartBean bean = new Gson().fromJson(response, OpenShopCartBean.class);
                        carGoodsId = bean.getData().getCarId();
                        carGoodslist.clear();
                        carGoodslist.addAll(bean.getData().getCarGoodss());
                        if (type == 0) {
                            // Mode 0 with no lines shows a toast and opens no popup.
                            if (carGoodslist.size() < 1) {
                                showShortToast("亲,您的购物车还没有商品哦");
                                return;
                            }
                            openCartList();
                        } else if (shopCartPw != null) {
                            // Mode 1 closes the popup when the last line is gone, then still
                            // passes the empty list to refreshCart.
                            if (carGoodslist.size() < 1) {
                                shopCartPw.dismiss();
                            }
                            shopCartPw.refreshCart(carGoodslist);
                        }
                    }
                    // A successful reply with empty data empties the local list and shows the
                    // message without touching the popup.
                    if (status && TextUtils.isEmpty(ss)) {
                        carGoodslist.clear();
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * Builds a new popup over carGoodslist on each open: minus calls delGoods and plus calls
     * addGoods for that row with fromCar "1" and the row's cart line id, and clearing the cart
     * waits for a confirm dialog.
     */
    private void openCartList() {
        shopCartPw = new ShopCartPw(context, carGoodslist, new ShopCartPw.setOnDialogClickListener() {
            @Override
            public void onClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.item_shop_cart_popu_jian:
                        delGoods(carGoodslist.get(position).getGoodsId(), shopId, "1", carGoodslist.get(position).getCarGoodsId());
                        break;
                    case R.id.item_shop_cart_popu_jia:
                        // Plus reuses the row's own spec text and passes no goods bean, so the
                        // posted event is "addGoods".
                        addGoods((ImageView) v, carGoodslist.get(position).getGoodsPros(), carGoodslist.get(position).getGoodsId(), shopId, "1",
                                carGoodslist.get(position).getCarGoodsId(), null);
                        break;
                    case R.id.pw_clear_cart:
                        new DialogUitl(context, "提示", "确定", "确认清空购物车?", new DialogUitl.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearCart();
                            }
                        });
                        break;
                }
            }
        });
        // The dim background is shown right after the popup opens and hidden only through this
        // dismiss callback.
        shopCartPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pwBgView.setVisibility(View.GONE);
            }
        });
        // Anchored at the bottom and raised by the height of the bottom bar so it sits above that
        // bar.
        shopCartPw.showAtLocation(goodsDetailBottomLl, Gravity.BOTTOM, 0, goodsDetailBottomLl.getHeight());
        pwBgView.setVisibility(View.VISIBLE);
    }

    /**
     * 清空购物车
     */
    public void clearCart() {
        // On success this resets allgoodsNum and the shared list, empties and closes the popup if
        // one exists, posts a "clearCart" event with 0, and refreshes totals with an empty
        // goodsId; a failed reply changes nothing and shows nothing.
        HttpUtils utils = new HttpUtils(Contants.CLEARCART) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (new JSONObject(response).getBoolean("success")) {
                        allgoodsNum = 0;
                        carGoodslist.clear();
                        if (shopCartPw != null) {
                            shopCartPw.clearCart();
                            shopCartPw.dismiss();
                        }
                        EventBus.getDefault().post(new AddGoodsEventShop("clearCart", 0));
                        addShopCarPrice("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * 分享（助力活动）
     */
    public void showShare(SHARE_MEDIA share_media, String weburl, String picUrl, String title) {
        // Shares a web page through Umeng with the picture as thumbnail and the title used as both
        // title and description; the callback's four methods are empty, so no outcome is reported.
        UMWeb web = new UMWeb(weburl);
        web.setThumb(new UMImage(context, picUrl));
        web.setTitle(title);
        web.setDescription(title);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initContentView.
        EventBus.getDefault().unregister(this);
    }
}
