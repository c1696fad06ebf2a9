/*
 * Robolectric tests of ShopsListFragment, shown through Host's helpers for a located member in a
 * given city. They check the recommended shop count, re-sorting, opening a shop and the filter
 * screen, that promotion views follow their own row after a re-sort, that nothing is fetched
 * without a location, that a shop opened through an approved application is listed, and that a
 * network error after leaving still gives a toast.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TwoClassNewActivity;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.ShopApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ShopsListFragmentTest extends Host {

    @Test
    public void browseRecommendedShops() {
        locatedMember("杭州市");
        ShopsListFragment f = show(ShopsListFragment.newInstance());
        // Three of the store's shops are in 杭州市.
        assertEquals(3, f.list.size());

        // The second sort puts 鞋包配饰铺 (shop 2) first, and tapping its row opens that shop.
        f.radio2.performClick();
        settle();
        assertEquals("鞋包配饰铺", f.list.get(0).getShopName());
        f.rvShopsList.getChildAt(0).performClick();
        Intent i = next();
        assertEquals(ShopDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("shopId"));

        f.tvShaixuan.performClick();
        // The filter button opens TwoClassNewActivity with type "2".
        i = next();
        assertEquals(TwoClassNewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("type"));
    }

    @Test
    public void reSortedRowsShowOnlyTheirOwnPromotions() {
        synchronized (server.store) { // in Jiaxing the far shop with promotions comes first, the near one without any second
            for (String[] s : new String[][]{{"91", "满10减1,满20减2", "121.0"}, {"92", "", "120.1551"}}) {
                // Each new shop copies shop 3 as a template and drops the owner, so neither shop
                // belongs to any member.
                java.util.Map<String, Object> shop = new java.util.LinkedHashMap<>(server.store.row("shops", "shopId", "3"));
                shop.remove("shopOwnerId");
                // Both shops share the latitude. At longitude 121.0 shop 91 is farther away, and
                // at 120.1551 shop 92 is nearer and has no promotions.
                shop.putAll(java.util.Map.of("shopId", s[0], "shopName", "店" + s[0], "city", "嘉兴市", "preferential", s[1], "lng", s[2], "lat", "30.2741"));
                server.store.t("shops").add(shop);
            }
        }
        locatedMember("嘉兴市");
        ShopsListFragment f = show(ShopsListFragment.newInstance());
        assertEquals("店91", f.list.get(0).getShopName());
        f.radio3.performClick();
        settle();
        assertEquals("店92", f.list.get(0).getShopName());
        // After the re-sort, the first row is a reused view, and its promotion line must be hidden
        // because shop 92 has none.
        assertEquals(android.view.View.GONE, f.rvShopsList.getChildAt(0).findViewById(com.weltedor.multiplemerchantsmall.R.id.tv_huodong1).getVisibility());
    }

    @Test
    public void noLocationAsksNothing() {
        LoginModle l = loginNewMember();
        // A city is saved but no location is, so the list stays empty and no screen is opened.
        l.setMyCity("杭州市");
        MyApplication.saveLogin(l);
        ShopsListFragment f = show(ShopsListFragment.newInstance());
        assertEquals(0, f.list.size());
        assertNull(next());
    }

    @Test
    public void aShopOpenedThroughTheAppIsListed() {
        String owner = loginNewMember().getUserid();
        synchronized (server.store) {
            server.store.insert("shopApplies", new LinkedHashMap<>(Map.of("memberId", owner, "applyState", "2", "shopName", "新店",
                    "shopCity", "绍兴市", "shopLocation", "120.5,30.0", "isZiti", "1", "isPlatSend", "1", "shopPicPath", "/upload/a.png")));
            // Approving the application creates the shop that the list then shows.
            ShopApi.review(server.store, owner, true);
        }
        locatedMember("绍兴市");
        ShopsListFragment f = show(ShopsListFragment.newInstance());
        // A shop from an application shows a start price and a delivery fee of ¥0.
        assertEquals("起送价¥0 |  配送费¥0", ((TextView) f.rvShopsList.getChildAt(0).findViewById(R.id.tv_qisong_peisong)).getText().toString());
    }

    @Test
    public void networkErrorAfterLeaving() {
        locatedMember("杭州市");
        ShopsListFragment f = show(ShopsListFragment.newInstance());
        synchronized (server.store) { // the shops have not answered when the user leaves and the line drops
            f.radio2.performClick();
            // The fragment is removed before the request can answer, and the calls are cancelled
            // so they fail.
            host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            HttpUtils.client.dispatcher().cancelAll();
        }
        settle();
        // The failure still shows 网络异常 even though the fragment is gone.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
