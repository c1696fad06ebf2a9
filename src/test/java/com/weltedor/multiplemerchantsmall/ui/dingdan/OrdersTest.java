package com.weltedor.multiplemerchantsmall.ui.dingdan;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Orders area tests: order rows of the logged-in member put straight into the stand-in's store. */
public abstract class OrdersTest extends AppTest {
    /** an order of the seed's shop 1 (one T-shirt, 59.00 + 5.00 delivery) in the state (ShopApi's numbers), type "1" delivery / "2" pickup */
    protected static Map<String, Object> order(LoginModle l, int state, String type) {
        // A single item line, so orderPrice equals that item's price and delivery is kept apart in
        // sendPrice.
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("goodsId", "1");
        g.put("goodsPic", "/upload/goods1.png");
        g.put("goodsName", "男士纯棉T恤");
        g.put("goodsSpec", "L");
        g.put("goodsPrice", "59.00");
        g.put("goodsNum", "1");
        List<Object> goods = new ArrayList<>();
        goods.add(g);
        Map<String, Object> o = new LinkedHashMap<>();
        // nextId and insert sit under one lock, so no other thread takes the same id between them.
        synchronized (server.store) {
            o.put("orderId", server.store.nextId("orders"));
            o.put("orderNo", "NO" + o.get("orderId"));
            o.put("memberId", l.getUserid());
            o.put("shopId", "1");
            o.put("orderType", type);
            // Stored as a String like the other fields, e.g. state 3 becomes "3".
            o.put("state", String.valueOf(state));
            // The test machine's local time, to the second.
            o.put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            o.put("goodsTotalNum", "1");
            o.put("orderPrice", "59.00");
            o.put("sendPrice", "5.00");
            o.put("orderGoods", goods);
            server.store.insert("orders", o);
        }
        return o;
    }

    /** shows the fragment in a plain host activity of the app's theme */
    protected static <F extends Fragment> F show(F fragment) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup, so views inflated in onCreate get AppTheme's attributes.
        c.get().setTheme(R.style.AppTheme);
        // commitNow attaches the fragment at once, so its views exist when show returns.
        c.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** presses the confirm button of the iOS-style dialog on show */
    protected static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_ios_pos).performClick();
        settle();
    }
}
