/*
 * Hosts TZMessageFragment in an activity whose intent carries the test shop's shopId. After
 * settle(), the notice list must hold exactly one row, and its text must end with "已通过审核".
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TZMessageFragmentTest extends MerchantTest {

    @Test
    public void showsTheShopsNotices() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("shopId", shopId)).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TZMessageFragment()).commitNow();
        settle();
        RecyclerView rv = host.findViewById(R.id.sl_tzmessage);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.tv_msg)).getText().toString().endsWith("已通过审核"));
    }
}
