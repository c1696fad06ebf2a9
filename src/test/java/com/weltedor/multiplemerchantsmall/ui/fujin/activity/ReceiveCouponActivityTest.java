/*
 * Opens the coupon list of shop "1" and claims the coupon in the second row. It checks the toast
 * "领取成功", the button text turning to "已领取", and a memberCoupons row for the member with preferId
 * "2". A second claim is refused with "您已领取过该优惠券".
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivityTest.rowChild;
import static org.junit.Assert.assertEquals;

public class ReceiveCouponActivityTest extends AppTest {
    @Test
    public void claimsAShopCouponOnce() {
        LoginModle me = loginNewMember();
        ReceiveCouponActivity a = Robolectric.buildActivity(ReceiveCouponActivity.class, new Intent().putExtra("shopId", "1")).setup().get();
        settle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_base_list);
        // Shop "1" has two coupons, so the list has exactly two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        click(rowChild(list, 1, R.id.tv_lingqu));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", ((TextView) rowChild(list, 1, R.id.tv_lingqu)).getText().toString());
        // The claimed coupon in the second row is stored under preferId "2".
        assertEquals("2", server.store.row("memberCoupons", "memberId", me.getUserid()).get("preferId"));
        // The repeat click is answered by the server's duplicate check, not by the button text.
        click(rowChild(list, 1, R.id.tv_lingqu));
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }
}
