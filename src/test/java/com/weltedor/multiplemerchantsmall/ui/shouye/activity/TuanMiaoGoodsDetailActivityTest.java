/*
 * Robolectric tests of TuanMiaoGoodsDetailActivity, the group-buy and seckill goods screen, using
 * the test server's activities, shops and comments. They cover the purchase limit and totals,
 * checkout, collecting, the comments page, a closed shop refusing the cart, and the star rating
 * for whole and fractional scores. open starts the screen from activity and shop ids and waits for
 * its answers. Rows added to the shared store are removed, and changed scores are restored, at the
 * end of each test.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TuanMiaoGoodsDetailActivityTest extends AppTest {

    static TuanMiaoGoodsDetailActivity open(String activityId, String shopId) {
        TuanMiaoGoodsDetailActivity a = Robolectric.buildActivity(TuanMiaoGoodsDetailActivity.class, new Intent()
                .putExtra("activityId", activityId).putExtra("goodsId", "").putExtra("shopId", shopId)).setup().get();
        settle();
        return a;
    }

    @Test
    public void seckillGoodsWithLimitCollectAndCheckout() {
        loginNewMember();
        TuanMiaoGoodsDetailActivity a = open("1", "2");
        // Activity 1 sells the goods at ￥19.90, so two presses give 2 × 19.90 = ￥39.80.
        assertEquals("￥19.90", text(a, R.id.team_second_price));
        assertEquals("经典帆布鞋", text(a, R.id.tv_goodsname));
        click(a.findViewById(R.id.iv_jia));
        click(a.findViewById(R.id.iv_jia));
        assertEquals("2", text(a, R.id.btn_number));
        assertEquals("总金额：￥39.80", text(a, R.id.tv_all_price));
        // A third press goes past the limit of 2 and is refused with a toast.
        click(a.findViewById(R.id.iv_jia));
        assertEquals("本商品限购2件", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_qujiesuan));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TiJiaoDingDanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("shopId"));
        click(a.findViewById(R.id.iv_goods_shoucang));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.iv_goods_shoucang));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsOfTheActivitysGoods() {
        loginNewMember();
        // Map.of is immutable, so the comment row is copied into a LinkedHashMap before it is
        // stored.
        java.util.Map<String, Object> c = new java.util.LinkedHashMap<>(java.util.Map.of("goodsId", "3", "memberName", "赵六",
                "memberPhoto", "/upload/head.png", "comment", "很甜", "avgScore", 5, "pics", java.util.List.of()));
        // Store changes are made under its lock so the server threads never see them half done.
        synchronized (server.store) {
            server.store.insert("comments", c);
        }
        TuanMiaoGoodsDetailActivity a = open("1", "2");
        // Page 2 of the pager is the comments page; settle lets its request answer.
        a.vpBasePager.setCurrentItem(2);
        settle();
        android.view.View v = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.weltedor.multiplemerchantsmall.ui.shouye.fragment.TuanMiaoGoodsDetailPingJiaFragment) v = f.getView();
        }
        assertEquals(1, ((android.support.v7.widget.RecyclerView) v.findViewById(R.id.rv_pingjia)).getAdapter().getItemCount());
        assertEquals("评价(1)", ((android.widget.TextView) v.findViewById(R.id.tv_pingjia_num)).getText().toString());
        synchronized (server.store) {
            // Removes the inserted row so the comment does not show up in other tests.
            server.store.t("comments").remove(c);
        }
    }

    @Test
    public void closedShopRefusesCartAndCheckout() {
        loginNewMember();
        // Shop 3 is not open, so both "+" and checkout are refused.
        TuanMiaoGoodsDetailActivity a = open("2", "3");
        click(a.findViewById(R.id.iv_jia));
        assertEquals("店铺未营业", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the second assertion cannot pass on the first toast.
        ShadowToast.reset();
        click(a.findViewById(R.id.tv_qujiesuan));
        assertEquals("店铺未营业", ShadowToast.getTextOfLatestToast());
    }

    private static int star(TuanMiaoGoodsDetailActivity a, int id) {
        // Returns the resource id the star's drawable was created from, which tells full, half and
        // empty stars apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shopScoreShowsItsWholeStarsAndAHalf() {
        loginNewMember();
        TuanMiaoGoodsDetailActivity a = open("1", "2"); // the shop scores 4.8
        // 4.8 gives four full stars, and the fraction makes the fifth a half star.
        assertEquals(R.mipmap.nav_dd_pj_xing_pre, star(a, R.id.shop_star4));
        assertEquals(R.mipmap.icon_dplb_banxingx, star(a, R.id.shop_star5));
        Map<String, Object> shop = server.store.row("shops", "shopId", "2");
        // The old score is saved and restored in finally, because the store is shared between
        // tests.
        Object score = shop.put("shopScore", "0.3");
        try {
            a = open("1", "2");
            // 0.3 gives a half first star and leaves the second star empty.
            assertEquals(R.mipmap.icon_dplb_banxingx, star(a, R.id.shop_star1));
            assertEquals(R.mipmap.nav_dd_pj_xing, star(a, R.id.shop_star2));
        } finally {
            shop.put("shopScore", score);
        }
    }

    @Test
    public void leavingBeforeTheGoodsAnswer() {
        loginNewMember();
        synchronized (server.store) { // the goods info answers after the screen is gone
            Robolectric.buildActivity(TuanMiaoGoodsDetailActivity.class, new Intent().putExtra("activityId", "1")
                    .putExtra("goodsId", "").putExtra("shopId", "2")).setup().pause().stop().destroy();
        }
        settle();
    }
}
