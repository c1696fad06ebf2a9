/*
 * Tests MapSelectCityActivity, where a member located in Hangzhou picks a place from the nearby
 * list, from saved addresses, or through SearchAddressSelectCityActivity. Each choice ends the map
 * screen with result code 1004 and the extras city, district and loaction, the last one as
 * longitude,latitude.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.app.Activity;
import android.content.Intent;

import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapSelectCityActivityTest extends ListTest {

    @Test
    public void chooseNearbyPlace() {
        locatedMember();
        MapSelectCityActivity a = start(MapSelectCityActivity.class, null);
        android.support.v7.widget.RecyclerView places = a.findViewById(R.id.rv_activity_map);
        // Two nearby places are listed around the member's saved point 120.1551,30.2741.
        assertEquals(2, places.getAdapter().getItemCount());

        places.getChildAt(0).findViewById(R.id.rl_map_list_item).performClick();
        settle();
        assertEquals(1004, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("杭州市", r.getStringExtra("city"));
        assertEquals("江干区", r.getStringExtra("district"));
        // Only the first three decimals are fixed, since the place only has to lie near the saved
        // point.
        assertTrue(r.getStringExtra("loaction").matches("120\\.156\\d*,30\\.275\\d*"));
    }

    @Test
    public void chooseSavedAddress() {
        locatedMember();
        // The address is inserted under the store's monitor before the screen starts, so the
        // address list loads it.
        synchronized (server.store) {
            server.store.insert("memberAddresses", new java.util.LinkedHashMap<>(java.util.Map.of("memberId",
                    com.weltedor.multiplemerchantsmall.app.MyApplication.getLogin().getUserid(), "receiver", "张三",
                    "telephone", "13800001111", "address", "浙江省杭州市西湖区文三路1号", "location", "120.13,30.28",
                    "city", "杭州市", "doesDefault", "1")));
        }
        MapSelectCityActivity a = start(MapSelectCityActivity.class, null);
        // The 我的 radio button switches the screen to the member's saved addresses.
        click(a, R.id.radiobt_wode);
        android.support.v7.widget.RecyclerView mine = a.findViewById(R.id.rv_shouhuodizhi);
        click(mine.getChildAt(0));
        Intent r = shadowOf(a).getResultIntent();
        // The saved location passes through unchanged; the inserted row has no district field, yet
        // the result carries 西湖区, the district named in its address text.
        assertEquals("120.13,30.28", r.getStringExtra("loaction"));
        assertEquals("杭州市", r.getStringExtra("city"));
        assertEquals("西湖区", r.getStringExtra("district"));
    }

    @Test
    public void searchPlaceInCity() {
        locatedMember();
        MapSelectCityActivity a = start(MapSelectCityActivity.class, null);
        a.findViewById(R.id.ll_activity_map_search).performClick();
        // The search button hands the current city on to the search screen.
        Intent i = next(a);
        assertEquals("杭州市", i.getStringExtra("city"));

        SearchAddressSelectCityActivity s = start(SearchAddressSelectCityActivity.class, i);
        android.widget.EditText key = s.findViewById(R.id.et_search_content);
        key.setText("  ");
        // Blank input shows the toast at once, without settle().
        assertEquals("地点获取失败，请返回重试", ShadowToast.getTextOfLatestToast());
        key.setText("西湖");
        settle();
        android.support.v7.widget.RecyclerView places = s.findViewById(R.id.rv_activity_search_list);
        places.getChildAt(1).findViewById(R.id.rl_map_list_item).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        // the map page hands the chosen place on to the home screen
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals(1004, shadowOf(a).getResultCode());
        assertEquals("杭州市", shadowOf(a).getResultIntent().getStringExtra("city"));
    }
}
