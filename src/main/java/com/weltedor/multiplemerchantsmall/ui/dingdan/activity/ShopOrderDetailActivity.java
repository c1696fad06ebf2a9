/*
 * Shows a merchant one order and the actions its state allows. getDetail loads either the pickup
 * or the delivery detail depending on orderType. show then fills the common fields, keeps orderNo,
 * memberId and memberName for later actions, and builds the action button row from the state text.
 * A button click is dispatched on the button's label to a chat, a confirmation dialog, the
 * delivery screen or orderAction. orderAction posts to the chosen endpoint and then either closes
 * the screen after a delete or reloads the detail. orderId, orderType and shopId come from the
 * intent and go into the requests.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.OrderShopItemAdapter2;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.OrderShopItemAdapter3;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.ShopOrderDetailBean;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.ShopOrderDetailSendBean;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.PeiSongActivity;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogUitl;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import okhttp3.Call;

/**
 * 商家订单详情：orderType "2" 自提 (getShopOrderZitiDetail)，其余为配送 (getShopOrderSendDetail)
 */
public class ShopOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.shop_detail_top_map_send_man)
    TextView shopDetailTopMapSendMan;
    @BindView(R.id.shop_detail_top_map_phone)
    TextView shopDetailTopMapPhone;
    @BindView(R.id.shop_order_detail_top_map_ll)
    LinearLayout shopOrderDetailTopMapLl;
    @BindView(R.id.shop_detail_top_order_finish_one_more)
    TextView shopDetailTopOrderFinishOneMore;
    @BindView(R.id.shop_detail_top_order_finish_go_comment)
    TextView shopDetailTopOrderFinishGoComment;
    @BindView(R.id.shop_detail_top_order_finish)
    LinearLayout shopDetailTopOrderFinish;
    @BindView(R.id.shop_detail_shop_name)
    TextView shopDetailShopName;
    @BindView(R.id.shop_detail_order_state)
    TextView shopDetailOrderState;
    @BindView(R.id.shop_detail_goods_rv)
    RecyclerView shopDetailGoodsRv;
    @BindView(R.id.shop_order_detail_all_price)
    TextView shopOrderDetailAllPrice;
    @BindView(R.id.shop_order_detail_exprice)
    TextView shopOrderDetailExprice;
    @BindView(R.id.shop_order_detail_gift)
    TextView shopOrderDetailGift;
    @BindView(R.id.shop_order_detail_real_price)
    TextView shopOrderDetailRealPrice;
    @BindView(R.id.shop_order_detail_take_name)
    TextView shopOrderDetailTakeName;
    @BindView(R.id.shop_order_detail_take_phone)
    TextView shopOrderDetailTakePhone;
    @BindView(R.id.shop_order_detail_take_address1)
    TextView shopOrderDetailTakeAddress1;
    @BindView(R.id.shop_order_detail_take_address2)
    TextView shopOrderDetailTakeAddress2;
    @BindView(R.id.shop_order_detail_address_ll)
    LinearLayout shopOrderDetailAddressLl;
    @BindView(R.id.shop_order_detail_order_no)
    TextView shopOrderDetailOrderNo;
    @BindView(R.id.shop_order_detail_order_time)
    TextView shopOrderDetailOrderTime;
    @BindView(R.id.shop_order_detail_order_pay_time)
    TextView shopOrderDetailOrderPayTime;
    @BindView(R.id.shop_order_detail_order_send_time)
    TextView shopOrderDetailOrderSendTime;
    @BindView(R.id.shop_order_detail_order_take_time)
    TextView shopOrderDetailOrderTakeTime;
    @BindView(R.id.shop_order_detail_order_comment_time)
    TextView shopOrderDetailOrderCommentTime;
    @BindView(R.id.shop_order_detail_btn_1)
    TextView shopOrderDetailBtn1;
    @BindView(R.id.shop_order_detail_btn_2)
    TextView shopOrderDetailBtn2;
    @BindView(R.id.shop_order_detail_btn_3)
    TextView shopOrderDetailBtn3;
    @BindView(R.id.shop_order_detail_btn_4)
    TextView shopOrderDetailBtn4;
    @BindView(R.id.tv_remark)
    TextView tvReMark;
    @BindView(R.id.shop_order_detail_btn_ll)
    LinearLayout shopOrderDetailBtnLl;
    @BindView(R.id.xian_dizhi)
    View xianDizhi;

    /**
     * Set either from the intent or by show, and read later by the click handlers.
     */
    private String orderId = "";
    private String orderType = "";
    private String orderNo = "";
    private String shopId = "";
    private String memberId = "";
    private String memberName = "";
    /**
     * The delivery person's phone, used both to decide whether the sender strip is visible and as
     * the number to dial. It stays empty for pickup orders.
     */
    private String senderPhone = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_order_detail);
        ButterKnife.bind(this);
        // The extras are read here directly from the intent, not in getBundleExtras. A missing
        // extra gives null, and a null orderType loads the delivery detail.
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        shopId = getIntent().getStringExtra("shopId");
        shopDetailGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        shopDetailTopOrderFinish.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLogic() {
        getDetail();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    private void getDetail() {
        // "2" means pickup; any other value, null included, uses the delivery endpoint. The flag
        // is final because the callback reads it to pick the bean.
        final boolean ziti = "2".equals(orderType);
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(ziti ? Contants.SHOPORDERZITIDETAIL : Contants.SHOPORDERSENDDETAIL) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                // Both branches pass the same eighteen fields to show and differ only in bean,
                // adapter and which blocks stay visible.
                if (ziti) {
                    ShopOrderDetailBean bean = new Gson().fromJson(response, ShopOrderDetailBean.class);
                    if (!bean.isSuccess()) {
                        showShortToast(bean.getMessage());
                        return;
                    }
                    ShopOrderDetailBean.DataBean d = bean.getData();
                    show(d.getShopName(), d.getOrderState(), d.getOrderNo(), d.getMemberId(), d.getMemberName(), d.getOrderPrice(),
                            d.getSendPrice(), d.getGiftPrice(), d.getRealPrice(), d.getReceiver(), d.getTelephone(), d.getAddress(),
                            d.getRemark(), d.getOrderTime(), d.getPayTime(), d.getSendTime(), d.getTakeTime(), d.getCommentTime());
                    // Pickup orders hide the address block, its divider and the sender strip.
                    shopOrderDetailAddressLl.setVisibility(View.GONE);
                    xianDizhi.setVisibility(View.GONE);
                    shopOrderDetailTopMapLl.setVisibility(View.GONE);
                    shopDetailGoodsRv.setAdapter(new OrderShopItemAdapter3(context, d.getOrderGoods()));
                } else {
                    ShopOrderDetailSendBean bean = new Gson().fromJson(response, ShopOrderDetailSendBean.class);
                    if (!bean.isSuccess()) {
                        showShortToast(bean.getMessage());
                        return;
                    }
                    ShopOrderDetailSendBean.DataBean d = bean.getData();
                    show(d.getShopName(), d.getOrderState(), d.getOrderNo(), d.getMemberId(), d.getMemberName(), d.getOrderPrice(),
                            d.getSendPrice(), d.getGiftPrice(), d.getRealPrice(), d.getReceiver(), d.getTelephone(), d.getAddress(),
                            d.getRemark(), d.getOrderTime(), d.getPayTime(), d.getSendTime(), d.getTakeTime(), d.getCommentTime());
                    senderPhone = d.getSenderPhone();
                    // The sender strip appears only when the phone is non-empty; null or "" hides
                    // it.
                    if (senderPhone == null || senderPhone.equals("")) {
                        shopOrderDetailTopMapLl.setVisibility(View.GONE);
                    } else {
                        shopOrderDetailTopMapLl.setVisibility(View.VISIBLE);
                        shopDetailTopMapSendMan.setText("配送员：" + d.getSenderName());
                        shopDetailTopMapPhone.setText(senderPhone);
                    }
                    shopDetailGoodsRv.setAdapter(new OrderShopItemAdapter2(context, d.getOrderGoods()));
                }
            }
        };
        // This request sends the user id, the token and the order id, without the login name.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("orderId", orderId);
        utils.clicent();
    }

    /**
     * Fills the shared fields of both order kinds and rebuilds the action buttons from the state
     * text. It runs again after every successful reject or confirm, so everything here is
     * recomputed from the arguments alone.
     */
    private void show(String shopName, String state, String no, String memberId, String memberName, String price, String sendPrice,
                      String gift, String real, String receiver, String phone, String address, String remark, String orderTime,
                      String payTime, String sendTime, String takeTime, String commentTime) {
        // Kept for the chat button and for the delivery screen's extras.
        this.orderNo = no;
        this.memberId = memberId;
        this.memberName = memberName;
        shopDetailShopName.setText(shopName);
        shopDetailOrderState.setText(state);
        shopOrderDetailAllPrice.setText("￥" + price);
        shopOrderDetailExprice.setText("￥" + sendPrice);
        // A missing gift amount is shown as -￥0.
        shopOrderDetailGift.setText("-￥" + (gift == null ? "0" : gift));
        shopOrderDetailRealPrice.setText("￥" + real);
        shopOrderDetailTakeName.setText(receiver);
        shopOrderDetailTakePhone.setText(phone);
        shopOrderDetailTakeAddress1.setText(address);
        // The same address is shown in both address views.
        shopOrderDetailTakeAddress2.setText(address);
        tvReMark.setText(remark);
        shopOrderDetailOrderNo.setText("订单编号：" + no);
        shopOrderDetailOrderTime.setText("下单时间：" + orderTime);
        // Missing times are shown as empty instead of the text null.
        shopOrderDetailOrderPayTime.setText("支付时间：" + (payTime == null ? "" : payTime));
        shopOrderDetailOrderSendTime.setText("配送时间：" + (sendTime == null ? "" : sendTime));
        shopOrderDetailOrderTakeTime.setText("收货时间：" + (takeTime == null ? "" : takeTime));
        shopOrderDetailOrderCommentTime.setText("评价时间：" + (commentTime == null ? "" : commentTime));
        TextView[] btns = {shopOrderDetailBtn1, shopOrderDetailBtn2, shopOrderDetailBtn3, shopOrderDetailBtn4};
        String[] texts;
        // The state must match these texts exactly; any other state gets no buttons.
        if ("待确认".equals(state)) {
            texts = new String[]{"联系买家", "拒单", "确认"};
        } else if ("待配送".equals(state)) {
            // "配送" is offered only when orderType is "3".
            texts = "3".equals(orderType) ? new String[]{"联系买家", "配送"} : new String[]{"联系买家"};
        } else if ("待接收".equals(state)) {
            texts = new String[]{"联系买家"};
        } else if ("已完成".equals(state)) {
            texts = new String[]{"联系买家", "删除订单"};
        } else if ("已取消".equals(state)) {
            texts = new String[]{"删除订单"};
        } else {
            texts = new String[0];
        }
        // The whole row is hidden when the state has no actions.
        shopOrderDetailBtnLl.setVisibility(texts.length == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < 4; i++) {
            // Buttons are filled from the right. With two labels the offset is 2, so buttons 1 and
            // 2 get k of -2 and -1 and are hidden, button 3 shows texts[0] and button 4 shows
            // texts[1].
            int k = i - (4 - texts.length);
            btns[i].setVisibility(k >= 0 ? View.VISIBLE : View.GONE);
            // Hidden buttons get an empty label, so a label left over from the previous state does
            // not survive a reload.
            btns[i].setText(k >= 0 ? texts[k] : "");
        }
    }

    @OnClick({R.id.iv_back, R.id.shop_detail_top_map_phone, R.id.shop_order_detail_top_map_ll, R.id.shop_detail_top_order_finish_one_more,
            R.id.shop_detail_top_order_finish_go_comment, R.id.shop_order_detail_btn_1, R.id.shop_order_detail_btn_2,
            R.id.shop_order_detail_btn_3, R.id.shop_order_detail_btn_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shop_detail_top_map_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + senderPhone)));
                break;
            case R.id.shop_order_detail_btn_1:
            case R.id.shop_order_detail_btn_2:
            case R.id.shop_order_detail_btn_3:
            case R.id.shop_order_detail_btn_4:
                // The action is chosen by the button's visible label, so these strings must stay
                // identical to the ones set in show.
                String text = ((TextView) view).getText().toString();
                if (text.equals("联系买家")) {
                    // Opens a private chat with the buyer using the memberId and memberName saved
                    // by the last show.
                    RongIM.getInstance().startPrivateChat(this, memberId, memberName);
                } else if (text.equals("拒单")) {
                    // The reject request is sent from the dialog's click callback.
                    new DialogUitl(context, "提示", "确定", "确认拒绝该订单?", new DialogUitl.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderAction(Contants.SHOPREFUSEORDER);
                        }
                    });
                } else if (text.equals("确认")) {
                    // Confirming is sent straight away, with no dialog.
                    orderAction(Contants.SHOPQUERENORDER);
                } else if (text.equals("配送")) {
                    // Passes the orderNo saved by show together with the order and shop ids.
                    startActivity(new Intent(this, PeiSongActivity.class).putExtra("orderId", orderId)
                            .putExtra("orderNo", orderNo).putExtra("shopId", shopId));
                } else if (text.equals("删除订单")) {
                    new DialogUitl(context, "提示", "确定", "确认删除订单?", new DialogUitl.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderAction(Contants.SHOPDELORDER);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Posts the user id, token, orderId and shopId to the given action endpoint, and toasts the
     * server's message whatever the result. On success, a delete closes the screen, while reject
     * or confirm reload the detail so the state and buttons refresh. url is final because the
     * callback compares it.
     */
    private void orderAction(final String url) {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    showShortToast(jsonObject.getString("message"));
                    if (jsonObject.getBoolean("success")) {
                        if (url.equals(Contants.SHOPDELORDER)) {
                            finish();
                        } else {
                            getDetail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("orderId", orderId);
        utils.addParam("shopId", shopId);
        utils.clicent();
    }
}
