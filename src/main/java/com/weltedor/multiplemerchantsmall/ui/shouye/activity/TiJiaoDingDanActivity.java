/*
 * Builds the checkout screen for one shop's cart and pays for it. getOrderInfo loads the goods,
 * shop, default address and coupons into dataBean, then getPostPrice asks the server for the
 * delivery fee, total and discount. getPostPrice runs again whenever the delivery mode or coupon
 * changes. The address and coupon pickers report back through onActivityResult with request codes
 * 0x111 and 0x112. Pay now checks the address, asks for a password for balance payments, then
 * goPay places the order and hands off to Alipay or WeChat Pay, or for balance posts a PayEvent.
 * PayEvent results arriving over EventBus close the screen, and paySuccess first opens the success
 * page.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.alipay.AlipayUtils;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.bean.PayEvent;
import com.weltedor.multiplemerchantsmall.bean.WxPayBean;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.XiaDingDanClearShopCar;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.TiJiaoDingDanAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GetCommitOrderBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogWidget;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.KeyboardView;
import com.weltedor.multiplemerchantsmall.utils.SendTypePopu;
import com.weltedor.multiplemerchantsmall.wxapi.WXPay;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单：购物车商品、配送方式和时间、收货地址、优惠券、备注、合计，立即支付(支付宝/微信/余额)
 */
