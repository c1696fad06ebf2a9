/*
 * Tests the recommended goods list fragment, shown in a plain activity by Host. The adapter holds
 * one more item than there are goods while more may load, so counts subtract one. Location events
 * posted on EventBus reload the list from page one. Twelve goods in a new city arrive as a page of
 * ten, then a page of two, then an empty page that ends the list.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivity;

import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LocationEvet;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GoodsListFragmentTest extends Host {

    @Test
    public void browseRecommendedGoods() {
        LoginModle l = locatedMember("杭州市");
        GoodsListFragment f = show(GoodsListFragment.newInstance());
        // 8 goods plus the one extra item the adapter keeps after them.
        assertEquals(8, f.rvGoodsList.getAdapter().getItemCount() - 1);
        // two page-1 loads at once (as at the start, before and after the location fix): each goods once
        EventBus.getDefault().post(new LocationEvet("locationRefresh"));
        EventBus.getDefault().post(new LocationEvet("locationRefresh"));
        settle();
        // Both loads have finished here; a count still at 8 shows the second page-1 load replaced
        // the data rather than appending to it.
        assertEquals(8, f.rvGoodsList.getAdapter().getItemCount() - 1);

        f.rvGoodsList.getChildAt(0).performClick();
        Intent i = next();
        assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("goodsId"));
        assertEquals("1", i.getStringExtra("shopId"));

        f.ivListType.performClick();
        settle();
        // The list-type toggle swaps the linear layout manager for a grid.
        assertTrue(f.rvGoodsList.getLayoutManager() instanceof GridLayoutManager);

        // a new location reloads the list from its first page: no goods in Shanghai
        l.setMyCity("上海市");
        // The login is saved before the event is posted so the reload reads the new city.
        MyApplication.saveLogin(l);
        EventBus.getDefault().post(new LocationEvet("locationEvet"));
        settle();
        // With no goods the adapter drops its extra item too, so the count is 0, not 1.
        assertEquals(0, f.rvGoodsList.getAdapter().getItemCount());
    }

    @Test
    public void pagesLoadOneAfterAnother() {
        // Adds shop 90 in 宁波市 and twelve goods, ids 90 to 911 and names 商品0 to 商品11, all under
        // that shop.
        synchronized (server.store) {
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("shopId", "90");
            shop.put("city", "宁波市");
            server.store.t("shops").add(shop);
            for (int n = 0; n < 12; n++) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("goodsId", "9" + n);
                g.put("shopId", "90");
                g.put("goodsName", "商品" + n);
                g.put("salNum", "1");
                server.store.t("goods").add(g);
            }
        }
        locatedMember("宁波市");
        GoodsListFragment f = show(GoodsListFragment.newInstance());
        // The first page holds 10 of the 12 goods.
        assertEquals(10, f.rvGoodsList.getAdapter().getItemCount() - 1);
        // Scrolling to the extra item at position 10 loads page two; scrolling on to 12 then loads
        // page three, which is empty.
        f.rvGoodsList.scrollToPosition(10);
        settle();
        f.rvGoodsList.scrollToPosition(12);
        settle();
        // the second page (2 goods), then an empty third page ends the list
        assertEquals("商品11", ((com.weltedor.multiplemerchantsmall.ui.shouye.bean.TuiJianGoodsBean.DataBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter) f.rvGoodsList.getAdapter()).getData().get(11)).getGoodsName());
        // 12 goods plus the extra item give 13.
        assertEquals(13, f.rvGoodsList.getAdapter().getItemCount());
    }
}
