/*
 * Robolectric tests of the withdrawal records screen for a merchant's shop. Records are grouped by
 * month, and the screen asks for the shop id it was given.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;


import static org.junit.Assert.assertEquals;

public class JiaoYiJiLuShopActivityTest extends MerchantTest {

    @Test
    public void showsWithdrawRecordsByMonth() {
        for (String m : new String[]{"1", "2"}) {
            // Two May withdrawals of 10.00 and 20.00 form one 2030-05 group that shows 支出￥30.00
            // and has two inner rows.
            insert("shopWithdraws", "merchantId", shopId, "money", m + "0.00", "status", "提现申请中", "applyDate", "2030-05-0" + m + " 10:00:00");
        }
        JiaoYiJiLuShopActivity a = start(JiaoYiJiLuShopActivity.class, "type", "2", "merchantId", shopId);
        RecyclerView rv = a.findViewById(R.id.rv_jiaoyi);
        assertEquals("提现记录", text(a, R.id.tv_title));
        assertEquals("2030-05", rowText(rv, 0, R.id.tv_riqi));
        assertEquals("支出￥30.00", rowText(rv, 0, R.id.tv_zhichu));
        assertEquals(2, ((RecyclerView) row(rv, 0).findViewById(R.id.item_rv)).getAdapter().getItemCount());
    }

    @Test
    public void recordsScreenAsksForTheShopItWasGiven() {
        // Prefixing "2" gives an id that differs from the merchant's first shop, so only this
        // shop's June record can appear.
        String second = "2" + shopId;
        insert("shops", "shopId", second, "shopOwnerId", login.getUserid(), "shopName", "二店");
        insert("shopWithdraws", "merchantId", second, "money", "8.00", "status", "提现申请中", "applyDate", "2030-06-01 10:00:00");
        JiaoYiJiLuActivity a = start(JiaoYiJiLuActivity.class, "type", "2", "merchantId", second);
        RecyclerView rv = a.findViewById(R.id.rv_jiaoyi);
        assertEquals("2030-06", rowText(rv, 0, R.id.tv_riqi));
    }
}
