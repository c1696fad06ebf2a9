package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** the home tab's fragments shown in a plain activity, for a member located in Hangzhou */
abstract class Host extends AppTest {
    /**
     * The activity the fragment is added to; next() reads the started intents from it.
     */
    AppCompatActivity host;
    private ActivityController<AppCompatActivity> controller;

    /** ButterKnife's click debounce is static: a click of an earlier test may have left it off */
    @Before
    public void clicksOn() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** the fragments leave the EventBus */
    @After
    public void close() {
        // controller stays null when a test never called show().
        if (controller != null) {
            controller.destroy();
        }
    }

    static LoginModle locatedMember(String city) {
        LoginModle l = loginNewMember();
        l.setMyCity(city);
        // Every located member gets these same coordinates; tests vary only the city.
        l.setMyLongitude("120.1551");
        l.setMyLatitude("30.2741");
        MyApplication.saveLogin(l);
        return l;
    }

    <T extends Fragment> T show(T f) {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        // commitNow adds the fragment synchronously, so its views exist before settle() and before
        // it is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        return f;
    }

    Intent next() {
        // Settles first, so a click that starts a screen after a request has done so; returns null
        // when nothing was started.
        settle();
        return shadowOf(host).getNextStartedActivity();
    }
}
