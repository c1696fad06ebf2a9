/*
 * Robolectric tests of MainTabActivity, the five-tab start screen. launch grants location
 * permission, starts the activity and waits for two rounds of network answers. The tests check the
 * first screen's texts, the city, push alias and chat token saved after login, that only the
 * tapped tab's fragment is visible, that a chat token is fetched again after a login change, and
 * the toast shown when a permission request is cancelled. Three recursive view helpers collect
 * on-screen texts, find a view by its text and climb to the nearest clickable ancestor.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.Manifest;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.LoginOutEvent;
import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.OrderFragment;
import com.weltedor.multiplemerchantsmall.ui.fujin.fragment.FujinFragment;
import com.weltedor.multiplemerchantsmall.ui.luntan.fragment.LunTanFragment;
import com.weltedor.multiplemerchantsmall.ui.shouye.fragment.HomeFragment;
import com.weltedor.multiplemerchantsmall.ui.wode.fragment.PersonalFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: MainTabActivity with its five tabs (the README's start command runs start()). */
public class MainTabActivityTest extends AppTest {

    private MainTabActivity launch() {
        // Without location permission the city would not be resolved, and the city assertions in
        // start would fail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle();
        // The second settle lets requests that were started by the first round's answers finish.
        settle();
        return a;
    }

    @Test
    public void start() {
        LoginModle login = loginNewMember();
        MainTabActivity a = launch();

        // The home fragment is the first one added, and it must be the one showing.
        Fragment home = a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFragment && home.isVisible());
        List<String> texts = new ArrayList<>();
        visibleTexts(home.getView(), texts);
        // Printed so the start command shows what the first screen displays.
        System.out.println("[start] the first screen shows: " + texts);
        assertTrue(texts.toString(), texts.contains("快好省商城上线啦，新人注册送优惠券") && texts.contains("双肩包"));

        LoginModle saved = MyApplication.getLogin();
        // The login saved on the device holds the city name, while the server's member row holds
        // the province plus city.
        assertEquals("杭州市", saved.getMyCity());
        Map<String, Object> member = server.store.row("members", "id", login.getUserid());
        assertEquals("浙江省杭州市", member.get("city"));
        // The push alias is set to the member's user id.
        assertEquals(login.getUserid(), JPushInterface.alias);
        assertEquals(member.get("rongtoken"), saved.getRongtoken());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void switchingTabs() {
        loginNewMember();
        MainTabActivity a = launch();
        Class<?>[] tabs = {HomeFragment.class, FujinFragment.class, LunTanFragment.class, OrderFragment.class,
                PersonalFragment.class};
        String[] titles = {"首页", "附近", "论坛", "订单", "我的"};
        // Starts from the last tab because home is already showing, so every click switches to a
        // different tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            clickable(find(a.findViewById(R.id.bottom_navigation_bar), titles[i])).performClick();
            settle();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                for (int t = 0; t < tabs.length; t++) {
                    // The message names the tab clicked and the tab being checked; only the
                    // clicked tab's fragment may be visible.
                    if (tabs[t].isInstance(f)) assertEquals(titles[i] + " " + titles[t], t == i, f.isVisible());
                }
            }
        }
    }

    private static void visibleTexts(View v, List<String> out) {
        // Prunes any subtree that is hidden or has no part on screen, so off-screen texts are not
        // collected.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View find(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        // The search is depth-first and returns the first match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void chatTokenIsFetchedForALoginWithoutOne() {
        // Connects with an earlier token first, so the test shows that the saved login ends up
        // with the member's token and not this one.
        RongIMClient.connect("rong-earlier", new RongIMClient.ConnectCallback() { // a chat connection from before
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        LoginModle first = loginNewMember();
        launch();
        assertEquals(server.store.row("members", "id", first.getUserid()).get("rongtoken"), MyApplication.getLogin().getRongtoken());

        LoginModle second = loginNewMember(); // another member logs in while the tabs stay open
        LoginOutEvent event = new LoginOutEvent("loginOut");
        // Posts the event as sticky so subscribers registered later still receive it. It is
        // removed after settle so later tests do not receive it.
        EventBus.getDefault().postSticky(event);
        settle();
        EventBus.getDefault().removeStickyEvent(event);
        Object token = server.store.row("members", "id", second.getUserid()).get("rongtoken");
        assertEquals(token, MyApplication.getLogin().getRongtoken());
        // After the event, both the saved login and the chat client hold the second member's
        // token.
        assertEquals(token, RongIMClient.getInstance().getToken());
    }

    @Test
    public void cameraPermissionDialogCancelled() {
        loginNewMember();
        // Request code 101 with empty results is handled as a cancelled dialog and shows the
        // warning toast.
        launch().onRequestPermissionsResult(101, new String[0], new int[0]);
        assertEquals("请开启权限,否则某些功能不可用", ShadowToast.getTextOfLatestToast());
    }
}
