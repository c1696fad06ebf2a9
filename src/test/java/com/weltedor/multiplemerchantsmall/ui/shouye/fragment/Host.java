package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** the home tab's fragments shown in a plain activity, for a member located in Hangzhou */
abstract class Host extends AppTest {
    AppCompatActivity host;

    static LoginModle locatedMember(String city) {
        LoginModle l = loginNewMember();
        l.setMyCity(city);
        l.setMyLongitude("120.1551");
        l.setMyLatitude("30.2741");
        MyApplication.saveLogin(l);
        return l;
    }

    <T extends Fragment> T show(T f) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        return f;
    }

    Intent next() {
        settle();
        return shadowOf(host).getNextStartedActivity();
    }
}
