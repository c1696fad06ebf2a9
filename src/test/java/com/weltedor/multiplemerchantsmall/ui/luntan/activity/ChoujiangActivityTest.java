/*
 * Drives the lottery screen and the prize-rules screen end to end against the test server reached
 * through ForumTest. The draw test first shows a draw is refused at zero points. It then earns 10
 * points by signing in and spends them on one draw. Finally it waits for the spinning panel to
 * announce the prize before checking the winnings list. The rules test only reads the fixed list
 * of prize lines.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChoujiangActivityTest extends ForumTest {
    @Test
    public void drawsWithTheSignInPoints() throws InterruptedException {
        ChoujiangActivity a = open(ChoujiangActivity.class);
        click(a.findViewById(R.id.btn_action));
        // With no sign-in yet the balance is 0, below the 10 points one draw costs, so the tap
        // only produces this toast.
        assertEquals("积分不足，每次抽奖需10积分", toast());
        click(open(QianDaoActivity.class).btQiandao);
        // The lottery is opened anew after signing in so its balance label is read after the
        // points were credited.
        a = open(ChoujiangActivity.class);
        assertEquals("当前积分：10", text(a.getWindow().getDecorView(), R.id.tv_jifen));
        click(a.findViewById(R.id.btn_action));
        // One sign-in gives 10 and one draw costs 10, so 10 - 10 leaves 0.
        assertEquals("当前积分：0积分", text(a.getWindow().getDecorView(), R.id.tv_jifen));
        // The prize is stored when the draw is made, before the panel stops, so exactly one row
        // exists at once.
        assertEquals(1, rows("memberPrizes", "memberId", me.getUserid()).size());
        assertTrue(a.<com.weltedor.multiplemerchantsmall.ui.luntan.view.LuckyMonkeyPanelView>findViewById(R.id.lucky_panel).isGameRunning());
        // the panel stops and tells the prize 5 s later, from a thread of its own: wait for it here
        String won = String.valueOf(rows("memberPrizes", "memberId", me.getUserid()).get(0).get("prizeName"));
        // Polls at most 700 times with 10 ms sleeps, about 7 s, which covers the 5 s spin; settle
        // runs pending main-thread work such as the toast between polls.
        for (int i = 0; i < 700 && !String.valueOf(toast()).endsWith(won); i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(toast().endsWith(won));
        RecyclerView mine = open(com.weltedor.multiplemerchantsmall.ui.wode.activity.JiangPinActivity.class).findViewById(R.id.rv_jiangpin);
        // The no-prize outcome 谢谢参与 adds nothing to my prizes list, while any other prize adds one
        // entry.
        assertEquals("谢谢参与".equals(won) ? 0 : 1, ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().size());
    }

    @Test
    public void prizeRules() {
        JiangPinShuoMingActivity a = open(JiangPinShuoMingActivity.class);
        LinearLayout l = a.findViewById(R.id.ll_shuoming);
        // Eight rule lines, from the first prize at index 0 down to the no-prize line at index 7.
        assertEquals(8, l.getChildCount());
        assertEquals("一等奖：手机", ((android.widget.TextView) l.getChildAt(0)).getText().toString());
        assertEquals("谢谢参与", ((android.widget.TextView) l.getChildAt(7)).getText().toString());
    }
}
