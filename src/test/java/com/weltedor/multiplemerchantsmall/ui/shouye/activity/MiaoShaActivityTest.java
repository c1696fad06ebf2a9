/*
 * Tests MiaoShaActivity's seckill list: two entries for a located member, a row click that opens
 * TuanMiaoGoodsDetailActivity with the entry's activity and shop ids, and pull to refresh with and
 * without a login.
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

public class MiaoShaActivityTest extends ListTest {

    @Test
    public void browseSeckills() {
        locatedMember();
        MiaoShaActivity a = start(MiaoShaActivity.class, null);
        assertEquals(2, ((BaseQuickAdapter) list(a).getAdapter()).getData().size());

        list(a).getChildAt(1).performClick();
        Intent i = next(a);
        assertEquals(TuanMiaoGoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        // Row 1 is activity 2 of shop 3.
        assertEquals("2", i.getStringExtra("activityId"));
        assertEquals("", i.getStringExtra("goodsId"));
        assertEquals("3", i.getStringExtra("shopId"));

        // pull to refresh reloads the first page and stops the spinner
        SwipeRefreshLayout refresh = a.findViewById(R.id.srl_base_refresh);
        refresh.setRefreshing(true);
        // setRefreshing(true) does not call the listener, so the private mListener field is read
        // and onRefresh() is called directly, as a user's pull would do.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        settle();
        assertFalse(refresh.isRefreshing());
        // The reload replaces the first page rather than appending to it: still two entries, not
        // four.
        assertEquals(2, ((BaseQuickAdapter) list(a).getAdapter()).getData().size());
    }

    /** without a login, pull to refresh only stops the spinner */
    @Test
    public void refreshWithoutLogin() {
        MiaoShaActivity a = start(MiaoShaActivity.class, null);
        SwipeRefreshLayout refresh = a.findViewById(R.id.srl_base_refresh);
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        settle();
        assertFalse(refresh.isRefreshing());
    }
}
