/*
 * Covers the forgot-password flow: this screen checks phone and sms code against server.store and
 * then passes the number to the set-password screen, which stores the new MD5 password. It also
 * covers the input refusals.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

import android.content.Intent;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordPhoneActivityTest extends AppTest {
    /** a phone no member has */
    static String newPhone() {
        // "137" plus nanoTime mod 10^8, zero-padded to eight digits; ...123456789 gives
        // 13723456789. loginNewMember's numbers start with 139, so this number is not one of
        // theirs.
        return String.format("137%08d", System.nanoTime() % 100000000L);
    }

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh screen.
     */
    private ForgotPasswordPhoneActivity a = Robolectric.buildActivity(ForgotPasswordPhoneActivity.class).setup().get();

    /**
     * Returns the latest toast, so a refusal can be asserted directly; on success the screen moves
     * on.
     */
    private String next(String phone, String code) {
        a.etUserPhone.setText(phone);
        a.etYanzhengma.setText(code);
        a.btnNext.performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void resetsPassword() {
        String phone = loginNewMember().getLoginname();
        a.etUserPhone.setText(phone);
        a.tvHuoquYanzhengma.performClick();
        settle();
        assertEquals("验证码获取成功", ShadowToast.getTextOfLatestToast());
        // The code is the one the store issued for the phone, so the check passes.
        next(phone, server.store.sms(phone));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(phone, i.getStringExtra("number"));
        assertTrue(a.isFinishing());
        // The next screen is started with the exact intent the first one sent, keeping the number
        // extra.
        ForgotPasswordPasswordActivity b = Robolectric.buildActivity(ForgotPasswordPasswordActivity.class, i).setup().get();
        b.etUserPhone.setText("abc1234");
        b.etYanzhengma.setText("abc1234");
        b.btnNext.performClick();
        settle();
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The server stores the MD5 of the new password, as at registration.
        assertEquals(CipherUtils.getMD5Str("abc1234"), server.store.row("members", "loginname", phone).get("password"));
    }

    @Test
    public void inputChecksAndRefusals() {
        // A full-length number with an empty code gives the empty-field toast before the number is
        // checked.
        assertEquals("手机号或验证码不能为空", next("13700000000", ""));
        assertEquals("请输入正确手机号", next("1370000000", "123456"));
        a.tvHuoquYanzhengma.performClick();
        settle();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        a.etUserPhone.setText(newPhone());
        a.tvHuoquYanzhengma.performClick();
        settle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        String phone = loginNewMember().getLoginname();
        server.store.sms(phone);
        assertEquals("验证码不正确", next(phone, "000000x"));
    }
}
