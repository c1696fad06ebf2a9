/*
 * Opens the check-code screen with only the orderId extra and checks it in three order situations.
 * A state "3" pickup order with a future end time shows the code text, the end time text and a
 * bitmap in ivErweima, with ivErweimaBg hidden. State "6" shows ivErweimaBg while timeLl stays
 * visible. State "3" with a past end time shows timeYidaoqiLl and hides timeLl.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltedor.multiplemerchantsmall.ui.dingdan.OrdersTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class XiaoFeiCodeActivityTest extends OrdersTest {
    /**
     * Settles after setup so the order details have loaded before the views are read.
     */
    static XiaoFeiCodeActivity open(Map<String, Object> o) {
        XiaoFeiCodeActivity a = Robolectric.buildActivity(XiaoFeiCodeActivity.class,
                new Intent().putExtra("orderId", (String) o.get("orderId"))).setup().get();
        settle();
        return a;
    }

    @Test
    public void showsThePickupCodeAndItsQrImage() {
        Map<String, Object> o = order(loginNewMember(), 3, "2");
        o.put("checkCode", "12345678");
        // An end time in 2099 keeps the code unexpired whenever the test runs.
        o.put("checkCodeEndTime", "2099-12-31 23:59:59");
        XiaoFeiCodeActivity a = open(o);
        assertEquals("消费码: 12345678", a.tvXiaofeicode.getText().toString());
        assertEquals("2099-12-31 23:59:59到期", a.tvTime.getText().toString());
        // The cast expects ivErweima to hold a BitmapDrawable, and that drawable must carry a
        // bitmap.
        assertNotNull(((BitmapDrawable) a.ivErweima.getDrawable()).getBitmap());
        assertEquals(View.GONE, a.ivErweimaBg.getVisibility());
    }

    @Test
    public void usedAndExpiredCodes() {
        Map<String, Object> o = order(loginNewMember(), 6, "2");
        o.put("checkCode", "12345678");
        o.put("checkCodeEndTime", "2099-12-31 23:59:59");
        XiaoFeiCodeActivity a = open(o);
        assertEquals(View.VISIBLE, a.ivErweimaBg.getVisibility());
        assertEquals(View.VISIBLE, a.timeLl.getVisibility());
        // The same store row is edited and a new screen is opened, so only the state and end time
        // differ from the first case.
        o.put("state", "3");
        // An end time already past switches the time line from timeLl to timeYidaoqiLl.
        o.put("checkCodeEndTime", "2000-01-01 00:00:00");
        a = open(o);
        assertEquals(View.VISIBLE, a.timeYidaoqiLl.getVisibility());
        assertEquals(View.GONE, a.timeLl.getVisibility());
    }
}
