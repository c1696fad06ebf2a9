/*
 * Robolectric tests of GoodsDetailActivity against the test server's store. They cover goods, shop
 * and comment display, cart arithmetic with and without specs, collecting, coupons, sharing, chat,
 * pager page recreation, the star rating, and leaving before the answer arrives. The helpers open
 * the screen and wait for its requests, lay a list out to reach a row's child view, and fetch the
 * most recent popup.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.fragment.GoodsDetailGoodFragment;
import com.weltedor.multiplemerchantsmall.ui.shouye.fragment.GoodsDetailPingJiaFragment;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailActivityTest extends AppTest {

    /**
     * setup drives the activity through create, start and resume; settle then waits for its
     * network answers to be handled.
     */
    static GoodsDetailActivity open(String goodsId, String shopId) {
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", goodsId).putExtra("shopId", shopId)).setup().get();
        settle();
        return a;
    }

    /** a view of a list row (id 0: the row itself), after laying the list out */
    public static View rowChild(RecyclerView rv, int row, int id) {
        // A RecyclerView creates its child views only during layout, so without these two calls
        // getChildAt would return null. The 1000x5000 area leaves room for the rows the tests use.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return id == 0 ? rv.getChildAt(row) : rv.getChildAt(row).findViewById(id);
    }

    static PopupWindow popup() {
        // Reads the popup the application shadow recorded most recently, such as the spec panel or
        // the cart list.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void showsGoodsShopAndComments() {
        loginNewMember();
        GoodsDetailActivity a = open("1", "1");
        assertEquals("男士纯棉T恤", text(a, R.id.tv_goodsname));
        assertEquals("￥59.00", text(a, R.id.tv_goodsprice));
        assertEquals("快好省服装店", text(a, R.id.tv_shop_name));
        assertEquals("评价(3)", text(a, R.id.tv_pingjia_num));
        // 查看更多 jumps the pager to the comments page, index 2.
        click(a.findViewById(R.id.tv_pingjia_seemroe));
        assertEquals(2, a.vpBasePager.getCurrentItem());
        assertEquals("好评率：33%", text(a, R.id.tv_haopinglv));
        RecyclerView list = null;
        // Finds the comments list through the fragment's type, because the fragment manager holds
        // every pager page.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsDetailPingJiaFragment) list = (RecyclerView) f.getView().findViewById(R.id.rv_pingjia);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        click(a.findViewById(R.id.tv_shaixuan_chaping));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void cartCountsTotalsAndCheckout() {
        loginNewMember();
        GoodsDetailActivity a = open("1", "1");
        // With an empty cart both checkout and the cart icon are refused with a toast.
        click(a.findViewById(R.id.tv_qujiesuan));
        assertEquals("你还没有选择商品", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.goods_detail_shop_cart));
        assertEquals("亲,您的购物车还没有商品哦", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.iv_jia));
        click(a.findViewById(R.id.iv_jia));
        assertEquals("2", text(a, R.id.btn_number));
        // Two presses of "+" at ￥59.00 give 2 × 59.00 = ￥118.00, and the cart badge reads 2.
        assertEquals("总金额：￥118.00", text(a, R.id.tv_all_price));
        assertEquals("2", text(a, R.id.goods_detail_shop_cart_number));
        click(a.findViewById(R.id.iv_jian));
        assertEquals("1", text(a, R.id.btn_number));
        assertEquals("总金额：￥59.00", text(a, R.id.tv_all_price));

        // a goods with specs: "+" opens the spec panel; every group must be chosen; specs add to the price
        GoodsDetailActivity b = open("2", "1");
        click(b.findViewById(R.id.iv_jia));
        View panel = popup().getContentView();
        click(panel.findViewById(R.id.ppv_add_shopcart));
        assertEquals("请选完整规格", ShadowToast.getTextOfLatestToast());
        RecyclerView groups = (RecyclerView) panel.findViewById(R.id.shop_cart_popu_ppv_rv);
        // Picks option 2 of group 0 and option 1 of group 1. The inner row lists have to be laid
        // out in turn, so rowChild is applied twice.
        click(rowChild((RecyclerView) rowChild(groups, 0, R.id.pppv_ppv_item_rv1), 2, R.id.pppv_ppv_type_name2));
        click(rowChild((RecyclerView) rowChild(groups, 1, R.id.pppv_ppv_item_rv1), 1, R.id.pppv_ppv_type_name2));
        click(panel.findViewById(R.id.ppv_add_shopcart));
        assertEquals("总金额：￥203.00", text(b, R.id.tv_all_price));

        // the cart popup: "+" on a line, then clear after confirming
        click(b.findViewById(R.id.goods_detail_shop_cart));
        RecyclerView lines = (RecyclerView) popup().getContentView().findViewById(R.id.shop_cart_popu_rv);
        // The cart belongs to the shop, so goods 1 (count 1) and the spec item are both lines
        // here.
        assertEquals(2, lines.getAdapter().getItemCount());
        click(rowChild(lines, 0, R.id.item_shop_cart_popu_jia));
        assertEquals("总金额：￥262.00", text(b, R.id.tv_all_price));
        click(b.findViewById(R.id.tv_qujiesuan));
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(TiJiaoDingDanActivity.class.getName(), next.getComponent().getClassName());
        // Checkout passes the shop id on to the order screen.
        assertEquals("1", next.getStringExtra("shopId"));
        click(popup().getContentView().findViewById(R.id.pw_clear_cart));
        // Clearing only happens after the dialog's positive button; it empties the total and hides
        // the badge.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ios_pos));
        assertEquals("总金额：￥0.00", text(b, R.id.tv_all_price));
        assertEquals(View.GONE, b.findViewById(R.id.goods_detail_shop_cart_number).getVisibility());
    }

    @Test
    public void collectCouponShareChatAndShop() {
        LoginModle me = loginNewMember();
        GoodsDetailActivity a = open("1", "1");
        click(a.findViewById(R.id.iv_goods_shoucang));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting writes a goodsCollects row for the member, and a second click removes the
        // collection again.
        assertNotNull(server.store.row("goodsCollects", "memberId", me.getUserid()));
        click(a.findViewById(R.id.iv_goods_shoucang));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        RecyclerView coupons = (RecyclerView) a.findViewById(R.id.rv_youhuiquan);
        click(rowChild(coupons, 0, R.id.tv_lingqu));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A coupon can be claimed once, and the second claim is refused.
        click(rowChild(coupons, 0, R.id.tv_lingqu));
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.iv_goods_fenxiang));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin));
        // Reads the last share that ShareAction recorded and checks that its link points at goods
        // 1's detail page.
        ShareAction shared = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertTrue(shared.getMedia().toUrl().endsWith("goods/getGoodsDetail/1"));

        click(a.findViewById(R.id.tv_lianxishangjia));
        // The chat opened is the one recorded last, and it ends with the shop id and shop name.
        assertTrue(RongIM.chats.get(RongIM.chats.size() - 1).endsWith(":1:快好省服装店"));
        click(a.findViewById(R.id.bt_in_shop));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("shopId"));
    }

    @Test
    public void commentsShowAgainAfterSwipingToTheCommentsTabAndBack() {
        loginNewMember();
        GoodsDetailActivity a = open("1", "1");
        // one page at a time: at 评价 the 商品 page is dropped, coming back makes its view anew
        for (int page : new int[]{1, 2, 1, 0}) a.vpBasePager.setCurrentItem(page);
        // Lets the recreated goods page finish loading its comments before the list is read.
        settle();
        RecyclerView list = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsDetailGoodFragment) list = (RecyclerView) f.getView().findViewById(R.id.rv_pingjia);
        }
        assertNotNull(list.getAdapter());
        // The goods page's list shows 2 rows, while the comments tab shows all 3.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void shopScoreBelowOneShowsAHalfStar() {
        loginNewMember();
        java.util.Map<String, Object> shop = server.store.row("shops", "shopId", "1");
        // The store is shared between tests, so the old score is saved here and restored in
        // finally.
        Object score = shop.put("shopScore", "0.3");
        try {
            GoodsDetailActivity a = open("1", "1");
            // A score of 0.3 shows a half star in the first position.
            assertEquals(R.mipmap.icon_dplb_banxingx,
                    shadowOf(((android.widget.ImageView) a.findViewById(R.id.shop_star1)).getDrawable()).getCreatedFromResId());
        } finally {
            shop.put("shopScore", score);
        }
    }

    @Test
    public void leavingBeforeTheGoodsAnswer() {
        loginNewMember();
        // Holding the store's lock keeps the server from answering until the activity is
        // destroyed. settle then delivers the late answer, and the test passes if nothing throws.
        synchronized (server.store) {
            Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "1").putExtra("shopId", "1")).setup().pause().stop().destroy();
        }
        settle();
    }
}