public class TiJiaoDingDanActivity extends BaseActivity {

    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.cb_zhye)
    CheckBox cbZhye;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_shouhuo_address)
    TextView tvShouhuoAddress;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.ll_shouhuodizhi)
    LinearLayout llShouhuodizhi;
    @BindView(R.id.sp_xiala)
    Spinner spXiala;
    @BindView(R.id.commit_order_shop_name)
    TextView commitOrderShopName;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.commit_order_prices)
    TextView commitOrderPrices;
    @BindView(R.id.commit_order_exprices)
    TextView commitOrderExprices;
    @BindView(R.id.commit_order_jianmian)
    TextView commitOrderJianmian;
    @BindView(R.id.commit_order_youhui_price)
    TextView commitOrderYouhuiPrice;
    @BindView(R.id.commit_order_youhui_price_can_use)
    TextView commitOrderYouhuiPriceCanUse;
    @BindView(R.id.use_perfer_tv)
    TextView usePerferTv;
    @BindView(R.id.commit_order_goods_num)
    TextView commitOrderGoodsNum;
    @BindView(R.id.commit_order_goods_allprice)
    TextView commitOrderGoodsAllprice;
    @BindView(R.id.commit_order_goods_express)
    TextView commitOrderGoodsExpress;
    @BindView(R.id.commit_order_alipay_ll)
    RelativeLayout commitOrderAlipayLl;
    @BindView(R.id.commit_order_wx_ll)
    RelativeLayout commitOrderWxLl;
    @BindView(R.id.commit_order_yue_ll)
    RelativeLayout commitOrderYueLl;
    @BindView(R.id.et_beizhu_info)
    EditText etBeizhuInfo;
    @BindView(R.id.commit_order_bottom_all_price)
    TextView commitOrderBottomAllPrice;
    @BindView(R.id.commit_order_bottom_has_gift)
    TextView commitOrderBottomHasGift;
    @BindView(R.id.commit_order_pay_now)
    TextView commitOrderPayNow;
    @BindView(R.id.commit_order_send_type_tv)
    TextView commitOrderSendTypeTv;
    @BindView(R.id.pingtaiyouhui)
    TextView pingtaiyouhui;
    @BindView(R.id.send_times)
    TextView sendTimes;
    @BindView(R.id.commit_order_send_type_ll)
    LinearLayout commitOrderSendTypeLl;
    @BindView(R.id.send_times_ll)
    LinearLayout sendTimesLl;
    @BindView(R.id.xuanzeyouhuiquan_ll)
    RelativeLayout xuanzeyouhuiquanll;
    TiJiaoDingDanAdapter adapter;
    /**
     * Null until getOrderInfo succeeds. While it is null, the delivery-mode, coupon and pay
     * actions do nothing.
     */
    GetCommitOrderBean.DataBean dataBean;
    String shopId = "";
    String addressId = "";
    /**
     * The coupon id sent by both getPostPrice and goPay. It stays empty until a coupon is picked.
     */
    String perferId = "";
    String sendType = "1";//1-商家配送 2-到店自取
    /**
     * An HH:mm time from the time picker, sent as empty if none was chosen.
     */
    String sendTime = "";
    /**
     * choosePay keeps this value in step with the three checkboxes.
     */
    int payType = 1;//1-支付宝 2-微信 4-余额
    DialogWidget mDialogWidget;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tijiao_dingdan);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so payResult gets events only while this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        shopId = extras.getString("shopId");
    }

    @Override
    protected void initView() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TiJiaoDingDanAdapter(this);
        rvOrderList.setAdapter(adapter);
        // Matches payType's default of 1, so the screen starts with Alipay shown as chosen.
        cbZfb.setChecked(true);
    }

    @Override
    protected void initLogic() {
        getOrderInfo();
    }

    /**
     * 结算页面数据：购物车商品、默认地址、店铺、可用优惠券
     */
    private void getOrderInfo() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SUBMMITORDER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed straight into GetCommitOrderBean. When success is false,
                // only the server message is shown.
                GetCommitOrderBean bean = new Gson().fromJson(response, GetCommitOrderBean.class);
                if (bean.isSuccess()) {
                    dataBean = bean.getData();
                    commitOrderShopName.setText(dataBean.getShop().getShopName());
                    adapter.setNewData(dataBean.getGoodss());
                    int num = 0;
                    for (GetCommitOrderBean.DataBean.GoodssBean goods : dataBean.getGoodss()) {
                        // goodsNum arrives as text. For example, quantities "2" and "3" show
                        // 共5件商品.
                        num += Integer.valueOf(goods.getGoodsNum());
                    }
                    commitOrderGoodsNum.setText("共" + num + "件商品");
                    commitOrderPrices.setText("￥" + dataBean.getAllGoodsTotalPrice());
                    // The coupon count shown is the size of memberPrefers.
                    commitOrderYouhuiPriceCanUse.setText(dataBean.getMemberPrefers().size() + "张可用");
                    GetCommitOrderBean.DataBean.AddrVBean addrV = dataBean.getAddrV();
                    // Without a default address, addressId stays empty, and delivery orders cannot
                    // be paid until an address is chosen.
                    if (addrV != null) {
                        setAddress(addrV.getAddressId(), addrV.getReceiver(), addrV.getTelephone(), addrV.getAddress());
                    }
                    // The fees depend on the loaded order, so they are fetched only after the
                    // order info succeeds.
                    getPostPrice();
                } else {
                    showShortToast(bean.getMessage());
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("shopId", shopId);
        httpUtils.clicent();
    }

    /**
     * goPay sends addressId; the three text fields only display the choice.
     */
    private void setAddress(String id, String receiver, String telephone, String address) {
        addressId = id;
        tvName.setText("收货人：" + receiver);
        tvNumber.setText("电话号：" + telephone);
        tvShouhuoAddress.setText("收货地址：" + address);
    }

    /**
     * 配送费和合计(随配送方式、优惠券变化)
     */
    private void getPostPrice() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETPOSTPRICE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // postPrice, totalPrice and preferPrice are shown exactly as the server
                        // sends them; nothing is calculated here.
                        commitOrderExprices.setText("￥" + data.getString("postPrice"));
                        commitOrderGoodsExpress.setText("(含配送费￥" + data.getString("postPrice") + ")");
                        commitOrderGoodsAllprice.setText("￥" + data.getString("totalPrice"));
                        commitOrderBottomAllPrice.setText("￥" + data.getString("totalPrice"));
                        commitOrderBottomHasGift.setText("已优惠￥" + data.getString("preferPrice"));
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("shopId", shopId);
        // This call is repeated after each delivery or coupon change because it sends sendType and
        // preferId.
        httpUtils.addParam("sendType", sendType);
        httpUtils.addParam("preferId", perferId);
        httpUtils.clicent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Each picker must answer with a result code equal to its request code. A null data
            // Intent is ignored.
            if (requestCode == 0x111 && resultCode == 0x111) {
                setAddress(data.getStringExtra("addressId"), data.getStringExtra("addressRec"), data.getStringExtra("addressTel"), data.getStringExtra("address"));
            } else if (requestCode == 0x112 && resultCode == 0x112) {
                perferId = data.getStringExtra("perferId");
                usePerferTv.setText(data.getStringExtra("perferName"));
                commitOrderYouhuiPrice.setText("-￥" + data.getStringExtra("perferMoney"));
                // The coupon changes the total, so the prices are fetched again.
                getPostPrice();
            }
        }
    }

    @OnClick({R.id.iv_fanhui, R.id.cb_zfb, R.id.cb_wx, R.id.cb_zhye, R.id.ll_shouhuodizhi, R.id.commit_order_shop_name,
            R.id.commit_order_alipay_ll, R.id.commit_order_wx_ll, R.id.commit_order_yue_ll, R.id.commit_order_pay_now,
            R.id.commit_order_send_type_ll, R.id.send_times_ll, R.id.xuanzeyouhuiquan_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.cb_zfb:
            case R.id.commit_order_alipay_ll:
                choosePay(1);
                break;
            case R.id.cb_wx:
            case R.id.commit_order_wx_ll:
                choosePay(2);
                break;
            case R.id.cb_zhye:
            case R.id.commit_order_yue_ll:
                choosePay(4);
                break;
            case R.id.ll_shouhuodizhi:
                startActivityForResult(new Intent(context, AddressSelectActivity.class), 0x111);
                break;
            case R.id.commit_order_shop_name:
                startActivity(new Intent(context, ShopDetailActivity.class).putExtra("shopId", shopId));
                break;
            case R.id.commit_order_send_type_ll:
                // The popup needs the shop's pickup setting, which exists only after the order
                // info has loaded.
                if (dataBean == null) break;
                new SendTypePopu(context, new SendTypePopu.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view, int type) {
                        // Type 1 is shown as shop delivery and any other value as pickup. For
                        // example, 2 sets sendType to "2".
                        sendType = type + "";
                        commitOrderSendTypeTv.setText(type == 1 ? "商家配送" : "到店自取");
                        getPostPrice();
                    }
                }, dataBean.getShop().getIsPickUp());
                break;
            case R.id.send_times_ll:
                new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        sendTime = new SimpleDateFormat("HH:mm").format(date);
                        sendTimes.setText(sendTime);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false}).build().show(view);
                break;
            case R.id.xuanzeyouhuiquan_ll:
                if (dataBean == null) break;
                // dataBean goes along as an extra so the coupon list can use the loaded order.
                startActivityForResult(new Intent(context, CommitOrderPreferListActivity.class).putExtra("dataBean", dataBean), 0x112);
                break;
            case R.id.commit_order_pay_now:
                // An address is required only for shop delivery; pickup orders can be paid without
                // one.
                if (sendType.equals("1") && TextUtils.isEmpty(addressId)) {
                    showShortToast("请选择收货地址");
                } else if (payType == 4) {
                    mDialogWidget = new DialogWidget(TiJiaoDingDanActivity.this, getDecorViewDialog());
                    mDialogWidget.show();
                } else {
                    // Alipay and WeChat payments send an empty payPassword.
                    goPay("");
                }
                break;
        }
    }

    private void choosePay(int type) {
        payType = type;
        cbZfb.setChecked(type == 1);
        cbWx.setChecked(type == 2);
        cbZhye.setChecked(type == 4);
    }

    /**
     * 立即支付：按购物车下单并支付
     */
    private void goPay(String payPassword) {
        // Without loaded order data there is no carId to pay for, so nothing is sent.
        if (dataBean == null) return;
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.DIRECTPAY) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // The cart-clearing event goes out as soon as the order call succeeds,
                        // before the payment itself completes.
                        EventBus.getDefault().post(new XiaDingDanClearShopCar("clearCart"));
                        // For Alipay, data is the string passed to AlipayUtils.pay. For WeChat,
                        // the same response is parsed again as WxPayBean to get the six values
                        // WXPay.pay takes.
                        if (payType == 1) {
                            new AlipayUtils(context).pay(jsonObject.getString("data"));
                        } else if (payType == 2) {
                            WxPayBean wxPayModle = new Gson().fromJson(response, WxPayBean.class);
                            new WXPay(TiJiaoDingDanActivity.this).pay(wxPayModle.getData().getAppid(), wxPayModle.getData().getPartnerid(), wxPayModle.getData().getPrepayid(), wxPayModle.getData().getNoncestr(), wxPayModle.getData().getTimestamp(), wxPayModle.getData().getSign());
                        } else {
                            // A balance payment is complete once the server replies, so paySuccess
                            // is posted locally and payResult handles it.
                            EventBus.getDefault().post(new PayEvent("paySuccess"));
                        }
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("shopId", shopId);
        httpUtils.addParam("carId", dataBean.getCarId());
        httpUtils.addParam("addressId", addressId);
        httpUtils.addParam("sendType", sendType);
        httpUtils.addParam("sendTime", sendTime);
        httpUtils.addParam("preferId", perferId);
        httpUtils.addParam("remark", etBeizhuInfo.getText().toString());
        httpUtils.addParam("payType", payType + "");//支付类型 1支付宝 2微信 4余额
        httpUtils.addParam("payPassword", payPassword);//支付密码 余额支付使用
        httpUtils.clicent();
    }

    private View getDecorViewDialog() {
        return KeyboardView.getInstance(this, new KeyboardView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                // The dialog closes right after the request is sent, and goPay's result arrives
                // later through its callbacks.
                goPay(password);
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        }).getView();
    }

    /**
     * 支付结果：成功到支付成功页；未付款的订单留在"待付款"，可在订单里再付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        // Both known outcomes close this screen, and paySuccess first opens the success page.
        // Other event types are ignored.
        if (event.getType().equals("paySuccess")) {
            startActivity(new Intent(context, PaySuccessActivity.class));
            finish();
        } else if (event.getType().equals("payFail")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens before super, so no event reaches an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
