/*
 * Opens several member screens and checks what each shows or sends: the notices tab with delete on
 * click, the service list and chat, the leave-a-message form, the help centre, prizes, the about
 * and share pages, and the skin picker. Rows seeded into the test server's store feed the screens.
 * The assertions read the store back to see what the screens changed.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;

import org.junit.Test;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** message centre, customer service, messages and complaints, help, prizes,
 *  share the app, about, change skin */
public class KeFuListActivityTest extends MemberTest {

    /**
     * Typed lookup, so callers get a RecyclerView without a cast.
     */
    private static RecyclerView rv(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void noticesListAndDeleteOnClick() {
        row("memberMessages", "messageId", "m" + login.getUserid(), "msg", "您的订单已发货", "senderName", "平台", "sendTime", "2024-01-01");
        SystemMsgActivity a = start(SystemMsgActivity.class);
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_base_pager)).setCurrentItem(1);
        settle();
        assertEquals("您的订单已发货", text(a, R.id.tv_msg));
        // Clicking the notice row deletes it on the server and drops it from the list.
        rv(a, R.id.sl_kfmessage).getChildAt(0).performClick();
        settle();
        assertTrue(server.store.rows("memberMessages", "memberId", login.getUserid()).isEmpty());
        assertEquals(0, rv(a, R.id.sl_kfmessage).getAdapter().getItemCount());
    }

    @Test
    public void serviceChatMessageAndComplaint() {
        KeFuListActivity k = start(KeFuListActivity.class);
        assertEquals(2, rv(k, R.id.rv_kefu_list).getAdapter().getItemCount());
        click(k, R.id.tv_zixun);
        // The chat opened last, at the end of RongIM.chats, must contain kefu1.
        assertTrue(RongIM.chats.get(RongIM.chats.size() - 1).contains("kefu1"));

        LiuYanActivity l = start(LiuYanActivity.class);
        click(l, R.id.btn_baocun);
        assertEquals("留言内容不能为空", toast());
        type(l, R.id.et_liuyan, "希望多些优惠");
        click(l, R.id.btn_baocun);
        assertTrue(l.isFinishing());
        assertEquals("希望多些优惠", server.store.rows("leaveMsgs", "memberId", login.getUserid()).get(0).get("msg"));
    }

    @Test
    public void helpCentreOpensTheAnswer() {
        BangZhuCenterActivity b = start(BangZhuCenterActivity.class);
        assertEquals(2, rv(b, R.id.rv_bangzhu_list).getAdapter().getItemCount());
        // The first help entry carries help id 1 into the detail screen.
        rv(b, R.id.rv_bangzhu_list).getChildAt(0).performClick();
        Intent i = next(b);
        assertEquals("1", i.getStringExtra("helpid"));
        // Opening an answer also finishes the help list.
        assertTrue(b.isFinishing());
        HelpDetailsActivity h = start(HelpDetailsActivity.class, i);
        assertEquals("如何修改支付密码？", text(h, R.id.tv_question));
    }

    @Test
    public void prizesAboutShareAndSkin() {
        row("memberPrizes", "prizeLevel", "一等奖", "prizeName", "电饭煲", "prizeTime", "2024-01-01", "prizeState", 1);
        JiangPinActivity j = start(JiangPinActivity.class);
        // A prize with state 1 is shown as redeemed (已兑奖).
        assertEquals("已兑奖", text(j, R.id.tv_jiangpin_state));

        assertEquals("快好省 版权所有", text(start(GuanYuActivity.class), R.id.tv_banquan));
        assertNotNull(((ImageView) start(ShareAppActivity.class).findViewById(R.id.iv_erweima)).getDrawable());

        HuanFuActivity f = start(HuanFuActivity.class);
        ((LinearLayout) f.findViewById(R.id.ll_theme)).getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        assertEquals(2, shadowOf(f).getResultIntent().getIntExtra("mCurrentTheme", -1));

    }
}
