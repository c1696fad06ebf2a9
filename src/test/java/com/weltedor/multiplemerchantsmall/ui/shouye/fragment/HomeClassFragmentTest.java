/*
 * Walks the home tab's first page for a member in 杭州市. It checks the notices, the promotion
 * titles, the seckill and group-buy strips and the category grid. Then it taps each kind of entry
 * and checks which screen opens with which ids, including a banner whose shop cannot be found and
 * shows a toast instead.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.content.Intent;
import android.view.View;

import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.MiaoShaActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.SearchActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TuanGouActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TuanMiaoGoodsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class HomeClassFragmentTest extends Host {

    @Test
    public void browseHomePage() {
        locatedMember("杭州市");
        HomeClassFragment f = show(HomeClassFragment.newInstance(null));

        assertEquals(2, f.noticeView.getChildCount());
        assertEquals("免费试穿", f.tvZhuanqu1.getText().toString());
        assertEquals("限时特惠", f.tvZhuanqu6.getText().toString());
        assertEquals(2, f.rvMiaoSha.getAdapter().getItemCount());
        assertEquals(2, f.rvTuanGou.getAdapter().getItemCount());
        // 7 second-level categories fill one page of the grid, no page dots
        assertEquals(20, f.pagingGridView.getAdapter().getItemCount());
        assertEquals(View.GONE, f.pageIndicator.getVisibility());

        // The first grid cell opens search for category 11.
        f.pagingGridView.getChildAt(0).performClick();
        Intent i = next();
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("11", i.getStringExtra("catId"));

        // The llMianfei2 promotion opens shop 1's detail screen.
        f.llMianfei2.performClick();
        i = next();
        assertEquals(ShopDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("shopId"));

        // Banners are told apart by index: the first links to shop 1, the second to a shop the
        // server cannot find.
        f.mBanner.getChildAt(0).performClick();
        assertEquals("1", next().getStringExtra("shopId"));
        f.mBanner.getChildAt(1).performClick();
        assertEquals("查询不到此店铺", ShadowToast.getTextOfLatestToast());

        f.rvMiaoSha.getChildAt(0).performClick();
        i = next();
        assertEquals(TuanMiaoGoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("activityId"));
        assertEquals("2", i.getStringExtra("shopId"));
        // The second group-buy entry carries activity id 4.
        f.rvTuanGou.getChildAt(1).performClick();
        assertEquals("4", next().getStringExtra("activityId"));

        // The two header images open the full seckill and group-buy lists.
        f.ivMiaosha.performClick();
        assertEquals(MiaoShaActivity.class.getName(), next().getComponent().getClassName());
        f.ivTuangou.performClick();
        assertEquals(TuanGouActivity.class.getName(), next().getComponent().getClassName());
    }
}
