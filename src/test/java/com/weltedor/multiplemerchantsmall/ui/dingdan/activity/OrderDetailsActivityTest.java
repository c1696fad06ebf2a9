/*
 * Opens the order detail screen with the orderId, shopId and orderType extras the order list
 * passes. It first checks a delivery order whose senderId points at a senders row. It then checks
 * a pickup order that has a checkCode. Last, it checks the toast "订单不存在" once the order's memberId
 * no longer matches the logged-in member.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.content.Intent;

import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.OrdersTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class OrderDetailsActivityTest extends OrdersTest {
    /** opened as the order list opens it */
    static OrderDetailsActivity open(Map<String, Object> o) {
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("orderId", (String) o.get("orderId"))
                .putExtra("shopId", "1").putExtra("orderType", (String) o.get("orderType"))).setup().get();
        settle();
        return a;
    }

    @Test
    public void showsDeliveryWithItsRiderAndPickupWithItsCode() {
        LoginModle l = loginNewMember();
        Map<String, Object> rider = new LinkedHashMap<>();
        // Prefixing "o" to the member's user id gives each run its own senderId in the shared
        // store.
        rider.put("senderId", "o" + l.getUserid());
        rider.put("senderName", "骑手老李");
        rider.put("senderPhone", "13900000009");
        server.store.insert("senders", rider);
        Map<String, Object> send = order(l, 4, "1");
        // Links the order to the rider, whose name and phone the screen joins after "配送员：".
        send.put("senderId", rider.get("senderId"));
        send.put("receiver", "张三");
        OrderDetailsActivity a = open(send);
        assertEquals("正在配送", a.tvOrderState.getText().toString());
        assertEquals("快好省服装店", a.tvShopName.getText().toString());
        assertEquals("配送员：骑手老李 13900000009", a.tvSender.getText().toString());
        // order() creates one goods line, so the goods adapter holds one item.
        assertEquals(1, a.rvGoodsList.getAdapter().getItemCount());

        Map<String, Object> pickup = order(l, 3, "2");
        pickup.put("checkCode", "87654321");
        a = open(pickup);
        // The check code and the pickup address are shown in one text, separated by a newline.
        assertEquals("消费码：87654321\n自提地址：浙江省杭州市西湖区文三路1号", a.tvCheckCode.getText().toString());

        // With a memberId that is not the logged-in member's, the server lookup fails.
        pickup.put("memberId", "0");
        open(pickup);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
