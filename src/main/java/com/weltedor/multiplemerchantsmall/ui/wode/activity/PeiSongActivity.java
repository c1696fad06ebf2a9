/*
 * Lets a shop call a delivery rider for one order. initContentView reads orderId, orderNo and
 * shopId from the intent, shows the order number, and asks Contants.SHOPSENDORDERINFOS whether a
 * rider is attached to the order. A returned rider is stored in senderName and senderId and shown
 * in senderNametv. Tapping iv_peisong is refused while senderId is empty; otherwise goSend posts
 * the order id, shop id and the trimmed remark to Contants.SHOPSENDORDER. It then refreshes the
 * rider from the reply and toasts the server message.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PeiSongActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_peisong)
    ImageView ivPeisong;
    @BindView(R.id.sender_name)
    TextView senderNametv;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.et_dingdan_number)
    TextView etDingdanNumber;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    /**
     * orderId and orderNo come from the starting intent; orderId is sent with both requests.
     */
    String orderId = "";
    String orderNo = "";
    /**
     * senderName and senderId start as "" and are filled only by a successful response from either
     * request.
     */
    String senderName = "";
    String senderId = "";
    LoginModle login= MyApplication.getLogin();

    /**
     * Sent only with the rider call in goSend.
     */
    private String shopId;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_peisong);
        ButterKnife.bind(this);
        orderId=getIntent().getStringExtra("orderId");
        orderNo=getIntent().getStringExtra("orderNo");
        shopId=getIntent().getStringExtra("shopId");
        // A missing "orderNo" extra shows an empty order number instead of the text "null".
        etDingdanNumber.setText(orderNo ==null?"":orderNo);
        // Rider info is fetched once at creation; there is no onResume refresh in this screen.
        shopSendOrderInfo();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * 获取配送员信息
     */
    private void shopSendOrderInfo() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SHOPSENDORDERINFOS) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("配送员onError", "");
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("配送员", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // If either key is missing, getString throws and the catch leaves the
                        // previous rider values untouched.
                        senderName = jsonObject.getString("senderName");
                        senderId = jsonObject.getString("senderId");
                        senderNametv.setText("配送员   " + senderName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("orderId", orderId);
        httpUtils.clicent();
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @OnClick({R.id.iv_back,R.id.tv_queding,R.id.iv_peisong})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_peisong:
                // TextUtils.isEmpty covers both null and "", so the call is blocked until the info
                // query or an earlier call has returned a rider.
                if (TextUtils.isEmpty(senderId))
                {
                    ToastUtils.showShortToast(context, "暂无骑手接单");
                    return;
                }
                goSend();
                break;
        }
    }
    /**
     * 呼叫配送员
     */
    private void goSend() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SHOPSENDORDER) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("配送员onError", "");
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("配送员", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        senderName = jsonObject.getString("senderName");
                        senderId = jsonObject.getString("senderId");
                        senderNametv.setText("配送员   " + senderName);
                    }
                    // The server message is toasted whether or not the call succeeded.
                    ToastUtils.showShortToast(context, jsonObject.getString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("orderId", orderId);
        httpUtils.addParam("shopId", shopId);
        // The remark is trimmed, so a blank remark is sent as "".
        httpUtils.addParam("remark", etBeizhu.getText().toString().trim());//备注
        httpUtils.clicent();
    }
}
