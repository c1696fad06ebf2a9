/*
 * Checks the store dashboard: shop name, today's takings and order count from one seeded order,
 * and closing and reopening the shop through a confirm dialog. It also checks the links to
 * statistics and to shop notices.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyStoresActivityTest extends MerchantTest {

    @Test
    public void dashboardAndOpenCloseTheShop() {
        order("2", "1");
        MyStoresActivity a = start(MyStoresActivity.class);
        assertEquals(shop().get("shopName"), text(a, R.id.stores_name));
        assertEquals("￥45.00", text(a, R.id.tv_jine_today));
        assertEquals("1", text(a, R.id.tv_order_num));
        assertEquals("闭店", text(a, R.id.btn_bidian));
        // The button label follows shopOnOff: 闭店 (close) while open (1), 开店 (open) once closed
        // (2); each click takes effect only after the dialog's positive button.
        click(a, R.id.btn_bidian);
        confirm(R.id.btn_ios_pos);
        toast("闭店成功");
        assertEquals("2", shop().get("shopOnOff"));
        assertEquals("开店", text(a, R.id.btn_bidian));
        click(a, R.id.btn_bidian);
        confirm(R.id.btn_ios_pos);
        assertEquals("1", shop().get("shopOnOff"));
        // The statistics screen is opened with this shop's id.
        click(a, R.id.shuju_tongji);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DataStatisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shopId, next.getStringExtra("shopId"));
    }

    @Test
    public void shopNoticesAreATabOfTheMessages() {
        MyStoresActivity a = start(MyStoresActivity.class);
        click(a, R.id.message_tongzhi);
        SystemMsgActivity m = Robolectric.buildActivity(SystemMsgActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        settle();
        TabLayout tabs = m.findViewById(R.id.tl_base_tab);
        // Shop notices are the third tab, index 2, of the system messages screen.
        assertEquals("店铺通知", tabs.getTabAt(2).getText().toString());
    }
}
