/*
 * Shows a product detail screen with three swipeable tabs (goods, details, reviews) above a bottom
 * bar that tracks the cart for one shop. The launching intent supplies shopId and either goodsId
 * or activityId, and an activityId decides that added items are sent as goodsType 2 instead of 1.
 * Cart state moves through HTTP calls: selectPrice refreshes the total price and badge,
 * openShopCart loads the cart into carGoodslist and opens or refreshes the ShopCartPw popup, and
 * addGoods, delGoods and clearCart change the cart on the server and then call back into
 * openShopCart or selectPrice. Each successful change also posts an AddGoodsEvent on EventBus, and
 * the activity listens for GoCommentEvent to jump to the reviews tab.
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
import com.weltedor.multiplemerchantsmall.bean.PayEvent;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.AddGoodsEvent;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoCommentEvent;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.OpenShopCartBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.ShopCartAllPriceBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.fragment.GoodsDetailDetailFragment;
import com.weltedor.multiplemerchantsmall.ui.shouye.fragment.GoodsDetailGoodFragment;
import com.weltedor.multiplemerchantsmall.ui.shouye.fragment.GoodsDetailPingJiaFragment;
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

/**
 * 商品详情
 */

public class GoodsDetailActivity extends BaseActivity {
    /**
     * These fields are filled by GoodsDetailActivity_ViewBinding and set back to null by its
     * unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.tl_base_tab)
    TabLayout tlBaseTab;
    @BindView(R.id.tv_qujiesuan)
    TextView tvQujiesuan;
    @BindView(R.id.rl_title)
    TintRelativeLayout rlTitle;
    @BindView(R.id.vp_base_pager)
    ViewPager vpBasePager;
    @BindView(R.id.tv_manjian_xinxi)
    TextView tvManjianXinxi;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_all_express)
    TextView tvAllExpress;
    @BindView(R.id.goods_detail_bottom_ll)
    RelativeLayout goodsDetailBottomLl;
    @BindView(R.id.goods_detail_shop_cart)
    ImageView goodsDetailShopCart;
    @BindView(R.id.pw_bg_view)
    View pwBgView;
    @BindView(R.id.goods_detail_shop_cart_number)
    TextView goodsDetailShopCartNumber;
    private BaseFragmentStatePagerAdapter mBaseFragmentStatePagerAdapter;
    @BindView(R.id.bezier_anim)
    BazierAnimView bezierAnim;
    /**
     * These start as empty strings; shopId and goodsId are then overwritten with whatever
     * getStringExtra returns, which can be null when the extra is absent.
     */
    String goodsId = "";
    String shopId = "";
    /**
     * An empty activityId is what addGoods tests to send goodsType "1"; any other value sends "2".
     */
    String activityId = "";//活动ID
    // goodsType
    String activityType = "";//1 商品，  2 活动
    String fromCar = "";
    /**
     * Overwritten with the cart id from each successful openShopCart response.
     */
    String carGoodsId = "";//购物车ID
    private BazierAnimView bazierAnimView;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        bazierAnimView = (BazierAnimView) findViewById(R.id.bezier_anim);

