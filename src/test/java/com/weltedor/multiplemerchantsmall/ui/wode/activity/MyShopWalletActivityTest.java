/*
 * Checks the shop wallet balance and a withdrawal from it. The amount is checked against the
 * balance first, then the pay password, and only then are the deduction and the withdrawal row
 * made. The test ends with the link to the transaction records.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyShopWalletActivityTest extends MerchantTest {

    @Test
    public void balanceAndWithdraw() {
        shop().put("shopMoney", "100.00");
        // The member row holds the pay password as an MD5 hash of 123456.
        server.store.row("members", "id", login.getUserid()).put("payPassword", CipherUtils.getMD5Str("123456"));
        MyShopWalletActivity w = start(MyShopWalletActivity.class, "shopId", shopId);
        assertEquals("￥100.00", text(w, R.id.myWalletTv));
        click(w, R.id.rl_tixian);
        // The withdraw screen is built from the intent the wallet started, so it receives the
        // wallet's extras.
        TiXianActivity t = Robolectric.buildActivity(TiXianActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        type(t, R.id.et_jine, "150");
        type(t, R.id.et_paypwd, "123456");
        click(t, R.id.btn_tixian);
        // 150 exceeds the 100.00 balance and is rejected even with the right password.
        toast("可提现余额不足");
        type(t, R.id.et_jine, "30");
        type(t, R.id.et_paypwd, "654321");
        click(t, R.id.btn_tixian);
        toast("支付密码错误");
        type(t, R.id.et_paypwd, "123456");
        click(t, R.id.btn_tixian);
        toast("提现申请已提交");
        assertTrue(t.isFinishing());
        // 100.00 less the 30 withdrawn.
        assertEquals("70.00", shop().get("shopMoney"));
        assertEquals("30.00", rows("shopWithdraws", "merchantId", shopId).get(0).get("money"));
        click(w, R.id.tv_jyjl);
        assertEquals(shopId, shadowOf(w).getNextStartedActivity().getStringExtra("merchantId"));
    }
}
