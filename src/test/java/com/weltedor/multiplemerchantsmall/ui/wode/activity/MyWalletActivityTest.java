/*
 * Covers the member's money screens: binding a bank card over two screens and unbinding it from
 * the card list, the wallet balance with its recharge and withdraw links, and a withdrawal
 * followed by the transaction records. Each screen's validation toasts are asserted in the order
 * the screen checks them. The test server's member and card rows are read back to see what
 * changed.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** bank cards, binding one, wallet, recharge, withdraw, transaction records */
public class MyWalletActivityTest extends MemberTest {

    @Test
    public void bindsACardInTwoStepsAndUnbindsIt() {
        BindBanKCardActivity a = start(BindBanKCardActivity.class);
        click(a, R.id.btn_next);
        assertEquals("请输入持卡人姓名", toast());
        type(a, R.id.et_card_person, "张三");
        click(a, R.id.btn_next);
        assertEquals("请输入银行卡卡号", toast());
        type(a, R.id.et_card_number, "1234567");
        click(a, R.id.btn_next);
        // Seven digits are rejected as a card number, while the nineteen-digit number below is
        // accepted.
        assertEquals("您输入的银行卡卡号不正确", toast());
        type(a, R.id.et_card_number, "6222021234567890123");
        click(a, R.id.btn_next);
        Intent step2 = next(a);
        // The second screen receives the card's bank name in the intent.
        assertEquals("中国工商银行", step2.getStringExtra("bankName"));

        EditBankCardActivity b = start(EditBankCardActivity.class, step2);
        click(b, R.id.btn_bind);
        assertEquals("请输入手机号", toast());
        type(b, R.id.et_shoujihao, "12345");
        click(b, R.id.tv_huoqu);
        // The phone format is checked when a code is requested, before anything is sent.
        assertEquals("您输入的手机号格式有误", toast());
        type(b, R.id.et_shoujihao, login.getLoginname());
        click(b, R.id.btn_bind);
        assertEquals("请输入验证码", toast());
        click(b, R.id.tv_huoqu);
        // Requesting a code disables the request button.
        assertFalse(b.findViewById(R.id.tv_huoqu).isEnabled());
        // Binding accepts the code the server stored for this phone.
        type(b, R.id.et_yanzhengma, server.store.sms(login.getLoginname()));
        click(b, R.id.btn_bind);
        assertEquals("绑定成功", toast());
        assertEquals("6222021234567890123", server.store.rows("memberCards", "memberId", login.getUserid()).get(0).get("cardNo"));

        MyBankCardActivity c = start(MyBankCardActivity.class);
        RecyclerView rv = c.findViewById(R.id.rv_card_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        // Unbinding waits for the confirm dialog; afterwards both the server rows and the list are
        // empty.
        confirm();
        assertTrue(server.store.rows("memberCards", "memberId", login.getUserid()).isEmpty());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void walletShowsTheBalanceAndRechargeStaysUnpaid() {
        me.put("balance", "12.5");
        MyWalletActivity w = start(MyWalletActivity.class);
        // The stored 12.5 is shown with two decimals, ￥12.50, and passed to withdraw as 12.50.
        assertEquals("￥12.50", text(w, R.id.myWalletTv));
        click(w, R.id.rl_tixian);
        Intent i = next(w);
        assertEquals(TiXianActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("12.50", i.getStringExtra("yue"));
        assertEquals("1", i.getStringExtra("type"));

        ChongZhiActivity c = start(ChongZhiActivity.class);
        click(c, R.id.btn_chongzhi);
        assertEquals("请输入充值金额", toast());
        type(c, R.id.et_jine, "50");
        click(c, R.id.btn_chongzhi);
        assertEquals(Boolean.FALSE, server.store.rows("recharges", "memberId", login.getUserid()).get(0).get("paid"));
        // Recharging only records an unpaid recharge, so the balance stays at 12.5.
        assertEquals("12.5", me.get("balance"));
    }

    @Test
    public void withdrawChecksThenShowsInTheRecords() {
        me.put("balance", "12.5");
        TiXianActivity t = start(TiXianActivity.class, new Intent().putExtra("yue", "12.50").putExtra("type", "1"));
        assertEquals("可提现余额￥12.50", text(t, R.id.tv_yue));
        click(t, R.id.btn_tixian);
        assertEquals("请输入提现金额", toast());
        type(t, R.id.et_jine, "10");
        click(t, R.id.btn_tixian);
        assertEquals("请输入支付密码", toast());
        type(t, R.id.et_paypwd, "666666");
        click(t, R.id.btn_tixian);
        // With amount and password typed, the remaining checks run in turn: pay password set, then
        // a bound card, then the balance.
        assertEquals("请先设置支付密码", toast());
        me.put("payPassword", CipherUtils.getMD5Str("666666"));
        click(t, R.id.btn_tixian);
        assertEquals("请先绑定银行卡", toast());
        row("memberCards", "cardId", "c" + login.getUserid(), "cardNo", "6222021234567890123");
        type(t, R.id.et_jine, "20");
        click(t, R.id.btn_tixian);
        // 20 exceeds the 12.5 balance.
        assertEquals("余额不足", toast());
        type(t, R.id.et_jine, "10");
        click(t, R.id.btn_tixian);
        assertEquals("提现申请已提交", toast());
        // 12.5 less 10 leaves 2.50.
        assertEquals("2.50", me.get("balance"));
        assertTrue(t.isFinishing());

        JiaoYiJiLuActivity j = start(JiaoYiJiLuActivity.class, new Intent().putExtra("type", "1"));
        assertEquals("交易记录", text(j, R.id.tv_title));
        RecyclerView rv = j.findViewById(R.id.rv_jiaoyi);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The records count the 10.00 withdrawal as spending and nothing as income.
        assertEquals("支出￥10.00，收入￥0.00", text(j, R.id.tv_zhichu));
    }
}
