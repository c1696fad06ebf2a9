/*
 * Covers a member's home page: following another member, opening a private chat and unfollowing,
 * then deleting one's own posts from one's own page. Each step is checked both on screen and in
 * the server rows, so the label and the stored follows or posts must agree.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GeRenZhuYeActivityTest extends ForumTest {
    @Test
    public void followsMessagesAndUnfollows() {
        GeRenZhuYeActivity a = open(GeRenZhuYeActivity.class, "memberId", "1");
        assertEquals("快好省商家", a.tvName.getText().toString());
        assertEquals("关注", a.tvGuanzhu.getText().toString());
        click(a.tvGuanzhu);
        assertEquals("已关注", a.tvGuanzhu.getText().toString());
        assertEquals(1, rows("follows", "memberId", me.getUserid()).size());
        click(a.tvFasixin);
        // The chat is recorded as conversation type, target id and title, so this entry means a
        // private chat with member 1.
        assertTrue(RongIM.chats.contains("PRIVATE:1:快好省商家"));
        // A second tap on the same label turns the follow back off and removes the stored follow
        // row.
        click(a.tvGuanzhu);
        assertEquals("关注", a.tvGuanzhu.getText().toString());
        assertEquals(0, rows("follows", "memberId", me.getUserid()).size());
    }

    @Test
    public void deletesMyPost() {
        String first = post(me.getUserid(), "1", "第一帖"), second = post(me.getUserid(), "1", "第二帖");
        GeRenZhuYeActivity a = open(GeRenZhuYeActivity.class, "memberId", me.getUserid());
        RecyclerView list = a.findViewById(R.id.rv_fabu);
        // Posts are listed newest first, so the post made second is row 0.
        assertEquals("第二帖", text(row(list, 0), R.id.tv_title));
        click(row(list, 0).findViewById(R.id.iv_shanchu));
        // Deleting asks for confirmation, and the post is removed only after the dialog's confirm
        // button is tapped.
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(0, rows("posts", "postId", second).size());
        assertEquals(1, list.getAdapter().getItemCount());
        // The remaining post now sits at row 0, so it is looked up again before deleting it too.
        View left = row(list, 0);
        assertEquals("第一帖", text(left, R.id.tv_title));
        click(left.findViewById(R.id.iv_shanchu));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(0, rows("posts", "postId", first).size());
    }
}
