package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J37 phone yellow pages: the trades and the city's shops */
public class DianHuaHuangYeActivityTest extends MemberTest {

    @Test
    public void showsTradesAndShops() {
        DianHuaHuangYeActivity d = start(DianHuaHuangYeActivity.class);
        assertEquals("老王家电维修", text(d, R.id.tv_name));
        assertEquals("家电维修", text(d, R.id.tv_title));
    }
}
