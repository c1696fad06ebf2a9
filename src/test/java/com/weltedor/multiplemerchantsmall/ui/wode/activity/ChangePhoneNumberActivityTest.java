/*
 * Drives the two-screen phone-number change and the social-account binding screens against the
 * test server, checking each validation toast in the order the screens raise it. The first
 * screen's next intent carries the verified number into the second screen. The second screen
 * commits the change only once the pay password matches, after which both the server's member row
 * and the app's cached login must hold the new number.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** change the phone number, QQ / WeChat accounts */
public class ChangePhoneNumberActivityTest extends MemberTest {

    @Test
    public void changesThePhoneInTwoSteps() {
        // Same length as the login name but with 137 as the first three digits, unlike the
        // seven-digit value typed below that the screen rejects.
        String phone = "137" + login.getLoginname().substring(3);
        ChangePhoneNumberActivity a = start(ChangePhoneNumberActivity.class);
        type(a, R.id.et_shoujihao, "1370000");
        click(a, R.id.tv_huoqu);
        assertEquals("请填写正确手机号", toast());
        click(a, R.id.btn_next);
        assertEquals("验证码不能为空", toast());
        type(a, R.id.et_shoujihao, phone);
        click(a, R.id.tv_huoqu);
        assertEquals("验证码获取成功", toast());
        type(a, R.id.et_yanzhengma, "000000x");
        click(a, R.id.btn_next);
        assertEquals("验证码不正确", toast());
        // The code the server stored for this number is the only one that clears the check that
        // rejected 000000x.
        type(a, R.id.et_yanzhengma, server.store.sms(phone));
        click(a, R.id.btn_next);
        Intent step2 = next(a);
        assertEquals(phone, step2.getStringExtra("phone"));

        // The member row keeps the pay password as an MD5 hash, so seeding the hash of 112233
        // makes the later entry of 112233 match and 000000 fail.
        me.put("payPassword", CipherUtils.getMD5Str("112233"));
        ChangePhoneNumber2Activity b = start(ChangePhoneNumber2Activity.class, step2);
        click(b, R.id.btn_next);
        assertEquals("密码不能为空", toast());
        type(b, R.id.et_paypwd, "000000");
        click(b, R.id.btn_next);
        assertEquals("支付密码错误", toast());
        type(b, R.id.et_paypwd, "112233");
        click(b, R.id.btn_next);
        assertEquals(phone, me.get("loginname"));
        assertEquals("成功", toast());
        assertTrue(b.isFinishing());
        assertEquals(phone, MyApplication.getLogin().getLoginname());
    }

    @Test
    public void bindsQqAndWechat() {
        BindQQActivity q = start(BindQQActivity.class);
        click(q, R.id.btn_baocun);
        assertEquals("请输入qq号", toast());
        type(q, R.id.et_qq, "10001");
        click(q, R.id.btn_baocun);
        assertEquals("10001", next(q).getStringExtra("qq"));
        BindWXActivity w = start(BindWXActivity.class);
        click(w, R.id.btn_baocun);
        assertEquals("请输入微信号", toast());
        BindSheJiaoActivity s = start(BindSheJiaoActivity.class);
        // The QQ number typed on the bind screen is expected back on the social screen, while
        // WeChat, never saved, shows as unbound.
        assertEquals("10001", text(s, R.id.tv_qq));
        assertEquals("未绑定", text(s, R.id.tv_wx));
        click(s, R.id.rl_wx);
        assertEquals(BindWXActivity.class.getName(), next(s).getComponent().getClassName());
    }
}
