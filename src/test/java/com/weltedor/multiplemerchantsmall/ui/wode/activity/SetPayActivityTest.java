/*
 * Drives the pay-settings screens through inherited helpers. Each test starts an activity, types
 * into its fields and clicks its buttons, then checks the latest toast and the stored member
 * values. The real-name row behaves differently depending on the stored audit state. The
 * pay-password tests show that the checks run field by field in a fixed order, and the login or
 * old password is compared only after every local check passes. Stored pay passwords are compared
 * as CipherUtils MD5 digests, never as the typed text.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** pay settings, real name, set, change, retrieve the pay password */
public class SetPayActivityTest extends MemberTest {

    @Test
    public void stateDecidesTheRealNameRow() {
        // With no audit state stored, the row shows the not-verified text, and a click opens the
        // real-name form.
        SetPayActivity a = start(SetPayActivity.class);
        assertEquals("无实名认证", text(a, R.id.tv_state_shenhe));
        click(a, R.id.rl_renzheng);
        assertEquals(ShiMingRenZhengActivity.class.getName(), next(a).getComponent().getClassName());
        // After the state is set to pending, the test starts a new screen and expects the click to
        // toast that state instead of opening the form.
        me.put("auditState", "审核中");
        click(start(SetPayActivity.class), R.id.rl_renzheng);
        assertEquals("审核中", toast());
    }

    @Test
    public void realNameIsCheckedAndSubmitted() {
        ShiMingRenZhengActivity a = start(ShiMingRenZhengActivity.class);
        // Each click stops at the first failing check, so fields are filled one at a time to reach
        // the empty-name, empty-number and malformed-number messages in turn.
        click(a, R.id.btn_baocun);
        assertEquals("姓名不能为空", toast());
        type(a, R.id.et_name, "张三");
        click(a, R.id.btn_baocun);
        assertEquals("身份证号码不能为空", toast());
        type(a, R.id.et_number, "1234");
        click(a, R.id.btn_baocun);
        assertEquals("身份证号码格式错误", toast());
        // A well-formed ID number lets the submit through: the stored audit state becomes pending
        // and the form finishes.
        type(a, R.id.et_number, "11010519491231002X");
        click(a, R.id.btn_baocun);
        assertEquals("提交成功，请等待审核", toast());
        assertEquals("审核中", me.get("auditState"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void setPayPasswordChecksItsFields() {
        SheZhiZhiFuActivity a = start(SheZhiZhiFuActivity.class);
        // The order of checks is: login password present, then the 6-digit length rule (five
        // digits fail), then match with the confirmation, and only after that the login password
        // itself.
        click(a, R.id.btn_queren);
        assertEquals("登录密码不能为空", toast());
        type(a, R.id.et_shezhi_loginpwd, "000000");
        type(a, R.id.et_shezhi_xinpaypwd, "12345");
        click(a, R.id.btn_queren);
        assertEquals("请输入6位支付密码", toast());
        type(a, R.id.et_shezhi_xinpaypwd, "654321");
        type(a, R.id.et_shezhi_queren_newpwd, "654320");
        click(a, R.id.btn_queren);
        assertEquals("两次密码不一致", toast());
        type(a, R.id.et_shezhi_queren_newpwd, "654321");
        click(a, R.id.btn_queren);
        assertEquals("登录密码错误", toast());
        // With the login password the fixture accepts, the new pay password is saved as the MD5
        // digest of 654321.
        type(a, R.id.et_shezhi_loginpwd, "123456");
        click(a, R.id.btn_queren);
        assertEquals("密码设置成功", toast());
        assertEquals(CipherUtils.getMD5Str("654321"), me.get("payPassword"));
    }

    @Test
    public void changePayPasswordNeedsTheOldOne() {
        // Seeds an old pay password to compare against; the wrong old one is reported only after
        // the length and match checks have passed.
        me.put("payPassword", CipherUtils.getMD5Str("111111"));
        XiuGaiPayPwdActivity a = start(XiuGaiPayPwdActivity.class);
        type(a, R.id.et_yuanmima, "222222");
        type(a, R.id.et_xinmima, "333333");
        type(a, R.id.et_queren_xinmima, "33333");
        click(a, R.id.btn_queren);
        assertEquals("请输入6位支付密码", toast());
        type(a, R.id.et_queren_xinmima, "333334");
        click(a, R.id.btn_queren);
        assertEquals("两次密码不一致", toast());
        type(a, R.id.et_queren_xinmima, "333333");
        click(a, R.id.btn_queren);
        assertEquals("原支付密码错误", toast());
        type(a, R.id.et_yuanmima, "111111");
        click(a, R.id.btn_queren);
        assertEquals("修改成功", toast());
        assertEquals(CipherUtils.getMD5Str("333333"), me.get("payPassword"));
    }

    @Test
    public void retrievePayPasswordWithTheLoginPassword() {
        // Retrieval asks for no old pay password, only the login password, and it stores the new
        // one as a digest too.
        ZhaoHuiPayPwdActivity a = start(ZhaoHuiPayPwdActivity.class);
        type(a, R.id.et_loginpwd, "123456");
        type(a, R.id.et_xinpaypwd, "888888");
        type(a, R.id.et_queren_newpwd, "888888");
        click(a, R.id.btn_queren);
        assertEquals("密码设置成功", toast());
        assertEquals(CipherUtils.getMD5Str("888888"), me.get("payPassword"));
    }
}
