package com.weltedor.multiplemerchantsmall.ui.dingdan.fragment;

import android.content.Intent;

import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Works through the row buttons of the all-orders list ("0"), where the four orders appear newest
 * first. Cancelling the state "1" order sets it to "7". Giving up the cancel of the state "8"
 * order restores its stateBeforeCancel. Confirming receipt moves state "4" to "5", and deleting
 * the finished order sets memberDeleted and drops it from the list. A cancel is then refused once
 * the store shows the order as "4". The second test checks the reorder and contact buttons of a
 * finished order.
 */
public class OrderNewFragmentTest extends ListTest {
    @Test
    public void cancelsGivesUpACancelConfirmsReceiptAndDeletes() {
        LoginModle l = loginNewMember();
        Map<String, Object> unpaid = order(l, 1, "1"), cancelling = order(l, 8, "1"), sending = order(l, 4, "1"), done = order(l, 6, "1");
        cancelling.put("stateBeforeCancel", "3");
        // The sending order belongs to shop "2", and position 1, which holds it, shows estimated
        // time "40".
        sending.put("shopId", "2");
        OrderNewFragment f = list("0");
        assertEquals("40", f.list.get(1).getEstimatedTime());
        // Position 3 is the oldest order, the unpaid one; the press opens a dialog that
        // confirmDialog accepts.
        press(f, 3, "取消订单");
        confirmDialog();
        assertEquals("7", unpaid.get("state"));
        assertEquals("已取消", f.list.get(3).getOrderState());
        press(f, 2, "放弃取消");
        confirmDialog();
        // Giving up the cancel puts back the stateBeforeCancel value "3".
        assertEquals("3", cancelling.get("state"));
        press(f, 1, "确认送达");
        assertEquals("5", sending.get("state"));
        press(f, 0, "删除订单");
        confirmDialog();
        // After the delete the list goes from 4 rows to 3. sending moves to position 0, cancelling
        // to 1 and unpaid to 2.
        assertEquals("1", done.get("memberDeleted"));
        assertEquals(3, f.list.size());

        // the shop has sent it meanwhile: no more cancelling
        cancelling.put("state", "4");
        // Position 1 is now the cancelling order, edited to "4" in the store; the server refuses
        // and leaves it at "4".
        press(f, 1, "取消订单");
        confirmDialog();
        assertEquals("订单当前状态不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals("4", cancelling.get("state"));
    }

    @Test
    public void ordersAgainAndContactsTheShop() {
        order(loginNewMember(), 6, "1");
        OrderNewFragment f = list("5");
        press(f, 0, "再来一单");
        Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), i.getComponent().getClassName());
        // Reorder opens ShopDetailActivity with the order's shop id "1".
        assertEquals("1", i.getStringExtra("shopId"));
        press(f, 0, "联系商家");
        // The last chat RongIM recorded has type PRIVATE, target "1" and the shop name as its
        // title.
        assertEquals("PRIVATE:1:快好省服装店", RongIM.chats.get(RongIM.chats.size() - 1));
    }
}
