/*
 * Shows a buyer the details of one order, loading them from either a delivery endpoint or a pickup
 * endpoint depending on orderType. initLogic switches between the two info blocks and sends the
 * request. The response callback then parses the matching bean, fills the shared header through
 * show, and sets the block-specific text and a goods adapter. The two branches differ only in bean
 * type, adapter class and the extra text they fill.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.DetailsAdapter;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.DetailsAdapter2;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderDetailBean;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderDetailNewBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

/**
 * 订单详情
 * 参数 orderId、orderType("1"/"3" 配送，其它为自提)
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_sender)
    TextView tvSender;
    @BindView(R.id.ll_ziti)
    LinearLayout llZiti;
    @BindView(R.id.tv_check_code)
    TextView tvCheckCode;
    /**
     * The empty defaults are replaced by the extras, and getString returns null for a missing key;
     * in that case the order is treated as pickup.
     */
    String orderId = "";
    String orderType = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderId = extras.getString("orderId");
        orderType = extras.getString("orderType");
    }

    @Override
    protected void initLogic() {
        // Comparing from the literal means a null orderType just counts as pickup. The flag is
        // final because the response callback reads it to pick the bean.
        final boolean send = "1".equals(orderType) || "3".equals(orderType);
        llSend.setVisibility(send ? View.VISIBLE : View.GONE);
        llZiti.setVisibility(send ? View.GONE : View.VISIBLE);
        LoginModle loginModle = MyApplication.getLogin();
        // The endpoint is chosen once here, and the response is parsed with the bean that matches
        // that endpoint.
        HttpUtils utils = new HttpUtils(send ? Contants.ORDERSENDDETAIL : Contants.ORDERZITIDETAIL) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("订单详情", response);
                if (send) {
                    OrderDetailNewBean bean = new Gson().fromJson(response, OrderDetailNewBean.class);
                    // On failure the server message is shown and the views keep their layout
                    // defaults.
                    if (!bean.isSuccess()) {
                        showShortToast(bean.getMessage());
                        return;
                    }
                    OrderDetailNewBean.DataBean d = bean.getData();
                    show(d.getOrderState(), d.getShopName(), d.getOrderPrice(), d.getSendPrice(), d.getOrderNo(), d.getOrderTime(), d.getRemark());
                    // The receiver block reads, for example, "name phone" on the first line and
                    // the address on the second.
                    tvReceiver.setText(d.getReceiver() + " " + d.getTelephone() + "\n" + d.getAddress());
                    tvSender.setText("配送员：" + d.getSenderName() + " " + d.getSenderPhone());
                    // A new adapter is created for each response and attached once it has been
                    // filled.
                    DetailsAdapter adapter = new DetailsAdapter(context);
                    adapter.setNewData(d.getOrderGoods());
                    rvGoodsList.setAdapter(adapter);
                } else {
                    OrderDetailBean bean = new Gson().fromJson(response, OrderDetailBean.class);
                    if (!bean.isSuccess()) {
                        showShortToast(bean.getMessage());
                        return;
                    }
                    OrderDetailBean.DataBean d = bean.getData();
                    show(d.getOrderState(), d.getShopName(), d.getOrderPrice(), d.getSendPrice(), d.getOrderNo(), d.getOrderTime(), d.getRemark());
                    // Pickup orders show the check code and the shop address instead of the
                    // receiver and sender.
                    tvCheckCode.setText("消费码：" + d.getCheckCode() + "\n自提地址：" + d.getShopAddress());
                    DetailsAdapter2 adapter = new DetailsAdapter2(context);
                    adapter.setNewData(d.getOrderGoods());
                    rvGoodsList.setAdapter(adapter);
                }
            }
        };
        // Sends the login credentials plus the order id.
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("orderId", orderId);
        utils.clicent();
    }

    /**
     * Fills the fields shared by both order kinds. With price "20" and sendPrice "5", the price
     * line reads ￥20(含配送费￥5). Values are concatenated as they arrive, so a null shows as the text
     * null.
     */
    private void show(String state, String shopName, String price, String sendPrice, String orderNo, String orderTime, String remark) {
        tvOrderState.setText(state);
        tvShopName.setText(shopName);
        tvOrderPrice.setText("￥" + price + "(含配送费￥" + sendPrice + ")");
        tvOrderNo.setText("订单编号：" + orderNo);
        tvOrderTime.setText("下单时间：" + orderTime);
        tvRemark.setText("备注：" + remark);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
