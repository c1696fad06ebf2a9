/*
 * Tests TiJiaoDingDanActivity, the order settlement for one shop's cart, against the test server.
 * It covers totals with delivery, coupons and addresses chosen on other screens, balance payment
 * through a password keypad, self pickup paid through Alipay, an unknown shop, and a WeChat pay
 * result. Every test starts with two 59.00 T-shirts in the cart, so with 5.00 delivery the base
 * total is 123.00. choose() runs a picker screen and hands its result back, payByBalance() types a
 * password on the pay dialog, and orders() reads the member's orders from the server store to
 * check what paying created.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;
import com.weltedor.multiplemerchantsmall.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** submit the cart's order and pay, choose a coupon, choose the address, WeChat's pay result */
public class TiJiaoDingDanActivityTest extends MemberTest {
    /**
     * cart() runs before each test body, so a value set inside a test reaches checkout() but not
     * the cart row, which always uses shop 1.
     */
    String shopId = "1";

    /** two T-shirts (59.00) of the seeded shop 1 (delivery 5) in the member's cart */
    @Before
    public void cart() {
        row("carts", "shopId", shopId, "goodsId", "1", "activityId", "", "goodsType", "1", "pros", "", "goodsNum", 2);
    }

    TiJiaoDingDanActivity checkout() {
        return start(TiJiaoDingDanActivity.class, new Intent().putExtra("shopId", shopId));
    }

    List<Map<String, Object>> orders() {
        return server.store.rows("orders", "memberId", login.getUserid());
    }

    /** starts the screen the click opens, clicks its first row (or that row's view), and hands its result back */
    void choose(Activity a, int opener, Class<? extends Activity> c, int view) {
        // The intent the checkout started is reused for receiveResult, so the picker's result
        // comes back to the request that opened it.
        click(a, opener);
        Intent i = next(a);
        Activity b = start(c, i);
        // AddressSelectActivity gets the address list; any other class is treated as the coupon
        // list.
        RecyclerView rv = b.findViewById(c == AddressSelectActivity.class ? R.id.select_address_rv : R.id.rv_youhuiquan2);
        View row = rv.getChildAt(0);
        (view == 0 ? row : row.findViewById(view)).performClick();
        shadowOf(a).receiveResult(i, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        settle();
    }

    void payByBalance(Activity a, String password) {
        click(a, R.id.commit_order_pay_now);
        // Each password character is pressed by clicking the keypad button with that label; a
        // character without a key is skipped without a click.
        GridLayout keys = ShadowDialog.getLatestDialog().findViewById(R.id.gl_pay_keys);
        for (char c : password.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                Button b = (Button) keys.getChildAt(i);
                if (b.getText().toString().equals(c + "")) b.performClick();
            }
        }
        settle();
    }

