/*
 * Opens shop "1"'s detail screen and covers three areas. The header: name, two coupons, collect,
 * follow then unfollow, the coupon-list link, and a keyboard search carrying searchText and
 * shopId. The cart: adding goods, spec choice through a dialog, totals and checkout. The lower
 * part: comments, owner info, the license picture and the zhuli list, where starting one adds a
 * helpActors row and a QQ share carries helpGoodsId in its URL.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TiJiaoDingDanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivityTest.rowChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopDetailActivityTest extends AppTest {

    static ShopDetailActivity open() {
        // Settles after setup so the shop, coupon and goods loads are done before the caller reads
        // the views.
        ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("shopId", "1")).setup().get();
        settle();
        return a;
    }

    static String nextActivity(ShopDetailActivity a) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the next started activity.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerCollectFollowCouponsSearch() {
        loginNewMember();
        ShopDetailActivity a = open();
        assertEquals("快好省服装店", text(a, R.id.tv_store_name));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_yhq_list)).getAdapter().getItemCount());
        click(a.findViewById(R.id.iv_shoucang));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_guanzhu));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Following raises the count to "1", and the second click on tv_guanzhu brings it back to
        // "0".
        assertEquals("1", text(a, R.id.tv_guanzhu_num));
        click(a.findViewById(R.id.tv_guanzhu));
        assertEquals("0", text(a, R.id.tv_guanzhu_num));
        click(a.findViewById(R.id.tv_lingyouhuiquan));
        assertEquals(ReceiveCouponActivity.class.getName(), nextActivity(a));
        a.tvTitleSousuo.setText("T恤");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        a.tvTitleSousuo.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals("T恤", search.getStringExtra("searchText"));
        assertEquals("1", search.getStringExtra("shopId"));
    }

    @Test
    public void chooseGoodsWithSpecsAndCheckout() {
        loginNewMember();
        ShopDetailActivity a = open();
        click(a.findViewById(R.id.tv_qujiesuan));
        // Checkout with nothing chosen is refused with "你还没有选择商品".
        assertEquals("你还没有选择商品", ShadowToast.getTextOfLatestToast());
        RecyclerView goods = (RecyclerView) a.findViewById(R.id.goods_recycleView);
        assertEquals(2, goods.getAdapter().getItemCount());
        click(rowChild(goods, 0, R.id.iv_jia));
        assertEquals("1", ((android.widget.TextView) rowChild(goods, 0, R.id.btn_number)).getText().toString());
        // One of the first goods at 59.00 makes the total "总金额：￥59.00".
        assertEquals("总金额：￥59.00", text(a, R.id.tv_all_price));

        click(rowChild(goods, 1, R.id.tv_guige));
        Dialog guige = ShadowDialog.getLatestDialog();
        click(guige.findViewById(R.id.tv_add_shopcar));
        // Adding to the cart before every spec group has a choice is refused with "请选择完整规格".
        assertEquals("请选择完整规格", ShadowToast.getTextOfLatestToast());
        LinearLayout groups = (LinearLayout) guige.findViewById(R.id.ll_guige);
        // ll_guige is read as alternating labels and RadioGroups, so the groups sit at odd
        // indexes. With four children, indexes 1 and 3 are clicked, each on its last option.
        for (int i = 1; i < groups.getChildCount(); i += 2) {
            RadioGroup g = (RadioGroup) groups.getChildAt(i);
            g.getChildAt(g.getChildCount() - 1).performClick();
        }
        click(guige.findViewById(R.id.tv_add_shopcar));
        // The total rises from 59.00 to 203.00, so the chosen spec adds 144.00, and the cart count
        // becomes "2".
        assertEquals("总金额：￥203.00", text(a, R.id.tv_all_price));
        assertEquals("2", text(a, R.id.goods_detail_shop_cart_number));
        click(a.findViewById(R.id.tv_qujiesuan));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TiJiaoDingDanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("shopId"));
    }

    @Test
    public void commentsShopInfoAndZhuli() {
        loginNewMember();
        ShopDetailActivity a = open();
        // Shop "1" has three comments, so rv_comments holds three items.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_comments)).getAdapter().getItemCount());
        assertEquals("王老板", text(a, R.id.tv_shop_person));
        assertEquals("13800000001", text(a, R.id.tv_shop_phone));
        click(a.findViewById(R.id.rv_shop_zhizhao));
        assertTrue(nextActivity(a).endsWith("PicWatcherActivity"));
        RecyclerView zhuli = (RecyclerView) a.findViewById(R.id.rv_zhuli_list);
        click(rowChild(zhuli, 0, R.id.tv_zhuli_faqi));
        // Starting a zhuli writes a helpActors row for helpGoodsId "1" and then shows a share
        // dialog.
        assertNotNull(server.store.row("helpActors", "helpGoodsId", "1"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_qq));
        // ShareAction.shared records each share; the last one's media URL must contain
        // helpGoodsId=1.
        assertTrue(com.umeng.socialize.ShareAction.shared.get(com.umeng.socialize.ShareAction.shared.size() - 1)
                .getMedia().toUrl().contains("helpGoodsId=1"));
    }
}
