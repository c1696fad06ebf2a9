/*
 * Receives the WeChat payment result for this app and passes it on to the rest of the app.
 * onCreate creates and registers the WeChat API object, then hands the launching intent to
 * handleIntent with this activity as the handler, so the result comes back through onResp. onResp
 * turns the result code into PayEvent messages on the default EventBus, shows a toast and closes
 * the activity.
 */
package com.weltedor.multiplemerchantsmall.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.multiplemerchantsmall.bean.PayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    private String order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(APP_ID);
        // The API object is created and registered first, so handleIntent can report the parsed
        // request or response to onReq or onResp on this instance.
        api.handleIntent(getIntent(), this);


    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type post no event and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0://支付成功
                    // A success posts three separate tags, so listeners waiting on any one of them
                    // are told. Failure (-1) and cancel (-2) both post payFail and differ only in
                    // the toast text.
                    EventBus.getDefault().post(new PayEvent("paySuccess"));
                    EventBus.getDefault().post(new PayEvent("payGuanggaoSuccess"));
                    EventBus.getDefault().post(new PayEvent("refrshOrder"));
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case -1://支付失败
                    EventBus.getDefault().post(new PayEvent("payFail"));
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case -2://支付取消
                    EventBus.getDefault().post(new PayEvent("payFail"));
                    Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