    @Test
    public void ordersTheCartWithAddressAndCouponAndPaysByBalance() {
        row("memberAddresses", "addressId", "a" + login.getUserid(), "receiver", "张三", "telephone", "13900000000", "address", "文三路2号", "doesDefault", "1");
        // Coupon 1 takes 10 off from 100, and coupon 2 takes 30 off from 200.
        row("memberCoupons", "preferId", "1", "shopId", shopId, "preferMoney", "10", "leastConsume", "100", "endDate", "2099-12-31");
        row("memberCoupons", "preferId", "2", "shopId", shopId, "preferMoney", "30", "leastConsume", "200", "endDate", "2099-12-31");
        // The pay password is stored as its MD5 through CipherUtils.
        me.put("payPassword", CipherUtils.getMD5Str("123456"));
        me.put("balance", "100");

        TiJiaoDingDanActivity a = checkout();
        assertEquals("快好省服装店", text(a, R.id.commit_order_shop_name));
        assertEquals("共2件商品", text(a, R.id.commit_order_goods_num));
        // 2 × 59.00 + 5.00 delivery = 123.00.
        assertEquals("￥123.00", text(a, R.id.commit_order_bottom_all_price));
        // Both coupons are counted as usable, even though the goods total of 118.00 is below
        // coupon 2's 200 minimum.
        assertEquals("2张可用", text(a, R.id.commit_order_youhui_price_can_use));
        assertEquals("收货人：张三", text(a, R.id.tv_name));

        click(a, R.id.xuanzeyouhuiquan_ll);
        Activity prefers = start(CommitOrderPreferListActivity.class, next(a));
        ((RecyclerView) prefers.findViewById(R.id.rv_youhuiquan2)).getChildAt(1).findViewById(R.id.tv_delete).performClick();
        assertEquals("总金额没满200", toast());
        choose(a, R.id.xuanzeyouhuiquan_ll, CommitOrderPreferListActivity.class, R.id.tv_delete);
        assertEquals("满100减10", text(a, R.id.use_perfer_tv));
        // 123.00 − 10.00 = 113.00.
        assertEquals("￥113.00", text(a, R.id.commit_order_bottom_all_price));

        click(a, R.id.commit_order_yue_ll);
        payByBalance(a, "654321");
        assertEquals("支付密码错误", toast());
        payByBalance(a, "123456");
        assertEquals("余额不足", toast());
        // Neither a wrong password nor a balance of 100.00, below 113.00, creates an order.
        assertTrue(orders().isEmpty());

        me.put("balance", "120");
        type(a, R.id.et_beizhu_info, "放门口");
        payByBalance(a, "123456");
        assertEquals(PaySuccessActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        Map<String, Object> o = orders().get(0);
        // State 2 is the paid order, against state 1 for the unpaid orders in the later tests.
        assertEquals("2", o.get("state"));
        assertEquals("113.00", o.get("orderPrice"));
        assertEquals("5.00", o.get("sendPrice"));
        assertEquals("文三路2号", o.get("address"));
        assertEquals("放门口", o.get("remark"));
        // 120.00 − 113.00 = 7.00; paying also empties the cart and marks coupon 1 used.
        assertEquals("7.00", me.get("balance"));
        assertTrue(server.store.rows("carts", "memberId", login.getUserid()).isEmpty());
        assertEquals(true, server.store.rows("memberCoupons", "memberId", login.getUserid()).get(0).get("used"));
    }

    @Test
    public void choosesAnotherAddressAndNeedsOneForDelivery() {
        TiJiaoDingDanActivity a = checkout();
        click(a, R.id.commit_order_pay_now);
        // Without an address, paying only shows a toast.
        assertEquals("请选择收货地址", toast());
        row("memberAddresses", "addressId", "b" + login.getUserid(), "receiver", "李四", "telephone", "13900000001", "address", "湖墅路8号", "doesDefault", "1");
        choose(a, R.id.ll_shouhuodizhi, AddressSelectActivity.class, 0);
        assertEquals("收货人：李四", text(a, R.id.tv_name));
        click(a, R.id.commit_order_shop_name);
        // Clicking the shop name opens the shop screen for shop 1.
        assertEquals("1", next(a).getStringExtra("shopId"));
        assertEquals("收货地址：湖墅路8号", text(a, R.id.tv_shouhuo_address));
    }

    @Test
    public void pickupPaidByAlipayStaysUnpaidWhenAlipayAnswersUnpaid() throws Exception {
        TiJiaoDingDanActivity a = checkout();
        click(a, R.id.commit_order_send_type_ll);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pw_send_type_self).performClick();
        settle();
        assertEquals("到店自取", text(a, R.id.commit_order_send_type_tv));
        // Self pickup drops the 5.00 delivery: 123.00 − 5.00 = 118.00.
        assertEquals("￥118.00", text(a, R.id.commit_order_bottom_all_price));
        click(a, R.id.send_times_ll);
        // No pay method is clicked before paying, yet the order reaches PayTask.
        click(a, R.id.commit_order_pay_now);
        // The payment runs on a thread named alipay; joining it lets its answer be posted before
        // settle() delivers it.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("alipay")) t.join();
        settle();
        assertEquals("支付取消", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> o = orders().get(0);
        // The order exists but stays unpaid, with orderType 2 for pickup and no delivery fee.
        assertEquals("1", o.get("state"));
        assertEquals("2", o.get("orderType"));
        assertEquals("0.00", o.get("sendPrice"));
        // The expected time stored is the one send_times shows after send_times_ll was clicked.
        assertEquals(text(a, R.id.send_times), o.get("expectTime"));
        // PayTask.orders records each order string sent; this one carries the order number and
        // 118.00.
        assertTrue(PayTask.orders.contains("out_trade_no=" + o.get("orderNo") + "&total_amount=118.00&subject=订单支付"));
    }

    /** the settlement page fails to load: choosing delivery, coupon or paying does nothing */
    @Test
    public void unknownShopDoesNotCrash() {
        shopId = "999";
        TiJiaoDingDanActivity a = checkout();
        assertEquals("店铺不存在", toast());
        click(a, R.id.commit_order_send_type_ll);
        click(a, R.id.xuanzeyouhuiquan_ll);
        // With the page not loaded, the coupon row starts nothing.
        assertEquals(null, next(a));
        row("memberAddresses", "addressId", "d" + login.getUserid(), "receiver", "赵六", "telephone", "13900000003", "address", "莫干山路5号", "doesDefault", "1");
        choose(a, R.id.ll_shouhuodizhi, AddressSelectActivity.class, 0);
        click(a, R.id.commit_order_pay_now);
        // Even with an address chosen, paying creates no order.
        assertTrue(orders().isEmpty());
    }

    @Test
    public void weChatPayResultReachesTheCheckout() {
        row("memberAddresses", "addressId", "c" + login.getUserid(), "receiver", "王五", "telephone", "13900000002", "address", "江南大道3号", "doesDefault", "1");
        TiJiaoDingDanActivity a = checkout();
        click(a, R.id.commit_order_wx_ll);
        click(a, R.id.commit_order_pay_now);
        // The order is created unpaid before WeChat answers, and the checkout stays open.
        assertEquals("1", orders().get(0).get("state"));
        assertTrue(!a.isFinishing());

        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // errCode 0 is a successful payment: the WeChat entry screen shows a toast and closes, and
        // the checkout, a separate activity, starts PaySuccessActivity.
        wx.onResp(resp);
        assertEquals("支付成功", toast());
        assertTrue(wx.isFinishing());
        assertEquals(PaySuccessActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
