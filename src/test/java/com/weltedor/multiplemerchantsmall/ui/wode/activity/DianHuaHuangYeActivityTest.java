package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** phone yellow pages: the trades and the city's shops */
public class DianHuaHuangYeActivityTest extends MemberTest {

    @Test
    public void showsTradesAndShops() {
        DianHuaHuangYeActivity d = start(DianHuaHuangYeActivity.class);
        // Before any trade is picked, the first trade's shops are listed.
        assertEquals("老王家电维修", text(d, R.id.tv_name));
        assertEquals("家电维修", text(d, R.id.tv_title));
        // the grid fills column by column: the second trade sits in the second column
        click(((RecyclerView) d.findViewById(R.id.pgv_hangye)).findViewHolderForAdapterPosition(4).itemView);
        // After the click only the second trade's single shop remains in the list.
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) d.findViewById(R.id.rv_huangye)).getAdapter()).getData().size());
        assertEquals("便民开锁", text(d, R.id.tv_name));
    }
}
