/*
 * Builds a WeChat Pay request from order fields the caller supplies and hands it to the WeChat app
 * through the open SDK.
 */
package com.weltedor.multiplemerchantsmall.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起微信支付，结果由 WXPayEntryActivity 收到
 */
public class WXPay {
    private Context context;

    public WXPay(Context context) {
        this.context = context;
    }

    public void pay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The app id is registered before sending, as the SDK requires.
        api.registerApp(appid);
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        // The fixed package value that WeChat app payment expects.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }
}
