/*
 * Covers registration: asking for an sms code, the client-side input checks, refusals for a wrong
 * code, a taken number and an unchecked agreement, and the links to the agreement page and login.
 * A successful registration finishes the screen and stores the MD5 of the password on a new member
 * row.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

import android.content.Intent;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.WebActivity;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;
import com.weltedor.multiplemerchantsmall.utils.Contants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {
    /**
     * The screen starts with the agreement box checked, so the earlier cases pass that check.
     */
    private RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();

    /**
     * Fills all four fields and returns the toast the register button leads to.
     */
    private String clickRegister(String phone, String code, String pass, String pass2) {
        a.etUserPhone.setText(phone);
        a.etYanzhengma.setText(code);
        a.etUserPassword.setText(pass);
        a.etQuerenUserPassword.setText(pass2);
        a.btRegister.performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registers() {
        String phone = ForgotPasswordPhoneActivityTest.newPhone();
        a.etUserPhone.setText(phone);
        a.tvHuoquYanzhengma.performClick();
        settle();
        assertEquals("短信验证码获取成功", ShadowToast.getTextOfLatestToast());
        // The code the store issued for the new phone makes the registration pass.
        assertEquals("注册成功", clickRegister(phone, server.store.sms(phone), "abc123", "abc123"));
        assertTrue(a.isFinishing());
        assertEquals(CipherUtils.getMD5Str("abc123"), server.store.row("members", "loginname", phone).get("password"));
    }

    @Test
    public void opensAgreementAndLogin() {
        a.tvRegisterRuzhuxieyi.performClick();
        settle();
        Intent web = shadowOf(a).getNextStartedActivity();
        // The agreement link opens WebActivity with Contants.GETXIEYI as its url.
        assertEquals(Contants.GETXIEYI, web.getStringExtra("url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("协议声明", ((TextView) page.findViewById(R.id.center_tv)).getText().toString());
        a.ivQrfanhui.performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inputChecksAndRefusals() {
        a.etUserPhone.setText("1370000");
        a.tvHuoquYanzhengma.performClick();
        settle();
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        String taken = loginNewMember().getLoginname();
        a.etUserPhone.setText(taken);
        a.tvHuoquYanzhengma.performClick();
        settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        String phone = ForgotPasswordPhoneActivityTest.newPhone();
        // The three checks before this point reject without a code, so the code field can stay
        // empty.
        assertEquals("用户名密码不能为空", clickRegister(phone, "", "", "abc123"));
        assertEquals("密码格式不正确", clickRegister(phone, "", "abc12", "abc12"));
        assertEquals("两次密码不一致，请重新输入", clickRegister(phone, "", "abc123", "abc124"));
        // With a real code in the store for this phone, the next case fails only because its code
        // differs.
        server.store.sms(phone);
        assertEquals("验证码不正确", clickRegister(phone, "000000x", "abc123", "abc123"));
        // A valid code for a taken number is still refused by the server.
        assertEquals("该手机号已注册", clickRegister(taken, server.store.sms(taken), "abc123", "abc123"));
        // Only the agreement box is wrong in the last case, so its toast can only come from that
        // check.
        a.ckRegisterAgree.setChecked(false);
        assertEquals("请勾选入驻协议", clickRegister(phone, "1", "abc123", "abc123"));
    }
}
