/*
 * Base for the member screen tests. Before each test a new member logs in, and the member's
 * members row is kept in me. The helpers start activities with their extras bound to the target
 * class, read the latest toast and started intent, and press a dialog's confirm button. They also
 * insert rows owned by the member into the server store.
 */
package com.weltedor.multiplemerchantsmall.ui.wode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The member's own screens, driven against the stand-in as a freshly logged-in member. */
public abstract class MemberTest extends AppTest {
    protected LoginModle login;
    protected Map<String, Object> me;

    @Before
    public void login() {
        login = loginNewMember();
        // Looks up the new member's row by the id of the login.
        me = server.store.row("members", "id", login.getUserid());
    }

    protected static <T extends Activity> T start(Class<T> c, Intent extras) {
        // setClass gives the extras an explicit component for c; a null extras builds the activity
        // with a null intent.
        T a = Robolectric.buildActivity(c, extras == null ? null : extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), c)).setup().get();
        settle();
        return a;
    }

    protected static <T extends Activity> T start(Class<T> c) {
        return start(c, null);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** presses the confirm button of the latest DialogUitl */
    protected static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // btn_ios_pos is the confirm button's id; settle lets the request that confirm starts
        // finish.
        d.findViewById(R.id.btn_ios_pos).performClick();
        settle();
    }

    protected Map<String, Object> row(String table, Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("memberId", login.getUserid());
        // kv alternates key and value, after memberId; e.g. row("shopFocus", "shopId", "1") gives
        // memberId plus shopId 1. An odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        synchronized (server.store) {
            // The row is inserted under the store's lock and the stored map is returned.
            return server.store.insert(table, r);
        }
    }
}
