/*
 * Checks the refusals of the set-password screen for a registered member's number that never
 * passed the sms check.
 */
package com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity;

import android.content.Intent;

import com.weltedor.multiplemerchantsmall.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class ForgotPasswordPasswordActivityTest extends AppTest {
    @Test
    public void inputChecksAndUncheckedPhone() {
        // The number is a real member's, so the last case's refusal comes from the missing phone
        // check, not from an unknown number.
        String phone = loginNewMember().getLoginname();
        ForgotPasswordPasswordActivity a = Robolectric.buildActivity(ForgotPasswordPasswordActivity.class,
                new Intent().putExtra("number", phone)).setup().get();
        // Columns are etUserPhone, etYanzhengma and the expected toast.
        String[][] cases = {{"abc123", "", "密码不能为空"}, {"abc12", "abc12", "您输入的密码格式有误"},
                {"abc123", "abc124", "两次输入密码不一致"}, {"abc123", "abc123", "请先验证手机号"}};
        for (String[] c : cases) {
            a.etUserPhone.setText(c[0]);
            a.etYanzhengma.setText(c[1]);
            a.btnNext.performClick();
            settle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }
}
