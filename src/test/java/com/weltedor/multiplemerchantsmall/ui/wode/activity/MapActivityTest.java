/*
 * Checks both ways the map screen returns a place: tapping a nearby row, or searching in the city
 * and relaying the search screen's result. In both cases the map screen ends with result code
 * 1004.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapActivityTest extends MerchantTest {

    @Test
    public void pickAPlaceNearTheLocation() {
        MapActivity a = start(MapActivity.class);
        row(a.<RecyclerView>findViewById(R.id.rv_activity_map), 0).findViewById(R.id.rl_map_list_item).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertEquals(1004, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // The location extra, under the key loaction as spelled, holds two decimal numbers joined
        // by a comma, and citys contains the city string.
        assertTrue(r.getStringExtra("loaction").matches("[0-9.]+,[0-9.]+"));
        assertTrue(r.getStringExtra("citys").contains(r.getStringExtra("city")));
    }

    @Test
    public void searchAPlaceInTheCity() {
        MapActivity m = start(MapActivity.class);
        click(m, R.id.ll_activity_map_search);
        ShadowActivity.IntentForResult next = shadowOf(m).getNextStartedActivityForResult();
        // The search is started for a result with request code 1005 and passes the city on; the
        // search screen is opened here with that city.
        assertEquals(1005, next.requestCode);
        SearchAddressActivity a = start(SearchAddressActivity.class, "city", next.intent.getStringExtra("city"));
        type(a, R.id.et_search_content, "银泰");
        settle();
        RecyclerView rv = a.findViewById(R.id.rv_activity_search_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        row(rv, 0).findViewById(R.id.rl_map_list_item).performClick();
        settle();
        assertEquals(-1, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("address").length() > 0);
        // Handing the search result back to the map, as on a real return, makes the map set its
        // own result.
        shadowOf(m).receiveResult(next.intent, -1, shadowOf(a).getResultIntent());
        assertEquals(1004, shadowOf(m).getResultCode());
    }
}
