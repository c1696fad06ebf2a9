/*
 * Covers the profile editor and the general and notification settings. The editor collects the
 * nickname and signature from separate editor screens and the gender from a dialog, then saves all
 * three in one go. The sub-screens are started on their own, and their result intents are fed back
 * to the editor with receiveResult.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.Activity;
import android.content.Intent;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** edit profile, general and notification settings */
public class XiuGaiGeRenActivityTest extends MemberTest {

    @Test
    public void editsNicknameSignatureAndGender() {
        XiuGaiGeRenActivity a = start(XiuGaiGeRenActivity.class, new Intent().putExtra("name", "暂无昵称").putExtra("sex", "男").putExtra("qianming", "旧签名"));
        click(a, R.id.rl_nicheng);
        // The intent that opened the nickname screen is kept so the result can be delivered as the
        // answer to that request.
        Intent toNick = next(a);
        assertEquals(XiuGaiNiChengActivity.class.getName(), toNick.getComponent().getClassName());
        XiuGaiNiChengActivity nick = start(XiuGaiNiChengActivity.class);
        type(nick, R.id.et_nicheng, "小明");
        click(nick, R.id.tv_baocun);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        shadowOf(a).receiveResult(toNick, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        click(a, R.id.tv_bianji);
        Intent toSign = next(a);
        XiuGaiQianMingActivity sign = start(XiuGaiQianMingActivity.class);
        type(sign, R.id.et_qianming, "新签名");
        click(sign, R.id.tv_baocun);
        shadowOf(a).receiveResult(toSign, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        click(a, R.id.rl_xingbie);
        // Picking the female option in the gender dialog changes nothing stored until the editor's
        // save is clicked, which writes 女.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_frmale).performClick();
        click(a, R.id.tv_baocun);
        assertEquals("修改成功", toast());
        assertEquals("小明", me.get("name"));
        assertEquals("新签名", me.get("qianming"));
        assertEquals("女", me.get("sex"));
        // After the save, a RongIM user info provider is set.
        assertNotNull(RongIM.userInfoProvider);
    }

    @Test
    public void generalSettingsClearCacheAndSwitchVibration() {
        TongYongActivity t = start(TongYongActivity.class);
        click(t, R.id.rl_messageset);
        assertEquals(MessageSetActivity.class.getName(), next(t).getComponent().getClassName());
        // Clearing the cache goes through a confirm dialog, and only the toast's prefix is
        // checked.
        click(t, R.id.rl_huancun);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_queding).performClick();
        assertTrue(toast().startsWith("清除缓存"));
        MessageSetActivity m = start(MessageSetActivity.class);
        // Each tap on vibration flips the login's shakeType, 1 on the first tap and 0 on the
        // second.
        click(m, R.id.iv_zhendong);
        assertEquals("震动已开启", toast());
        assertEquals("1", MyApplication.getLogin().getShakeType());
        click(m, R.id.iv_zhendong);
        assertEquals("0", MyApplication.getLogin().getShakeType());
    }
}
