/*
 * Drives the pay screen for one order through the in-memory server. open gives a new member a
 * known pay password and a balance, and places one order. It then shows the unpaid list, presses
 * that row's "去付款" button and builds ChoosePayActivity from the intent the list started.
 * payWithBalance picks the yue_ll option, presses go_pay and types the password on the dialog's
 * key grid. The tests check three refusals that leave the balance alone: a wrong password, a
 * balance below 59.00, and an order moved out of state "1". A correct payment debits 59.00, writes
 * an account record and empties the unpaid list.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.ListTest;
import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.OrderNewFragment;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChoosePayActivityTest extends ListTest {
    /**
     * member and o are the maps held in server.store, so the assertions see what the server
     * changed in them. Edits made here, such as o.put("state", ...), are seen by the server.
     */
    Map<String, Object> member, o;
    OrderNewFragment unpaid;

    /** a member with pay password 123456 and the balance, and the pay screen of a new unpaid order, opened from the list */
    ChoosePayActivity open(String balance) {
        LoginModle l = loginNewMember();
        member = server.store.row("members", "id", l.getUserid());
        // The MD5 of "123456" is stored, so typing "123456" on the key grid later matches and
        // "654321" does not.
        member.put("payPassword", CipherUtils.getMD5Str("123456"));
        member.put("balance", balance);
        o = order(l, 1, "1");
        unpaid = list("1");
        press(unpaid, 0, "去付款");
        // The activity is built from the intent the list's pay button started, so it gets exactly
        // the extras the list passes.
        ChoosePayActivity a = Robolectric.buildActivity(ChoosePayActivity.class, shadowOf(unpaid.getActivity()).getNextStartedActivity()).setup().get();
        // Settled after setup, so the amount and lastTimes views are filled before the caller
        // reads them.
        settle();
        return a;
    }

    void payWithBalance(ChoosePayActivity a, String password) {
        click(a, R.id.yue_ll);
        click(a, R.id.go_pay);
        // The pay dialog is the latest dialog shown; its gl_pay_keys group holds Buttons, each
        // labelled with one character.
        ViewGroup keys = ShadowDialog.getLatestDialog().findViewById(R.id.gl_pay_keys);
        // Each password character is matched against every key label and the matching key is
        // clicked. "654321" therefore presses six keys in that order, and characters with no key
        // are skipped.
        for (char c : password.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                Button key = (Button) keys.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(c))) key.performClick();
            }
        }
        // Settled after the last key, so the server has answered before the caller reads the toast
        // and the store rows.
        settle();
    }

    @Test
    public void paysWithBalanceAndPayPassword() {
        ChoosePayActivity a = open("100.00");
        // 59.00 is the amount of the order that order() creates; the same figure shows up in the
        // balance arithmetic below.
        assertEquals("￥59.00", a.tvJine.getText().toString());
        assertTrue(a.lastTimes.getText().toString().startsWith("14 : "));
        // A wrong password only gives the toast "支付密码错误"; the balance stays "100.00".
        payWithBalance(a, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", member.get("balance"));
        payWithBalance(a, "123456");
        // 100.00 − 59.00 = 41.00, and the member's first account record holds −59.00.
        assertEquals("41.00", member.get("balance"));
        assertEquals("-59.00", server.store.rows("accountRecords", "memberId", member.get("id")).get(0).get("recordMoney"));
        assertTrue(a.isFinishing());
        assertEquals("2", o.get("state"));
        assertEquals(0, rows(unpaid));
    }

    @Test
    public void onlinePaymentAnswersUnpaidAndBalanceRefusals() throws Exception {
        ChoosePayActivity a = open("10.00");
        // PayTask.answer sets the code the stubbed pay task returns; for "6001" the screen is
        // expected to toast "支付取消".
        PayTask.answer("6001");
        click(a, R.id.go_pay);
        // The online result arrives asynchronously, so the loop polls until some toast appears. It
        // runs at most 500 rounds of a 10 ms sleep plus settle, about 5 seconds.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            settle();
        }
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // The order string handed to PayTask must carry total_amount=59.00, the order's amount.
        assertTrue(PayTask.orders.get(PayTask.orders.size() - 1).contains("total_amount=59.00"));
        // A balance of 10.00 is below 59.00, so this is refused with "余额不足" and the order stays in
        // state "1".
        payWithBalance(a, "123456");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1", o.get("state"));
        // Changing the store row's state makes the next balance payment fail the server's state
        // check. The balance is still 10.00 after both refusals.
        o.put("state", "7");
        payWithBalance(a, "123456");
        assertEquals("订单不是待付款状态", ShadowToast.getTextOfLatestToast());
        assertEquals("10.00", member.get("balance"));
    }
}
