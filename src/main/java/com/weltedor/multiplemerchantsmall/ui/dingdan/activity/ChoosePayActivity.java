/*
 * Shows an order's item count, amount and shipping fee from intent extras, plus a server-supplied
 * countdown of the time left to pay, and lets the user pick one of three payment types.
 * onViewClicked keeps payType and the three check boxes in step, and goPay sends payType with the
 * order id and login credentials to the order-pay endpoint. On success the reply is handed to
 * AlipayUtils or WXPay. For balance payment, a password is first collected through a keypad
 * dialog, and after success the activity posts PayEvent notices and closes. The activity is an
 * EventBus subscriber from onCreate to onDestroy and finishes whenever a paySuccess event arrives.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.alipay.AlipayUtils;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.bean.PayEvent;
import com.weltedor.multiplemerchantsmall.bean.WxPayBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogWidget;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.KeyboardView;
import com.weltedor.multiplemerchantsmall.utils.TimeCountDown2;
import com.weltedor.multiplemerchantsmall.wxapi.WXPay;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式
 */


public class ChoosePayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.last_times)
    TextView lastTimes;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_zongjine2)
    TextView tvZongjine2;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.cb_zhye)
    CheckBox cbZhye;
    @BindView(R.id.alipay_ll)
    RelativeLayout alipayLl;
    @BindView(R.id.wx_ll)
    RelativeLayout wxLl;
    @BindView(R.id.yue_ll)
    RelativeLayout yueLl;
    @BindView(R.id.go_pay)
    Button goPay;
    String orderId = "";
    String goodsNum = "";
    String goodsPrice = "";
    String goodsSendPrice = "";
    /**
     * Must match the checked box; it is sent as the payType parameter and also decides how goPay
     * handles the reply.
     */
    int payType = 1;//1-支付宝 2-微信 4-余额
    /**
     * Keypad dialog for balance payment; it is assigned when shown and set back to null by either
     * keypad callback.
     */
    DialogWidget mDialogWidget;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_choosepay);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and the setText calls below depend on the bound
        // views.
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Extras are used as given; a missing extra is null, and string concatenation shows it as
        // the text "null" in the labels.
        orderId = getIntent().getStringExtra("orderId");
        Log.e("orderId", orderId);
        goodsNum = getIntent().getStringExtra("goodsNum");
        goodsPrice = getIntent().getStringExtra("goodsPrice");
        goodsSendPrice = getIntent().getStringExtra("goodsSendPrice");
        tvGoodsNum.setText("共计" + goodsNum + "件商品 合计：");
        tvJine.setText("￥" + goodsPrice);
        tvYunfei.setText("(含运费￥" + goodsSendPrice + ")");
        tvZongjine2.setText("金额：￥" + goodsPrice);
        // The default selection matches the initial payType of 1.
        cbZfb.setChecked(true);
        cbWx.setChecked(false);
        cbZhye.setChecked(false);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onPayEvent(PayEvent event) {
        // Finishes on paySuccess whether it came from this activity's balance flow or from another
        // sender; other types such as refrshOrder are ignored here.
        if (event.getType().equals("paySuccess")) {//收到通知
            finish();
        }
    }

    private void initData() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETORDERLASTTIME) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("剩余时间", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isTrue = jsonObject.getBoolean("success");
                    if (isTrue) {
                        final String times = jsonObject.getString("lastTime");
                        // The server value becomes the countdown length with a 1000 interval, and
                        // TimeCountDown2 passes each tick's formatted text as value.
                        TimeCountDown2 timeCountDown2 = new TimeCountDown2(Long.valueOf(times), 1000, new TimeCountDown2.CallBackCountDownTime() {
                            @Override
                            public void countDownTime(String value) {
                                // This compares the initial server value, not the time left, so
                                // the result is the same on every tick: a value of 0 or less shows
                                // 0:0 throughout.
                                if (Integer.valueOf(times) < 1) {
                                    lastTimes.setText("0:0");
                                } else {
                                    lastTimes.setText(value);
                                }
                            }
                        });
                        timeCountDown2.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The remaining-time request carries the same login fields that goPay sends.
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("loginname", loginModle.getLoginname());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.addParam("orderId", orderId);
        httpUtils.clicent();
    }

    @OnClick({R.id.iv_back, R.id.cb_zfb, R.id.cb_wx, R.id.cb_zhye, R.id.alipay_ll, R.id.wx_ll, R.id.yue_ll, R.id.go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A CheckBox toggles itself before this handler runs, so setChecked(true) re-checks a
            // tapped box that was already checked; clearing the other two keeps exactly one box
            // checked.
            case R.id.cb_zfb:
                payType = 1;
                cbZfb.setChecked(true);
                cbWx.setChecked(false);
                cbZhye.setChecked(false);
                break;
            case R.id.cb_wx:
                payType = 2;
                cbZfb.setChecked(false);
                cbWx.setChecked(true);
                cbZhye.setChecked(false);
                break;
            case R.id.cb_zhye:
                payType = 4;
                cbZfb.setChecked(false);
                cbWx.setChecked(false);
                cbZhye.setChecked(true);
                break;
            // The row layouts select the same payment types as their check boxes.
            case R.id.alipay_ll:
                payType = 1;
                cbZfb.setChecked(true);
                cbWx.setChecked(false);
                cbZhye.setChecked(false);
                break;
            case R.id.wx_ll:
                payType = 2;
                cbZfb.setChecked(false);
                cbWx.setChecked(true);
                cbZhye.setChecked(false);
                break;
            case R.id.yue_ll:
                payType = 4;
                cbZfb.setChecked(false);
                cbWx.setChecked(false);
                cbZhye.setChecked(true);
                break;
            case R.id.go_pay:
                // Both online methods send an empty password, because payType, not the argument,
                // tells them apart.
                if (cbZfb.isChecked()) {
                    goPay("");
                } else if (cbWx.isChecked()) {
                    goPay("");
                } else if (cbZhye.isChecked()) {
                    // Balance payment waits for the keypad; goPay runs later from onSurePay with
                    // the entered password.
                    mDialogWidget = new DialogWidget(ChoosePayActivity.this, getDecorViewDialog());
                    mDialogWidget.show();
                }
                break;
        }
    }

    private void goPay(String payPassword) {
        final LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.ORDERPAY) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("订单支付onError", "");
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("订单支付", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isTrue = jsonObject.getBoolean("success");
                    if (isTrue) {
                        // payType is read when the reply arrives, so it reflects the selection at
                        // that moment rather than at the time the request was sent.
                        if (payType == 1) {
                            new AlipayUtils(context).pay(jsonObject.getString("data"));
                        } else if (payType == 2) {
                            // The whole reply is parsed again with Gson, and the empty-string
                            // prefixes turn each value into a String for WXPay.pay.
                            WxPayBean wxPayModle = new Gson().fromJson(response, WxPayBean.class);
                            WXPay wx = new WXPay(ChoosePayActivity.this);
                            wx.pay("" + wxPayModle.getData().getAppid(), "" + wxPayModle.getData().getPartnerid(), "" + wxPayModle.getData().getPrepayid(), wxPayModle.getData().getNoncestr(), "" + wxPayModle.getData().getTimestamp(), wxPayModle.getData().getSign());
                        } else if (payType == 4) {
                            // No outside payment step follows a balance payment, so success is
                            // announced at once; this activity also receives paySuccess through
                            // onPayEvent.
                            EventBus.getDefault().post(new PayEvent("paySuccess"));
                            EventBus.getDefault().post(new PayEvent("refrshOrder"));
                            finish();
                        }
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("loginname", loginModle.getLoginname());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.addParam("orderId", orderId);//订单id
        httpUtils.addParam("payType", payType + "");//支付类型 1支付宝 2微信 4余额
        httpUtils.addParam("payPassword", payPassword);//支付密码 余额支付使用
        httpUtils.clicent();
    }

    @Override
    protected void onDestroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private View getDecorViewDialog() {
        // The listener touches mDialogWidget only when a keypad button is pressed, and by then the
        // go_pay branch has assigned it.
        View mView = KeyboardView.getInstance(this, new KeyboardView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                goPay(password);
                mDialogWidget.dismiss();
                // Cleared after dismissal; go_pay builds a new dialog and keypad view each time.
                mDialogWidget = null;
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        }).getView();
        return mView;
    }
}
