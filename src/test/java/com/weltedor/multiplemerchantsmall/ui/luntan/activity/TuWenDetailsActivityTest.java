/*
 * Exercises the post details screen for picture and video posts. It covers distance, the picture
 * viewer, comments, comment likes, replies in a dialog, post likes, bookmarks, following, sharing
 * and reporting. Each test sets postId, then openPost builds a fresh screen into a, which tv reads
 * views from, so calls must follow that order. Further tests cover opening while logged out and
 * paging through replies.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TuWenDetailsActivityTest extends ForumTest {
    /**
     * Post under test, set by each test before openPost.
     */
    private String postId;
    /**
     * Screen from the latest openPost; opening again replaces it.
     */
    private TuWenDetailsActivity a;

    private void openPost() {
        a = open(TuWenDetailsActivity.class, "postId", postId);
    }

    private TextView tv(int id) {
        return a.findViewById(id);
    }

    @Test
    public void readsCommentsAndReplies() {
        postId = post("1", "1", "带图的帖子");
        // The location is set on the post's row before the screen opens; 111 m is roughly what
        // 0.001 degree of latitude spans.
        rows("posts", "postId", postId).get(0).put("postLocation", "120.1,30.201");
        openPost();
        assertEquals("111米", tv(R.id.tv_juli).getText().toString());
        assertEquals("带图的帖子", tv(R.id.tv_post_title).getText().toString());
        // This post has two pictures; tapping the second opens the viewer at index 1.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        click(row(a.findViewById(R.id.rv_pic), 1));
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("position", 0));
        click(a.findViewById(R.id.iv_fasong));
        assertEquals("评论内容不能为空", toast());
        ((EditText) a.findViewById(R.id.et_input)).setText("好帖");
        click(a.findViewById(R.id.iv_fasong));
        assertEquals("评论成功", toast());
        RecyclerView comments = a.findViewById(R.id.rv_pinglun);
        View row = row(comments, 0);
        assertEquals("好帖", text(row, R.id.tv_pinglun_info));

        // Liking the comment takes its count from 0 to 1; row 0 is looked up again afterwards so
        // the updated count is read.
        click(row.findViewById(R.id.tv_dianzan_num));
        assertEquals("点赞成功", toast());
        assertEquals("1", text(row(comments, 0), R.id.tv_dianzan_num));

        // The reply count opens a dialog with its own input and send button, separate from the
        // screen's.
        click(row(comments, 0).findViewById(R.id.tv_pinglun_num));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.iv_fasong));
        assertEquals("回复内容不能为空", toast());
        ((EditText) d.findViewById(R.id.et_huifu)).setText("同意");
        click(d.findViewById(R.id.iv_fasong));
        assertEquals("回复成功", toast());
        assertEquals("共1条回复", text(d.getWindow().getDecorView(), R.id.tv_huifu_num));
        // The stored comments are the top-level comment plus its reply, so 2.
        assertEquals(2, rows("comments", "postId", postId).size());
    }

    @Test
    public void likesBookmarksFollowsAndShares() {
        // Post type 2 is a video post, so the title reads 视频详情.
        postId = post("1", "2", "视频帖");
        openPost();
        assertEquals("视频详情", tv(R.id.tv_title).getText().toString());
        click(tv(R.id.tv_dianzan_num));
        assertEquals("1", tv(R.id.tv_dianzan_num).getText().toString());
        // A second tap on the like count withdraws the like and deletes the stored like row.
        click(tv(R.id.tv_dianzan_num));
        assertEquals("取消成功", toast());
        assertEquals(0, rows("postZans", "postId", postId).size());

        click(a.findViewById(R.id.iv_shoucang));
        assertEquals("收藏成功", toast());
        // The screen is opened again, so the second tap starts from the bookmark the server now
        // holds.
        openPost();
        click(a.findViewById(R.id.iv_shoucang));
        assertEquals("取消成功", toast());
        assertEquals(0, rows("collects", "postId", postId).size());

        click(tv(R.id.tv_guanzhu));
        assertEquals("关注成功", toast());
        // Once following, the same label becomes the send-message action, and tapping it opens a
        // private chat.
        assertEquals("发私信", tv(R.id.tv_guanzhu).getText().toString());
        click(tv(R.id.tv_guanzhu));
        assertTrue(RongIM.chats.contains("PRIVATE:1:快好省商家"));

        click(a.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin));
        // The last recorded ShareAction is the one just made from the WeChat option.
        ShareAction s = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, s.getPlatform());
        // The shared link points at the post's share page by its id.
        assertTrue(s.getMedia().toUrl().endsWith("goods/sharePost?postId=" + postId));

        click(a.findViewById(R.id.iv_jubao));
        // The report screen gets the post id under the key id, the key JubaoActivityTest passes
        // too.
        assertEquals(postId, shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void opensAPostAfterLoggingOut() {
        postId = post("1", "1", "带图的帖子");
        // Clearing the saved login opens the screen with no member; it must stay open rather than
        // close itself.
        MyApplication.saveLogin(null);
        openPost();
        assertFalse(a.isFinishing());
    }

    @Test
    public void loadsTheNextPageOfReplies() {
        postId = post("1", "1", "热帖");
        synchronized (server.store) {
            long top = 0;
            // Finds the highest existing comment id so the new ids cannot collide.
            for (Map<String, Object> c : server.store.t("comments")) top = Math.max(top, Long.parseLong(c.get("commentId").toString()));
            // Inserts 12 comments: i = 0 is top-level with id top+1, and i = 1 to 11 reply to it,
            // giving 11 replies.
            for (int i = 0; i <= 11; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("commentId", String.valueOf(top + 1 + i));
                c.put("postId", postId);
                c.put("upcommentId", i == 0 ? "" : String.valueOf(top + 1));
                c.put("commenterId", "1");
                c.put("commentContent", "回复" + i);
                c.put("commentTime", "2018-03-04 10:00");
                server.store.insert("comments", c);
            }
        }
        openPost();
        click(row(a.findViewById(R.id.rv_pinglun), 0).findViewById(R.id.tv_pinglun_num));
        RecyclerView replies = ShadowDialog.getLatestDialog().findViewById(R.id.rv_huifu_list);
        row(replies, 10); // the load-more row asks for the next page
        settle();
        // The first page holds 10 replies and the next page adds the 11th.
        assertEquals(11, ((BaseQuickAdapter) replies.getAdapter()).getData().size());
    }
}
