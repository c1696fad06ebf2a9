package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TuanGouActivityTest extends ListTest {

    @Test
    public void browseGroupBuys() {
        locatedMember();
        TuanGouActivity a = start(TuanGouActivity.class, null);
        assertEquals(2, ((BaseQuickAdapter) list(a).getAdapter()).getData().size());

        list(a).getChildAt(0).performClick();
        Intent i = next(a);
        assertEquals(TuanMiaoGoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("activityId"));
        assertEquals("2", i.getStringExtra("shopId"));
    }
}
