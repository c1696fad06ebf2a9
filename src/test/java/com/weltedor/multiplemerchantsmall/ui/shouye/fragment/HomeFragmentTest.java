/*
 * Checks the home tab shell for a member in 杭州市. It has seven tabs, and its title shows the
 * district after a location event. The search and district buttons open search and the city
 * picker, and the more button opens a dialog whose tv_scsp entry opens ChoujiangActivity.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LocationEvet;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.ChoujiangActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.MapSelectCityActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class HomeFragmentTest extends Host {

    @Test
    public void homeTabShell() {
        LoginModle l = locatedMember("杭州市");
        HomeFragment f = show(HomeFragment.newInstance(null));
        assertEquals(7, f.tlBaseTab.getTabCount());

        // a new location shows its district and reloads the pages
        l.setMyDistrict("西湖区");
        // The login is saved before the event is posted so the handler reads the new district.
        MyApplication.saveLogin(l);
        EventBus.getDefault().post(new LocationEvet("locationEvet"));
        settle();
        assertEquals("西湖区", f.tvTitleDiqu.getText().toString());

        f.tvTitleSousuo.performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        f.tvTitleDiqu.performClick();
        assertEquals(MapSelectCityActivity.class.getName(), next().getComponent().getClassName());
        f.tvTitleGengduo.performClick();
        // The more button opens a dialog; its tv_scsp entry is pressed on the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_scsp).performClick();
        assertEquals(ChoujiangActivity.class.getName(), next().getComponent().getClassName());
    }
}
