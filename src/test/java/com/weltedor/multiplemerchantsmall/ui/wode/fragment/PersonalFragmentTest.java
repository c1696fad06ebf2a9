/*
 * Hosts PersonalFragment in a bare FragmentActivity and checks the header against the member map
 * `me` and `login`, including the unread-message count. It then checks which activity each row
 * click starts and the extras it carries. A second test inserts a shop owned by the logged-in user
 * and checks that the merchant-orders row opens that shop's orders.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.GuanZhuShopActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.MyOrderActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.SettingActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.ShopOrdersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** the profile header, its notices and the clicks of the "我的" tab */
public class PersonalFragmentTest extends MemberTest {

    @Test
    public void headerLoadsAndRowsOpenTheirScreens() {
        me.put("qianming", "你好");
        // One memberMessages row for this user is what makes tv_message_number read "1".
        row("memberMessages", "messageId", "n" + login.getUserid(), "msg", "hi");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so settle() can finish its loading before
        // the views are read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PersonalFragment.newInstance(null)).commitNow();
        settle();
        assertEquals(me.get("name"), text(host, R.id.me_username));
        assertEquals("账号: " + login.getLoginname(), text(host, R.id.me_zhanghao));
        assertEquals("1", text(host, R.id.tv_message_number));

        click(host, R.id.me_shezhi);
        // getNextStartedActivity takes the recorded intents one at a time, so each click is
        // checked right after it.
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("你好", i.getStringExtra("qianming"));
        click(host, R.id.me_daishouhuo);
        i = shadowOf(host).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("tabnum", -1));
        click(host, R.id.me_myguanzhu);
        assertEquals(GuanZhuShopActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopsOwnerOpensItsOrders() {
        // The insert holds the store's lock. The shop's owner is the logged-in user and its id is
        // "p" plus the user id, which the test expects back as the shopId extra.
        synchronized (server.store) {
            server.store.insert("shops", new java.util.LinkedHashMap<>(java.util.Map.of("shopId", "p" + login.getUserid(),
                    "shopOwnerId", login.getUserid(), "city", "无锡市")));
        }
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PersonalFragment.newInstance(null)).commitNow();
        settle();
        click(host, R.id.me_shangjaidingdan);
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopOrdersActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("p" + login.getUserid(), i.getStringExtra("shopId"));
    }
}
