/*
 * Drives the login screen through password, sms-code, QQ and WeChat logins against server.store.
 * For each login it checks the saved LoginModle, the sticky LoginOutEvent, whether the screen
 * finishes and which screen it starts next. The fields run in declaration order: a member is
 * created first, then start clears any saved login and sticky events and opens the screen logged
 * out. Refusals, the type "1" entry and the links to register and forgot password are covered too.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

import android.content.Intent;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.MainTabActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.LoginOutEvent;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {
    private LoginModle m = loginNewMember();
    /**
     * Declared after m, so the member exists but is logged out when the screen opens.
     */
    private LoginActivity a = start(null);

    private LoginActivity start(String type) {
        MyApplication.saveLogin(null);
        // Dropping sticky events ensures assertLoggedIn sees the event posted by this login.
        EventBus.getDefault().removeAllStickyEvents();
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private String login(String phone, String password) {
        a.etPhone.setText(phone);
        a.etPassword.setText(password);
        a.btLogin.performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void assertLoggedIn(LoginActivity a, String id) {
        LoginModle l = MyApplication.getLogin();
        assertEquals(id, l.getUserid());
        // The token must equal the member row's current token, which the server rewrites on login.
        assertEquals(server.store.row("members", "id", id).get("token"), l.getToken());
        // voiceType "1" is what a fresh login is expected to save.
        assertEquals("1", l.getVoiceType());
        assertEquals("loginOut", EventBus.getDefault().getStickyEvent(LoginOutEvent.class).getType());
        assertTrue(a.isFinishing());
    }

    private static String next(LoginActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Null when the screen started nothing, as after a type "1" login.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void logsInWithPassword() {
        assertEquals("登录成功", login(m.getLoginname(), "123456"));
        assertLoggedIn(a, m.getUserid());
        assertEquals(MainTabActivity.class.getName(), next(a));
    }

    @Test
    public void logsInWithSmsCode() {
        a.tvCodeLogin.performClick();
        settle();
        a.etPhone.setText(m.getLoginname());
        a.tvGetCode.performClick();
        settle();
        assertEquals("验证码获取成功", ShadowToast.getTextOfLatestToast());
        a.etCode.setText(server.store.sms(m.getLoginname()));
        a.btLogin.performClick();
        settle();
        assertLoggedIn(a, m.getUserid());
    }

    @Test
    public void qqLoginBindsPhone() {
        // With no member holding a qqOpenId, QQ login finds nobody and must open the bind-phone
        // screen.
        for (Map<String, Object> r : server.store.t("members")) r.remove("qqOpenId");
        a.ivQq.performClick();
        settle();
        Intent i = shadowOf(a).getNextStartedActivity();
        // The bind screen gets loginType "1" for QQ, and later binds the openId it received to the
        // new member.
        assertEquals("1", i.getStringExtra("loginType"));
        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class, i).setup().get();
        String phone = ForgotPasswordPhoneActivityTest.newPhone();
        b.bindPhoneInputPhone.setText(phone);
        b.bindPhoneGetCode.performClick();
        settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        b.bindPhoneInputCode.setText(server.store.sms(phone));
        b.bindPhonePass.setText("abc123");
        b.bindPhonePass2.setText("abc123");
        b.bindPhoneBindBtn.performClick();
        settle();
        Map<String, Object> row = server.store.row("members", "qqOpenId", i.getStringExtra("openId"));
        assertEquals(phone, row.get("loginname"));
        assertEquals(CipherUtils.getMD5Str("abc123"), row.get("password"));
        assertEquals(row.get("id"), MyApplication.getLogin().getUserid());
        assertEquals(MainTabActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        // The login screen finishes as well, not only the bind screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void knownWeChatUserLogsStraightIn() {
        for (Map<String, Object> r : server.store.t("members")) r.remove("wxOpenId");
        // Only m carries this WeChat openId, so the WeChat login resolves to m without binding.
        server.store.row("members", "id", m.getUserid()).put("wxOpenId", "weixin_openid");
        a.ivWeixin.performClick();
        settle();
        assertLoggedIn(a, m.getUserid());
        assertEquals(MainTabActivity.class.getName(), next(a));
    }

    @Test
    public void refusalsAndReLoginAfterLogout() {
        assertEquals("请输入手机号", login("", "123456"));
        assertEquals("请输入密码", login(m.getLoginname(), ""));
        assertEquals("用户名或密码错误", login(m.getLoginname(), "1234567"));
        // No login is saved after the refusals above.
        assertNull(MyApplication.getLogin());
        a.tvCodeLogin.performClick();
        settle();
        // In code mode the password argument is ignored; only the empty code field matters.
        assertEquals("请输入验证码", login(m.getLoginname(), ""));
        a.etCode.setText("000000x");
        assertEquals("验证码不正确", login(m.getLoginname(), ""));
        // A seven-digit number fails the format check before the server is asked.
        a.etPhone.setText("1370000");
        a.tvGetCode.performClick();
        settle();
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        a.etPhone.setText(ForgotPasswordPhoneActivityTest.newPhone());
        a.tvGetCode.performClick();
        settle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // from Setting's logout (type 1) the main screen is still below: only finish
        a = start("1");
        login(m.getLoginname(), "123456");
        assertLoggedIn(a, m.getUserid());
        // A type "1" login only finishes the screen and starts nothing.
        assertNull(next(a));
    }

    @Test
    public void opensRegisterAndForgotPassword() {
        a.tvRegister.performClick();
        settle();
        assertEquals(RegisterActivity.class.getName(), next(a));
        a.tvForgetPassword.performClick();
        settle();
        assertEquals(ForgotPasswordPhoneActivity.class.getName(), next(a));
    }
}
