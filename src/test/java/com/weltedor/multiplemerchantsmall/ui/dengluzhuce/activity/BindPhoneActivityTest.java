/*
 * Drives the bind-phone screen as opened from a third-party login and checks, case by case, which
 * toast each incomplete or wrong input gives.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

import android.content.Intent;

import com.weltedor.multiplemerchantsmall.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class BindPhoneActivityTest extends AppTest {
    @Test
    public void inputChecksAndWrongCode() {
        // loginType and openId are the extras the login screen passes when a third-party login has
        // no member.
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("loginType", "2").putExtra("openId", "wx-x")).setup().get();
        a.bindPhoneGetCode.performClick();
        settle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String phone = ForgotPasswordPhoneActivityTest.newPhone();
        // The store holds an sms code for the phone, so the last case fails only because its code
        // differs.
        server.store.sms(phone);
        // Each row is phone, code, password, confirm password and expected toast; each row fills
        // one more field than the row before, so it stops at the next check in turn.
        String[][] cases = {{"", "", "", "", "请输入手机号"}, {"1370000", "", "", "", "您输入的手机号格式有误"},
                {phone, "", "", "", "请输入验证码"}, {phone, "1", "", "", "请输入登录密码"},
                {phone, "1", "abc123", "", "请输入确认密码"}, {phone, "1", "abc123", "abc12", "两次输入的密码不一致"},
                {phone, "000000x", "abc123", "abc123", "验证码不正确"}};
        for (String[] c : cases) {
            a.bindPhoneInputPhone.setText(c[0]);
            a.bindPhoneInputCode.setText(c[1]);
            a.bindPhonePass.setText(c[2]);
            a.bindPhonePass2.setText(c[3]);
            a.bindPhoneBindBtn.performClick();
            settle();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
    }
}
