/*
 * Starts the settings screen with an account and a nickname in its intent and follows its rows to
 * the address and about screens. It then logs out through the confirm dialog and checks that the
 * stored login is cleared and the login screen opens.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.dengluzhuce.activity.LoginActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** settings rows and log out */
public class SettingActivityTest extends MemberTest {

    @Test
    public void rowsOpenTheirScreensAndLogoutClearsTheLogin() {
        SettingActivity a = start(SettingActivity.class, new Intent().putExtra("zhanghao", login.getLoginname()).putExtra("name", "暂无昵称"));
        assertEquals(login.getLoginname(), text(a, R.id.tv_phone_num));
        // The placeholder nickname passed as name is shown as an empty field.
        assertEquals("", text(a, R.id.tv_name));
        click(a, R.id.iv_guanli);
        assertEquals(AddressManageActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.iv_guanyu);
        assertEquals(GuanYuActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.btn_exit);
        confirm();
        assertNull(MyApplication.getLogin());
        Intent i = next(a);
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // Logout launches the login screen with type "1" and finishes the settings screen.
        assertEquals("1", i.getStringExtra("type"));
        assertTrue(a.isFinishing());
    }
}
