/*
 * Checks the login-password change screen by setting its fields directly, clicking confirm and
 * reading the latest toast. Each test gets a freshly logged-in member and that member's row in
 * members, where the password is held as an MD5 digest.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class XiuGaiLoginPwdActivityTest extends AppTest {
    /**
     * Field initialisers run for each test instance, so every test has its own new member, and the
     * member row is fetched before the activity is built.
     */
    private Map<String, Object> member = server.store.row("members", "id", loginNewMember().getUserid());
    private XiuGaiLoginPwdActivity a = Robolectric.buildActivity(XiuGaiLoginPwdActivity.class).setup().get();

    /**
     * settle() runs pending work before the latest toast is read, so the toast returned reflects
     * this click.
     */
    private String change(String old, String pass, String pass2) {
        a.etYuanmima.setText(old);
        a.etNewpwd.setText(pass);
        a.etConfirmNewpwd.setText(pass2);
        a.btnQueren.performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changesPassword() {
        member.put("password", CipherUtils.getMD5Str("abc123"));
        assertEquals("修改成功", change("abc123", "abc456", "abc456"));
        assertEquals(CipherUtils.getMD5Str("abc456"), member.get("password"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void digitsOnlyPasswordsPass() {
        // Without seeding, 123456 is accepted as the old password, and all-digit passwords pass
        // the format checks.
        assertEquals("修改成功", change("123456", "654321", "654321"));
    }

    @Test
    public void emptyNewPasswordIsNotSent() {
        member.put("password", CipherUtils.getMD5Str("abc123"));
        assertEquals("请输入新密码", change("abc123", "", ""));
        assertEquals(CipherUtils.getMD5Str("abc123"), member.get("password"));
    }

    @Test
    public void inputChecksAndWrongOldPassword() {
        // The format checks run on the old, new and confirm fields in that order and before the
        // match check; the wrong old password is reported last.
        assertEquals("您输入的原密码格式错误", change("abc", "abc456", "abc456"));
        assertEquals("您输入的新密码格式错误", change("abc123", "abc", "abc456"));
        assertEquals("您输入的确认密码格式错误", change("abc123", "abc456", "ab"));
        assertEquals("两次密码不一致", change("abc123", "abc456", "abc789"));
        assertEquals("原密码错误", change("abc999", "abc456", "abc456"));
    }
}
