/*
 * Opens the order list with tabnum 4 and checks that it lands on that tab, labelled 待评价 (awaiting
 * review), where the order seeded for a new member appears.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.adapter.TabFragmentAdapter;
import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.ListTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MyOrderActivityTest extends ListTest {
    @Test
    public void opensOnTheTabAskedFor() {
        order(loginNewMember(), 5, "1");
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("tabnum", 4)).setup().get();
        settle();
        ViewPager pager = a.findViewById(R.id.vp_base_pager);
        assertEquals(4, pager.getCurrentItem());
        assertEquals("待评价", ((TabLayout) a.findViewById(R.id.tl_base_tab)).getTabAt(4).getText());
        // The seeded order counts in tab 4 only; tab 5 stays empty, so the order is not shown on
        // every tab.
        assertEquals(1, rows(((TabFragmentAdapter) pager.getAdapter()).getItem(4)));
        assertEquals(0, rows(((TabFragmentAdapter) pager.getAdapter()).getItem(5)));
    }
}
