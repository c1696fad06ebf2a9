/*
 * Hosts FujinFragment in a bare AppCompatActivity. The member's saved location is in 杭州市. The test
 * checks that at least three shops are listed, and that radio_3 puts 数码家居馆 first, which opens shop
 * "3". The 女装 tab lists 快好省服装店. The goods view with radio_2 and the iv_list_type toggle puts 经典帆布鞋
 * first. Two banner entries are checked: one toasts "查询不到此店铺", the other opens shop "2". Without a
 * saved login, sorting leaves the shop list with no adapter.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivityTest.rowChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FujinFragmentTest extends AppTest {
    /**
     * Set by page(); the tests read its views and the intents it started.
     */
    AppCompatActivity host;

    void page() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before settle runs the loads.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FujinFragment.newInstance(new Bundle())).commitNow();
        settle();
    }

    String firstName(RecyclerView list, int id) {
        return ((TextView) rowChild(list, 0, id)).getText().toString();
    }

    @Test
    public void nearbyShopsAndGoodsSortedFilteredAndOpened() {
        LoginModle l = loginNewMember();
        l.setMyCity("杭州市");
        l.setMyLongitude("120.2100");
        l.setMyLatitude("30.2100");
        // Saved after the setters and before page(), so the fragment created there reads this city
        // and these coordinates.
        MyApplication.saveLogin(l);
        page();
        RecyclerView shops = (RecyclerView) host.findViewById(R.id.fujin_shop_list);
        // the seed's three shops, and any the merchant tests have opened in the city
        assertTrue(((BaseQuickAdapter) shops.getAdapter()).getData().size() >= 3);
        click(host.findViewById(R.id.radio_3));
        assertEquals("数码家居馆", firstName(shops, R.id.item_tui_shop_name));
        // The first shop row opens the shop with shopId "3", the first shop under the radio_3
        // order.
        click(rowChild(shops, 0, 0));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("shopId"));

        // the 女装 tab (class_id 2) lists the shop of women's clothes
        Fragment women = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(2);
        assertEquals("2", women.getArguments().getString("class_id"));
        assertEquals("快好省服装店", firstName((RecyclerView) women.getView().findViewById(R.id.fujin_shop_list), R.id.item_tui_shop_name));
        click(host.findViewById(R.id.rb_shangpin));
        RecyclerView goods = (RecyclerView) host.findViewById(R.id.fujin_class_list);
        assertEquals(View.VISIBLE, goods.getVisibility());
        click(host.findViewById(R.id.radio_2));
        assertEquals("经典帆布鞋", firstName(goods, R.id.tv_goodsname));
        // After the toggle the goods rows use another layout, so the name is read from
        // item_tui_name instead of tv_goodsname.
        click(host.findViewById(R.id.iv_list_type));
        assertEquals("经典帆布鞋", firstName(goods, R.id.item_tui_name));
        click(rowChild(goods, 0, 0));
        assertEquals("3", shadowOf(host).getNextStartedActivity().getStringExtra("goodsId"));

        ViewGroup banner = (ViewGroup) host.findViewById(R.id.banner);
        click(banner.getChildAt(1));
        // The second banner entry's shop is not found, so only a toast appears.
        assertEquals("查询不到此店铺", ShadowToast.getTextOfLatestToast());
        click(banner.getChildAt(0));
        assertEquals("2", shadowOf(host).getNextStartedActivity().getStringExtra("shopId"));
    }

    @Test
    public void sortingWhileLoggedOutLoadsNothing() {
        // Clearing the saved login before page() makes the fragment start without a member.
        MyApplication.saveLogin(null);
        page();
        click(host.findViewById(R.id.radio_2));
        // The shop list never receives an adapter when sorting without a login.
        assertNull(((RecyclerView) host.findViewById(R.id.fujin_shop_list)).getAdapter());
    }
}
