/*
 * Looks up a pickup order by the consumption code typed into the field, shows its number, state,
 * price and goods, then confirms it with the server. getOrder and checkOrder are both HttpUtils
 * requests that carry the logged-in user's id and token plus the shopId from the launching intent.
 * They share orderId: a successful lookup stores it and a failed lookup clears it. The confirm
 * button refuses to send until orderId is non-empty. A successful confirm calls getOrder again so
 * the shown state refreshes.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.HeXiaoAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.HeXiaoBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * 核销：输入买家的消费码，查出自提订单，确认核销
 */
public class HeXiaoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.tv_chaxun)
    TextView tvChaxun;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.rv_hexiao)
    RecyclerView rvHexiao;
    @BindView(R.id.btn_hexiao)
    TextView btnHexiao;

    private HeXiaoAdapter adapter;
    private String shopId;
    /**
     * Empty until a lookup succeeds, and the confirm branch tests it with TextUtils.isEmpty. For
     * example, with orderId still "" a tap on confirm only toasts 请先查询消费码.
     */
    private String orderId = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hexiao);
        ButterKnife.bind(this);
        // Read once here and sent with both requests; if the intent has no shopId extra it stays
        // null.
        shopId = getIntent().getStringExtra("shopId");
        rvHexiao.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HeXiaoAdapter(this);
        rvHexiao.setAdapter(adapter);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @OnClick({R.id.iv_back, R.id.tv_chaxun, R.id.btn_hexiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chaxun:
                // The code is trimmed before the emptiness check, so a field holding only spaces
                // counts as empty and no request is sent.
                if (TextUtils.isEmpty(etCheckCode.getText().toString().trim())) {
                    showShortToast("请输入消费码");
                    return;
                }
                getOrder();
                break;
            case R.id.btn_hexiao:
                if (TextUtils.isEmpty(orderId)) {
                    showShortToast("请先查询消费码");
                    return;
                }
                checkOrder();
                break;
        }
    }

    private void getOrder() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETORDERBYCHECKCODE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole body is parsed into HeXiaoBean, and the order fields are read from its
                // data part only when success is true.
                HeXiaoBean bean = new Gson().fromJson(response, HeXiaoBean.class);
                if (bean.isSuccess()) {
                    orderId = bean.getData().getOrderId();
                    tvOrderNo.setText("订单编号：" + bean.getData().getOrderNo());
                    tvOrderState.setText(bean.getData().getOrderState());
                    tvOrderPrice.setText("￥" + bean.getData().getOrderPrice());
                    adapter.setNewData(bean.getData().getGoodsInfo());
                } else {
                    // Clearing orderId and the goods list on a failed lookup keeps an earlier
                    // order from being confirmed after a code that did not match.
                    orderId = "";
                    adapter.setNewData(null);
                    showShortToast(bean.getMessage());
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("checkCode", etCheckCode.getText().toString().trim());
        utils.clicent();
    }

    private void checkOrder() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.SHOPCHECKORDER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server message is toasted whether or not the confirm succeeded.
                    showShortToast(jsonObject.getString("message"));
                    if (jsonObject.getBoolean("success")) {
                        // The refresh reads etCheckCode again. It queries whatever code is in the
                        // field now, which is the confirmed one unless the user edited it in the
                        // meantime.
                        getOrder();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("orderId", orderId);
        utils.clicent();
    }
}
