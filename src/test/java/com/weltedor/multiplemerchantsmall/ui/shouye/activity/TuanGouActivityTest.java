/*
 * Drives the group-buy list screen. A located member sees two entries, and tapping the first opens
 * the goods detail screen with that entry's activity and shop ids. Without a login, a pull to
 * refresh ends with the spinner stopped.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class TuanGouActivityTest extends ListTest {

    @Test
    public void browseGroupBuys() {
        locatedMember();
        TuanGouActivity a = start(TuanGouActivity.class, null);
        // Counts the adapter's data list, not the rows laid out on screen.
        assertEquals(2, ((BaseQuickAdapter) list(a).getAdapter()).getData().size());

        list(a).getChildAt(0).performClick();
        Intent i = next(a);
        assertEquals(TuanMiaoGoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("activityId"));
        assertEquals("2", i.getStringExtra("shopId"));
    }

    /** without a login, pull to refresh only stops the spinner */
    @Test
    public void refreshWithoutLogin() {
        TuanGouActivity a = start(TuanGouActivity.class, null);
        SwipeRefreshLayout refresh = a.findViewById(R.id.srl_base_refresh);
        refresh.setRefreshing(true);
        // Reads the listener from SwipeRefreshLayout's private mListener field and calls it
        // directly, the same callback a pull gesture fires.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        settle();
        assertFalse(refresh.isRefreshing());
    }
}
