/*
 * Seeds three orders and one goods item, then expects the shop statistics screen to show two
 * orders today totalling ￥90.00, one order awaiting dispatch and one goods item.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DataStatisticsActivityTest extends MerchantTest {

    @Test
    public void showsTheShopsFigures() {
        order("2", "1");
        order("3", "3");
        order("1", "1");
        goods("饭", 1, "1");
        DataStatisticsActivity a = start(DataStatisticsActivity.class, "shopId", shopId);
        assertEquals("2", text(a, R.id.tv_today_count));
        assertEquals("￥90.00", text(a, R.id.tv_today_money));
        assertEquals("1", text(a, R.id.tv_daifahuo_count));
        assertEquals("1", text(a, R.id.tv_goods_count));
    }
}
