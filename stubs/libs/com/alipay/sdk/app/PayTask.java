// Stand-in for the Alipay SDK (com.alipay.sdk.app), written from the app's calls; not the SDK.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment: payV2 records the order string in {@link #orders} and answers UNPAID, resultStatus "6001" (the user
 * cancelled), unless a test has called {@link #answer(String)} (e.g. "9000", paid).
 */
public class PayTask {
    public static final List<String> orders = Collections.synchronizedList(new ArrayList<String>());
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer. */
    public static void answer(String status) {
        resultStatus = status;
    }

    /**
     * This stub answers at once and shows nothing, while the real call blocks while the user pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        orders.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", "6001".equals(resultStatus) ? "用户取消" : "");
        return result;
    }
}
