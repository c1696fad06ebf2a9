/*
 * Tests the coupon list and the add-coupon form, both working on shopPrefers rows keyed by shopId.
 * The list test deletes a coupon through a confirm dialog and checks both the table and the
 * adapter. The form tests step through the checks, and dates are picked with the inherited date()
 * helper.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class YouHuiQuanManageActivityTest extends MerchantTest {

    @Test
    public void listAndDeleteCoupons() {
        // The preferId is built from the shop id; the list shows the amount after its label.
        insert("shopPrefers", "preferId", "c" + shopId, "shopId", shopId, "preferMoney", "5", "leastConsume", "30");
        YouHuiQuanManageActivity a = start(YouHuiQuanManageActivity.class, "shopId", shopId);
        RecyclerView rv = a.findViewById(R.id.rv_youhuiquan);
        assertEquals("金额：5", rowText(rv, 0, R.id.tv_jine));
        row(rv, 0).findViewById(R.id.tv_delete).performClick();
        confirm(R.id.btn_ok);
        assertEquals(0, rows("shopPrefers", "shopId", shopId).size());
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size());
    }

    @Test
    public void addCouponWithItsChecks() {
        AddYouHuiQuanActivity a = start(AddYouHuiQuanActivity.class, "shopId", shopId);
        // The checks run amount, upper limit, lower limit, start date, then end date, and each
        // click stops at the first gap.
        click(a, R.id.tv_queding);
        toast("请填写金额");
        type(a, R.id.et_jine, "5");
        click(a, R.id.tv_queding);
        toast("领取上限不能为空");
        type(a, R.id.et_shangxian, "100");
        click(a, R.id.tv_queding);
        toast("领取下限不能为空");
        type(a, R.id.et_xiaxian, "30");
        click(a, R.id.tv_queding);
        toast("请填写开始时间");
        click(a, R.id.rl_start);
        // date() answers the picker opened by the click before it; the month given is stored as
        // that same month number in yyyy-MM-dd form.
        date(2030, 1, 5);
        click(a, R.id.rl_end);
        date(2030, 2, 28);
        click(a, R.id.tv_queding);
        toast("添加成功");
        assertTrue(a.isFinishing());
        Map<String, Object> p = rows("shopPrefers", "shopId", shopId).get(0);
        assertEquals("2030-01-05", p.get("startDate"));
        assertEquals("2030-02-28", p.get("endDate"));
        // The upper-limit field is what ends up in maxGet.
        assertEquals("100", p.get("maxGet"));
    }

    @Test
    public void couponNeedsAnEndDate() {
        AddYouHuiQuanActivity a = start(AddYouHuiQuanActivity.class, "shopId", shopId);
        type(a, R.id.et_jine, "5");
        type(a, R.id.et_shangxian, "100");
        type(a, R.id.et_xiaxian, "30");
        click(a, R.id.rl_start);
        date(2030, 1, 5);
        click(a, R.id.tv_queding);
        toast("请填写结束时间");
        // A missing end date stops the save, so no row is written.
        assertEquals(0, rows("shopPrefers", "shopId", shopId).size());
    }
}
