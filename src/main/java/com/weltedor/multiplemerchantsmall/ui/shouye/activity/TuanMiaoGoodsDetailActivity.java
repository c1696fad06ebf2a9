/*
 * Shows one activity's goods in three tabs (goods, details, reviews) with a bottom bar that shows
 * the cart total and item count for the shop. The cart lives on the server. Each add, remove or
 * clear is a request, and on success the screen calls selectPrice to re-read the total. When the
 * change came from the cart popup, it also calls openShopCart(UPDATE) to reload the list. EventBus
 * links the screen to others: it posts an AddGoodsEvent after each change, clears the cart when a
 * XiaDingDanClearShopCar arrives, and jumps to the reviews tab on a GoCommentEvent. The bus
 * subscription lasts from onCreate to onDestroy.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.adapter.BaseFragmentStatePagerAdapter;
import com.base.adev.utils.ToastUtils;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.XiaDingDanClearShopCar;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.AddGoodsEvent;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoCommentEvent;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.OpenShopCartBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.ShopCartAllPriceBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.fragment.TuanMiaoGoodsDetailDetailFragment;
import com.weltedor.multiplemerchantsmall.ui.shouye.fragment.TuanMiaoGoodsDetailGoodFragment;
import com.weltedor.multiplemerchantsmall.ui.shouye.fragment.TuanMiaoGoodsDetailPingJiaFragment;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.BazierAnimView;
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

public class TuanMiaoGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.rl_title)
    TintRelativeLayout rlTitle;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;
    @BindView(R.id.goods_detail_shop_cart)
    ImageView goodsDetailShopCart;
    @BindView(R.id.goods_detail_shop_cart_number)
    TextView goodsDetailShopCartNumber;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_all_express)
    TextView tvAllExpress;
    @BindView(R.id.tv_manjian_xinxi)
    TextView tvManjianXinxi;
    @BindView(R.id.tv_qujiesuan)
    TextView tvQujiesuan;
    @BindView(R.id.goods_detail_bottom_ll)
    RelativeLayout goodsDetailBottomLl;
    @BindView(R.id.pw_bg_view)
    View pwBgView;

    private BaseFragmentStatePagerAdapter mBaseFragmentStatePagerAdapter;
    /**
     * shopId and activityId are overwritten from the Intent extras in initContentView, which
     * yields null for a missing extra. Both are then sent with the cart requests.
     */
    String shopId = "";
    String activityId = "";
    String activityType = "";
    String fromCar = "";
    String carGoodsId = "";
    /**
     * Holds the items from the last cart response. It is cleared and refilled in place rather than
     * replaced, so the same list object is handed to the popup and to the click handlers that
     * index it by position.
     */
    List<OpenShopCartBean.DataBean.CarGoodssBean> carGoodslist = new ArrayList<>();
    ShopCartPw shopCartPw;
    /**
     * Total item count as text, taken from the last selectPrice response. The value "0", which is
     * also the value before the first response, blocks checkout.
     */
    String allgoodsNum = "0";
    private BazierAnimView bazierAnimView;
    public int allXianGouNum = 0;
    /**
     * Checkout is refused while this is "2", and that check runs before the item count is looked
     * at.
     */
    public String shopStatus = "";
    public String goodsId = "";
    /**
     * The goods-tab fragment, created in initTab. addGoods reads its lintNum and sends nothing
     * while this is still null.
     */
    private TuanMiaoGoodsDetailGoodFragment frament;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        bazierAnimView = findViewById(R.id.bezier_anim);
        // The extras are read before selectPrice runs, because the price query sends shopId.
        shopId = getIntent().getStringExtra("shopId");
        activityId = getIntent().getStringExtra("activityId");
        activityType = "2";
        // Fetches the total right away so the price line and the badge are filled as soon as the
        // screen opens.
        selectPrice();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLogic() {
        // Builds the pager and its three tabs. initContentView has already run by now, so
        // activityId is set before it goes into the fragments' Bundle.
        initTab();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick({R.id.iv_fanhui, R.id.tv_qujiesuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_qujiesuan:
                // The closed-shop check comes first, so a closed shop shows its toast even when
                // the cart has items.
                if (shopStatus.equals("2")) {
                    showShortToast("店铺未营业");
                    return;
                }
                // This is a string comparison against the last count from selectPrice. A count
                // such as "5" opens order submission, which receives only shopId.
                if (allgoodsNum.equals("0")) {
                    showShortToast("你还没有选择商品");
                } else {
                    startActivity(new Intent(this, TiJiaoDingDanActivity.class).putExtra("shopId", shopId));
                }

                break;
        }
    }

    /**
     * 初始化Tab
     */

    private void initTab() {
        mBaseFragmentStatePagerAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager());
        vpBasePager.setCurrentItem(3);
        vpBasePager.setAdapter(mBaseFragmentStatePagerAdapter);
        // The tab strip is tied to the pager before any page exists. Each addFragment call then
        // notifies the adapter, so the tabs appear as the pages are added.
        tlBaseTab.setupWithViewPager(vpBasePager);
        // One Bundle carrying activityId is shared by all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        frament = TuanMiaoGoodsDetailGoodFragment.newInstance(bundle);
        frament.setArguments(bundle);
        // The add order fixes the page indexes: goods is 0, details is 1 and reviews is 2.
        // onGoCommentEvent relies on reviews being 2.
        addFragment(frament, "商品");
        TuanMiaoGoodsDetailDetailFragment frament1 = TuanMiaoGoodsDetailDetailFragment.newInstance(bundle);
        frament1.setArguments(bundle);
        addFragment(frament1, "详情");
        TuanMiaoGoodsDetailPingJiaFragment frament2 = TuanMiaoGoodsDetailPingJiaFragment.newInstance(bundle);
        frament2.setArguments(bundle);
        addFragment(frament2, "评价");
    }

    /**
     * 清空购物车
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addEventBus(XiaDingDanClearShopCar shareBean) {
        // Runs on the main thread for any XiaDingDanClearShopCar posted on the bus, and clears
        // this shop's server cart through the same path as the popup's clear button.
        clearCart();
    }

    /**
     * 添加Fragment
     */
    protected void addFragment(Fragment fragment, String title) {
        // Notifying after every single add keeps the pager and the linked TabLayout in step with
        // the adapter's page list.
        mBaseFragmentStatePagerAdapter.addFragment(fragment, title);
        mBaseFragmentStatePagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here pairs with the unregister in onDestroy. Only between the two calls do
        // addEventBus and onGoCommentEvent receive events.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.goods_detail_shop_cart)
    public void onViewClicked() {
        // CART mode fetches the cart and either opens the popup or, if the cart is empty, shows a
        // toast.
        openShopCart(CART);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoCommentEvent(GoCommentEvent event) {
        // Index 2 is the reviews page, the third one added in initTab.
        vpBasePager.setCurrentItem(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mode flags for openShopCart. CART opens a new popup. UPDATE refreshes the popup that is
     * already open, and is only requested after an add or remove sent with fromCar "1".
     */
    private static final int CART = 0;
    private static final int UPDATE = 1;

    /**
     * 打开购物车
     */

    private void openShopCart(final int type) {
        Log.e("查看购物车 shopId : ", shopId);
        // Each request here is an anonymous HttpUtils subclass: the parameters are added after the
        // callbacks are defined, and clicent sends it. A network failure only shows a toast and
        // leaves the local state as it was.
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
                    // A missing "success" or "data" key throws JSONException. That is caught below
                    // and only printed, so nothing in the UI changes.
                    boolean status = jsonObject.getBoolean("success");
                    String ss = jsonObject.getString("data");
                    // A successful reply with data replaces the local list. A successful reply
                    // with empty data is handled by the branch below instead.
                    if (status && !TextUtils.isEmpty(ss)) {
                        OpenShopCartBean bean = new Gson().fromJson(response, OpenShopCartBean.class);
                        carGoodsId = bean.getData().getCarId();
                        carGoodslist.clear();
                        carGoodslist.addAll(bean.getData().getCarGoodss());
                        if (type == CART) {
                            if (carGoodslist.size() < 1) {
                                showShortToast("亲,您的购物车还没有商品哦");
                            } else {
                                openCartList();
                            }
                        } else if (type == UPDATE) {
                            // An update that leaves the cart empty closes the popup. The popup is
                            // still handed the empty list after it closes.
                            if (carGoodslist.size() < 1) {
                                shopCartPw.dismiss();
                            }
                            shopCartPw.refreshCart(carGoodslist);
                        }
                    }
                    // Success with empty data clears the local list and shows the server's
                    // message, but does not refresh an open popup.
                    if (status && TextUtils.isEmpty(ss)) {
                        carGoodslist.clear();
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Every request in this class carries the same three login fields from
        // MyApplication.getLogin(), plus its own fields.
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("activityId", activityId);
        utils.clicent();
    }

    private void openCartList() {
        // The popup's single listener tells the buttons apart by the clicked view's id, and uses
        // position to index carGoodslist.
        shopCartPw = new ShopCartPw(context, carGoodslist,
                new ShopCartPw.setOnDialogClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        switch (v.getId()) {
                            case R.id.item_shop_cart_popu_jian:
                                // Minus removes one unit with fromCar "1". On success the open
                                // popup is reloaded in UPDATE mode.
                                delGoods(carGoodslist.get(position).getGoodsId(), shopId, "1", carGoodslist.get(position).getCarGoodsId());
                                break;
                            case R.id.item_shop_cart_popu_jia:
                                ImageView vi = v.findViewById(R.id.item_shop_cart_popu_jia);
                                // An empty limitNum means no limit. Otherwise the add goes ahead
                                // only while the limit is greater than the current count. For
                                // example, limit "3" with count "2" adds one, while count "3"
                                // shows "本商品限购3件".
                                if (!carGoodslist.get(position).getLimitNum().equals("")) {
                                    if (Integer.parseInt(carGoodslist.get(position).getLimitNum()) > Integer.parseInt(carGoodslist.get(position).getGoodsNum())) {
                                        addGoods(vi, carGoodslist.get(position).getGoodsPros(), carGoodslist.get(position).getGoodsId(), shopId, "1", carGoodslist.get(position).getCarGoodsId());
                                    } else {
                                        showShortToast("本商品限购" + carGoodslist.get(position).getLimitNum() + "件");
                                    }
                                } else {
                                    addGoods(vi, carGoodslist.get(position).getGoodsPros(), carGoodslist.get(position).getGoodsId(), shopId, "1", carGoodslist.get(position).getCarGoodsId());
                                }
                                break;
                            case R.id.pw_clear_cart:
                                // Clearing needs confirmation, and clearCart runs only from the
                                // dialog's button.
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
        // The dim background shown at open is hidden whichever way the popup closes, whether
        // dismissed by code or by the user.
        shopCartPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pwBgView.setVisibility(View.GONE);
            }
        });
        // The popup is anchored to the bottom bar with Gravity.BOTTOM and raised 220 pixels from
        // the bottom edge.
        shopCartPw.showAtLocation(goodsDetailBottomLl, Gravity.BOTTOM, 0, 220);
        pwBgView.setVisibility(View.VISIBLE);
    }

    /**
     * 添加到购物车
     */

    public void addGoods(ImageView v, String s, final String goodsId, String shopId, final String type, String carGoodsId) {
        // limitNum below always comes from the goods tab's lintNum, whichever item is being added.
        if (frament != null) {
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
                        boolean status = jsonObject.getBoolean("success");
                        // On success it posts an "addTuanMiaoGoods" event with the goods id. It
                        // then reloads the popup if the add came from it (type "1"), and finally
                        // re-reads the total. A failed add shows the server's message.
                        if (status) {
                            AddGoodsEvent event = new AddGoodsEvent("addTuanMiaoGoods");
                            event.setId(goodsId);
                            EventBus.getDefault().post(event);
                            if (type.equals("1")) {
                                openShopCart(UPDATE);
                            }
                            selectPrice();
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
            utils.addParam("shopId", shopId);
            utils.addParam("pros", s);
            utils.addParam("limitNum", frament.lintNum + "");
            utils.addParam("activityId", activityId);
            utils.addParam("fromCar", type);
            utils.addParam("carGoodsId", carGoodsId);
            // goodsType is "1" when activityId is empty and "2" otherwise.
            utils.addParam("goodsType", activityId.equals("") ? "1" : "2");
            utils.clicent();
        }
    }

    /**
     * 移除购物车
     */

    public void delGoods(final String activityId, String shopId, final String type, String cartGoodsid) {
        HttpUtils utils = new HttpUtils(Contants.REMOVEFROMSHOPCAR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("移除购物车 ", response);
                try {
                    // Unlike addGoods, a reply with success false is ignored here, with no message
                    // shown.
                    boolean status = new JSONObject(response).getBoolean("success");
                    if (status) {
                        AddGoodsEvent event = new AddGoodsEvent("delTuanMiaoGoods");
                        // The event carries this method's first argument, the value it also sends
                        // as activityId.
                        event.setId(activityId);
                        EventBus.getDefault().post(event);
                        if (type.equals("1")) {
                            openShopCart(UPDATE);
                        }
                        selectPrice();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("activityId", activityId);
        utils.addParam("shopId", shopId);
        utils.addParam("carGoodsId", cartGoodsid);
        utils.addParam("fromCar", type);
        utils.addParam("goodsType", activityId.equals("") ? "1" : "2");
        utils.clicent();
    }

    /**
     * 查询总价
     */

    public void selectPrice() {
        HttpUtils utils = new HttpUtils(Contants.VIEWGOODSCAR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("查询总价数量 ", response);
                try {
                    boolean status = new JSONObject(response).getBoolean("success");
                    if (status) {
                        ShopCartAllPriceBean bean = new Gson().fromJson(response, ShopCartAllPriceBean.class);
                        String num;
                        // An empty count becomes "0" and an empty price shows as "0.0". For
                        // example, count "5" shows the badge with 5, while count "" hides the
                        // badge and leaves allgoodsNum at "0", which blocks checkout.
                        if (TextUtils.isEmpty(bean.getData().getGoodsTotalNum())) {
                            num = "0";
                        } else {
                            num = bean.getData().getGoodsTotalNum();
                        }
                        tvAllPrice.setText("总金额：￥" + (TextUtils.isEmpty(bean.getData().getTotalPrice()) ? "0.0" : bean.getData().getTotalPrice()));
                        allgoodsNum = num;
                        if (Integer.valueOf(num) > 0) {
                            goodsDetailShopCartNumber.setVisibility(View.VISIBLE);
                            goodsDetailShopCartNumber.setText(num + "");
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
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * 清空购物车
     */

    public void clearCart() {
        HttpUtils utils = new HttpUtils(Contants.CLEARCART) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("清空购物车 ", response);
                try {
                    boolean status = new JSONObject(response).getBoolean("success");
                    if (status) {
                        // On success it re-reads the total, empties the local list, clears and
                        // closes the popup if one was ever created, and posts "clearTuanMiaoCart"
                        // with activityId.
                        selectPrice();
                        carGoodslist.clear();
                        if (shopCartPw != null) {
                            shopCartPw.clearCart();
                            shopCartPw.dismiss();
                        }
                        AddGoodsEvent event = new AddGoodsEvent("clearTuanMiaoCart");
                        event.setId(activityId);
                        EventBus.getDefault().post(event);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        // The clear request names only the shop, with no activityId, so it clears that shop's
        // cart.
        utils.addParam("shopId", shopId);
        utils.clicent();
    }
}
