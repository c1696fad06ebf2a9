package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.R;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** the home tab's screens, started as their callers start them, for a member located in Hangzhou */
abstract class ListTest extends AppTest {
    /** ButterKnife's click debounce is static: a click of an earlier test may have left it off */
    @Before
    public void clicksOn() {
        // The flag is reset before every test, so a test's first click is never swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    static void locatedMember() {
        // The city and coordinates go into the saved login, which is where the screens read them
        // from.
        LoginModle l = loginNewMember();
        l.setMyCity("杭州市");
        l.setMyLongitude("120.1551");
        l.setMyLatitude("30.2741");
        // Saving writes the changes back; setting the fields alone would leave the stored login
        // without them.
        MyApplication.saveLogin(l);
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // Create, start and resume, then settle so each screen's first loads have finished.
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        return a;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_base_list);
    }

    static Intent next(Activity a) {
        // Settle first, so a start posted by a click is recorded. The intent is consumed; with no
        // start this returns null.
        settle();
        return shadowOf(a).getNextStartedActivity();
    }
}
