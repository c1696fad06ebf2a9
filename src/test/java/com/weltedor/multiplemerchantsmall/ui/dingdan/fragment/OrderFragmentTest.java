/*
 * Shows OrderFragment for a member with eleven orders in state "1" and one in state "6". Each
 * tab's OrderNewFragment is found among the child fragments by its "type" argument. The test
 * checks tab 1's title, the first page of 10 out of 11 orders, the load-more call bringing in the
 * 11th, and that selecting another tab drops the list back to the first page.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrderFragmentTest extends ListTest {
    static OrderNewFragment tab(OrderFragment f, String type) {
        // Tabs are matched by their "type" argument, so the order of fragments in the child
        // manager does not matter.
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (type.equals(c.getArguments().getString("type"))) return (OrderNewFragment) c;
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void listsMyOrdersByStateAndPage() {
        LoginModle l = loginNewMember();
        // Eleven unpaid orders is one more than a page: 10 on the first page, the 11th after
        // loading the next page.
        for (int i = 0; i < 11; i++) order(l, 1, "1");
        order(l, 6, "2");
        OrderFragment f = show(new OrderFragment());
        TabLayout tabs = f.getView().findViewById(R.id.tl_base_tab);
        assertEquals("待付款", tabs.getTabAt(1).getText());
        OrderNewFragment unpaid = tab(f, "1"), done = tab(f, "5");
        assertEquals(10, unpaid.list.size());
        assertEquals(1, done.list.size());
        // The finished order is shown with state text "已完成" and its shop's name.
        assertEquals("已完成", done.list.get(0).getOrderState());
        assertEquals("快好省服装店", done.list.get(0).getShopName());

        // Calls the load-more listener directly instead of scrolling the list.
        unpaid.moreListener.onLoadNextPage(null);
        settle();
        assertEquals(11, unpaid.list.size());
        // a tab switch reloads every list from the first page
        tabs.getTabAt(5).select();
        settle();
        assertEquals(10, unpaid.list.size());
    }
}
