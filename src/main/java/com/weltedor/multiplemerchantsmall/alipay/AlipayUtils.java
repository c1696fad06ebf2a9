/*
 * Runs an Alipay payment off the main thread and turns the returned status code into PayEvents on
 * EventBus plus a toast. pay starts a worker thread for the blocking PayTask call, then posts the
 * result map back to the main looper. There, onResult decides between success and failure.
 */
package com.weltedor.multiplemerchantsmall.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.weltedor.multiplemerchantsmall.bean.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付：后台线程调起支付，结果回到主线程，和微信支付(WXPayEntryActivity)一样发 PayEvent
 */
public class AlipayUtils {
    private Context context;

    public AlipayUtils(Context context) {
        this.context = context;
    }

    public void pay(final String orderInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, which is why it runs on its own thread. The
                // stored context must be an Activity, or this cast fails.
                final Map<String, String> result = new PayTask((Activity) context).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main looper because onResult shows a toast. Only the
                        // resultStatus entry of the map is used.
                        onResult(result.get("resultStatus"));
                    }
                });
            }
        }, "alipay").start();
    }

    private void onResult(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            EventBus.getDefault().post(new PayEvent("paySuccess"));
            // On success, two events are posted, so subscribers waiting for either type are
            // notified.
            EventBus.getDefault().post(new PayEvent("payGuanggaoSuccess"));
            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
        } else {
            EventBus.getDefault().post(new PayEvent("payFail"));
            // Every status other than 9000 posts payFail. Only 6001 shows the cancel text; any
            // other status shows the failure text.
            Toast.makeText(context, "6001".equals(resultStatus) ? "支付取消" : "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
