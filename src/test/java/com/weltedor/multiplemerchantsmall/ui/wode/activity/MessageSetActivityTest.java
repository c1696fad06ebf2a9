/*
 * Toggles the vibration, sound and system-notice switches and checks that each setting is written
 * to the cached login. The notice switch also starts or stops push delivery.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageSetActivityTest extends MerchantTest {

    @Test
    public void switchesAreSavedWithTheLogin() {
        MessageSetActivity a = start(MessageSetActivity.class);
        click(a, R.id.iv_zhendong);
        toast("震动已开启");
        assertEquals("1", MyApplication.getLogin().getShakeType());
        click(a, R.id.iv_shengyin);
        // Without notification policy access, the sound switch opens that settings page and leaves
        // voiceType unset; only after access is granted does the next click set it to 1.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(MyApplication.getLogin().getVoiceType());
        shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        click(a, R.id.iv_shengyin);
        assertEquals("1", MyApplication.getLogin().getVoiceType());
        click(a, R.id.iv_notice);
        assertEquals("1", MyApplication.getLogin().getSysMsgType());
        // Notices on (1) keep push running; switching them off (0) stops it.
        assertFalse(JPushInterface.isPushStopped(a));
        click(a, R.id.iv_notice);
        assertEquals("0", MyApplication.getLogin().getSysMsgType());
        assertTrue(JPushInterface.isPushStopped(a));
    }
}
