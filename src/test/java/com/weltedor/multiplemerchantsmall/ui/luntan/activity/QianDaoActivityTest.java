/*
 * Signs in twice on one day: the first tap succeeds and credits 10 points, the second is refused
 * and no second sign-in row is stored.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class QianDaoActivityTest extends ForumTest {
    @Test
    public void signsInOnceADay() {
        QianDaoActivity a = open(QianDaoActivity.class);
        assertEquals("0", a.tvTianshu.getText().toString());
        click(a.btQiandao);
        assertEquals("签到成功", toast());
        assertEquals("已签到", a.btQiandao.getText().toString());
        assertEquals("当前积分：10积分", a.tvJifen.getText().toString());
        click(a.btQiandao);
        assertEquals("请勿重复签到", toast());
        assertEquals(1, rows("signs", "memberId", me.getUserid()).size());
    }
}