        shopId = getIntent().getStringExtra("shopId");
        // Example: extras activityId "a" with no goodsId give activityType "2" and goodsId ""; no
        // activityId gives activityType "1" and goodsId straight from the intent, possibly null.
        // With both extras present, both fields are set by the second check.
        if (getIntent().getStringExtra("activityId") != null) {
            activityId = getIntent().getStringExtra("activityId");
            activityType="2";
        }else {

            goodsId = getIntent().getStringExtra("goodsId");
            activityType="1";
        }
        if (getIntent().getStringExtra("goodsId") != null) {
            goodsId = getIntent().getStringExtra("goodsId");

        }
        // The first price query fills the bottom bar and sets allgoodsNum, which checkout depends
        // on.
        selectPrice();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Totals are queried again each time the screen comes back to the foreground, so the badge
        // and price follow cart changes made elsewhere.
        selectPrice();
    }

    @Override
    protected void initLogic() {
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
                // allgoodsNum is the last count reported by selectPrice and starts at "0", so
                // checkout is refused until a successful query reports items.
                if (allgoodsNum.equals("0")) {
                    showShortToast("你还没有选择商品");
                } else {
                    startActivity(new Intent(GoodsDetailActivity.this, TiJiaoDingDanActivity.class).putExtra("shopId",shopId));
                }
                break;
        }
    }
    private void initTab() {
        mBaseFragmentStatePagerAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager());
        vpBasePager.setCurrentItem(3);
        vpBasePager.setAdapter(mBaseFragmentStatePagerAdapter);//给ViewPager设置适配器
        tlBaseTab.setupWithViewPager(vpBasePager);//将TabLayout和ViewPager关联起来。

        // One Bundle holding only goodsId is shared by all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("goodsId",goodsId);

        //商品
        GoodsDetailGoodFragment fragment1 = GoodsDetailGoodFragment.newInstance(bundle);
        fragment1.setArguments(bundle);
        addFragment(fragment1, "商品");
        //详情
        GoodsDetailDetailFragment fragment2 = GoodsDetailDetailFragment.newInstance(bundle);
        fragment2.setArguments(bundle);
        addFragment(fragment2, "详情");
        //评价
        GoodsDetailPingJiaFragment fragment3 = GoodsDetailPingJiaFragment.newInstance(bundle);
        fragment3.setArguments(bundle);
        // Tabs are added in the order goods, details, reviews, which puts reviews at index 2, the
        // page onGoCommentEvent selects.
        addFragment(fragment3, "评价");

    }

    /**
     * 添加fragment
     *
     * @param fragment //添加的fragment
     * @param title    //添加的fragment的标题
     */
    protected void addFragment(Fragment fragment, String title) {
        mBaseFragmentStatePagerAdapter.addFragment(fragment, title);//添加fragment
        // The adapter is notified after each addition so the TabLayout, already linked to the
        // pager, picks up the new page and its title.
        mBaseFragmentStatePagerAdapter.notifyDataSetChanged();//刷新列表
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here pairs with unregister in onDestroy; the @Subscribe methods receive
        // events only in between.
        EventBus.getDefault().register(this);
    }
    /**
     * Created by openCartList; openShopCart(1) and clearCart work on this same instance.
     */
    ShopCartPw shopCartPw;
    @OnClick(R.id.goods_detail_shop_cart)
    public void onViewClicked() {
        // Type 0 opens the popup, or shows a toast instead when the cart is empty.
        openShopCart(0);
    }
    /**
     * 评价跳转事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoCommentEvent(GoCommentEvent event) {
        vpBasePager.setCurrentItem(2);
    }

    /**
     * 支付完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (event.getType().equals("paySuccess")) {
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //购物车商品列表
    List<OpenShopCartBean.DataBean.CarGoodssBean> carGoodslist = new ArrayList<>();
    /**
     * Type 0 comes from the cart icon and builds a new popup; type 1 comes after an add or remove
     * and refreshes the popup that is already open.
     */
    private void openShopCart(final int type) {
        Log.e("查看购物车 shopId : ",shopId);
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
                    String ss = jsonObject.getString("data");

                    // Only a successful response with non-empty data updates the list; success
                    // with empty data clears it and shows the server message, and a failed
                    // response changes nothing.
                    if (status && !TextUtils.isEmpty(ss)) {
                        Gson gson = new Gson();
                        OpenShopCartBean bean = gson.fromJson(response, OpenShopCartBean.class);
                        carGoodsId = bean.getData().getCarId();
                        carGoodslist.clear();
                        carGoodslist.addAll(bean.getData().getCarGoodss());
                        if (type == 0) {
                            // Example: an empty cart with type 0 shows a toast and returns before
                            // any popup is built.
                            if (carGoodslist.size() < 1) {
                                showShortToast("亲,您的购物车还没有商品哦");
                                return;
                            }
                            openCartList();
                        } else if (type == 1) {
                            if (carGoodslist.size() < 1) {
                                // When the last item is removed the popup is dismissed, and
                                // refreshCart still runs with the empty list.
                                shopCartPw.dismiss();
                            }
                            shopCartPw.refreshCart(carGoodslist);
                        }

                    }
                    if (status && TextUtils.isEmpty(ss)) {
                        carGoodslist.clear();
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        // Every request in this class sends the logged-in user's id, login name and token, so
        // MyApplication.getLogin() must return a logged-in user here.
        utils.addParam("id", MyApplication.getLogin().getUserid());
        utils.addParam("loginname", MyApplication.getLogin().getLoginname());
        utils.addParam("token", MyApplication.getLogin().getToken());
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * A new popup is built on each call, and item clicks are routed by the id of the clicked view.
     */
    private void openCartList() {

        shopCartPw = new ShopCartPw(context, carGoodslist, new ShopCartPw.setOnDialogClickListener() {
            @Override
            public void onClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.item_shop_cart_popu_jian:
                        // Type "1" marks the call as coming from the popup, so a successful
                        // response reloads the cart list through openShopCart(1).
                        delGoods(carGoodslist.get(position).getGoodsId(), shopId, "1", carGoodslist.get(position).getCarGoodsId());
                        break;

                    case R.id.item_shop_cart_popu_jia:
                        ImageView vi = (ImageView) v.findViewById(R.id.item_shop_cart_popu_jia);
                        // Adds one more of the row's goods, resending its goodsPros and carGoodsId
                        // with type "1" so the popup refreshes afterwards.
                        addGoods(vi,carGoodslist.get(position).getGoodsPros(), carGoodslist.get(position).getGoodsId(), shopId, "1", carGoodslist.get(position).getCarGoodsId());

                        break;

                    case R.id.pw_clear_cart://清空购物车
                        // clearCart runs only through this dialog's confirm callback.
                        DialogUitl dialogUitl = new DialogUitl(context, "提示", "确定", "确认清空购物车?", new DialogUitl.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearCart();
                            }
                        });
                        break;
                }
            }
        });
        // The dimming view is hidden whenever the popup closes, whatever closed it.
        shopCartPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pwBgView.setVisibility(View.GONE);
            }
        });
        // Gravity.BOTTOM with a y offset of the bottom bar's height places the popup directly
        // above that bar.
        shopCartPw.showAtLocation(goodsDetailBottomLl, Gravity.BOTTOM, 0, goodsDetailBottomLl.getHeight());
        pwBgView.setVisibility(View.VISIBLE);

    }




    //添加商品
    public void addGoods(ImageView v, String s, final String goodsId, String shopId, final String type, String carGoodsId) {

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
                    if (status) {
                        AddGoodsEvent addGoodsEvent = new AddGoodsEvent("addGoods");
                        addGoodsEvent.setId(goodsId);
                        EventBus.getDefault().post(addGoodsEvent);
                        if (type.equals("1")) {
                            openShopCart(1);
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
        utils.addParam("goodsId", goodsId);
        utils.addParam("shopId", shopId);
        utils.addParam("pros", s);
        utils.addParam("activityId", activityId);
        utils.addParam("fromCar", type);
        utils.addParam("carGoodsId", carGoodsId);
        // Example: activityId "" sends goodsType "1"; any non-empty activityId sends "2".
        utils.addParam("goodsType", "".equals(activityId) ? "1" : "2");

        utils.clicent();

    }

    //移除商品
    public void delGoods(final String goodsId, String shopId, final String type, String cartGoodsid) {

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
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        AddGoodsEvent addGoodsEvent = new AddGoodsEvent("delGoods");
                        addGoodsEvent.setId(goodsId);
                        EventBus.getDefault().post(addGoodsEvent);
                        if (type.equals("1")) {
                            openShopCart(1);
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
        utils.addParam("goodsId", goodsId);
        utils.addParam("shopId", shopId);
        utils.addParam("carGoodsId", cartGoodsid);
        utils.addParam("goodsType", "1");
        utils.addParam("fromCar", type);
        utils.clicent();

    }

    /**
     * Holds the item count as the server returned it, stored as a string.
     */
    String allgoodsNum = "0";
    boolean isShouCang = false;

    //查询总价数量
    public void selectPrice() {
        Log.e("查询总价数量 goodsId  ",goodsId+"   "+shopId);
        HttpUtils utils = new HttpUtils(Contants.VIEWGOODSCAR) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("查询总价数量 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        Gson gson = new Gson();
                        ShopCartAllPriceBean bean = gson.fromJson(response, ShopCartAllPriceBean.class);
                        String num = "0";
                        if(TextUtils.isEmpty(bean.getData().getGoodsTotalNum())){
                            num = "0";
                        }else {
                            num = bean.getData().getGoodsTotalNum();
                        }

                        // 金额
                        tvAllPrice.setText("总金额：￥"+(TextUtils.isEmpty(bean.getData().getTotalPrice()) ? "0.0" : bean.getData().getTotalPrice()));
                        allgoodsNum = num;
                        // Example: GoodsTotalNum "" becomes "0" and hides the badge, while "3"
                        // shows the badge with the text 3; num must be a decimal integer string
                        // for Integer.valueOf to parse it.
                        if (Integer.valueOf(num) > 0) {
                            goodsDetailShopCartNumber.setVisibility(View.VISIBLE);
                            goodsDetailShopCartNumber.setText("" + num);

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

    //清空购物车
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
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        selectPrice();
                        carGoodslist.clear();
                        shopCartPw.clearCart();
                        AddGoodsEvent addGoodsEvent = new AddGoodsEvent("clearCart");
                        addGoodsEvent.setId(goodsId);
                        EventBus.getDefault().post(addGoodsEvent);

                        shopCartPw.dismiss();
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

}
