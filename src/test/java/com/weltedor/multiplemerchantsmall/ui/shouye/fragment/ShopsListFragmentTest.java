package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.content.Intent;

import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TwoClassNewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ShopsListFragmentTest extends Host {

    @Test
    public void browseRecommendedShops() {
        locatedMember("杭州市");
        ShopsListFragment f = show(ShopsListFragment.newInstance());
        assertEquals(3, f.list.size());

        f.radio2.performClick();
        settle();
        assertEquals("鲜果零食铺", f.list.get(0).getShopName());
        f.rvShopsList.getChildAt(0).performClick();
        Intent i = next();
        assertEquals(ShopDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("shopId"));

        f.tvShaixuan.performClick();
        i = next();
        assertEquals(TwoClassNewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("type"));
    }

    @Test
    public void noLocationAsksNothing() {
        LoginModle l = loginNewMember();
        l.setMyCity("杭州市");
        MyApplication.saveLogin(l);
        ShopsListFragment f = show(ShopsListFragment.newInstance());
        assertEquals(0, f.list.size());
        assertNull(next());
    }
}
