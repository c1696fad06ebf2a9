package com.weltedor.multiplemerchantsmall;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import server.MemberApi;
import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Tests drive the app's screens against the shop server stand-in, started once for the run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One server for the whole run, so tests add their own rows and members instead of relying on
     * an empty store.
     */
    protected static final ShopServer server = ShopServer.shared();
    /**
     * Added to the nanoTime part so two members made in the same clock tick still get different
     * phones.
     */
    private static int members;

    /** ButterKnife turns clicks off until a posted task turns them on again; a test's end drops that task */
    @Before
    public void enableClicks() throws Exception {
        // Sets ButterKnife's private static flag by name, so renaming that field in ButterKnife
        // breaks every test here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** every request a test makes is answered within it, not in the next test */
    @After
    public void answerAll() {
        settle();
    }

    /** runs the main looper until every request has answered and its callbacks have run */
    protected static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Gives up after 10 s rather than hanging; later asserts then see whatever is unfinished.
        long end = System.currentTimeMillis() + 10000;
        main.idle();
        // OkHttp calls run on their own threads, so wait both for them and for the main-looper
        // tasks they post.
        while ((HttpUtils.client.dispatcher().runningCallsCount() > 0 || !main.isIdle())
                && System.currentTimeMillis() < end) {
            try {
                // The short sleep lets the network threads progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            main.idle();
        }
    }

    /** clicks the view and lets the click's work finish */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    protected static void click(View v) {
        v.performClick();
        settle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** a new member (password 123456) in the stand-in, logged in and saved as the app saves a login */
    protected static LoginModle loginNewMember() {
        Map<String, Object> m = new LinkedHashMap<>();
        // 139 plus eight digits makes an 11-digit phone; nanoTime ending 12345678 with members 1
        // gives 13912345679.
        m.put("loginname", String.format("139%08d", System.nanoTime() % 100000000L + ++members));
        // Stored as MD5, the form the app sends, so logging in with 123456 matches.
        m.put("password", CipherUtils.getMD5Str("123456"));
        m.put("name", "会员" + members);
        // One lock for insert and login; id and token are read back from m below, so they must be
        // put into m here.
        synchronized (server.store) {
            server.store.insert("members", m);
            MemberApi.login(m);
        }
        LoginModle l = new LoginModle();
        l.setUserid(String.valueOf(m.get("id")));
        l.setToken(String.valueOf(m.get("token")));
        l.setLoginname(String.valueOf(m.get("loginname")));
        l.setName(String.valueOf(m.get("name")));
        // Saved as a real login would be, so screens start as this member.
        MyApplication.saveLogin(l);
        return l;
    }
}
