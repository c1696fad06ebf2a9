/*
 * Robolectric tests of PersonActvity, built on ForumTest's helpers for posting, opening screens,
 * clicking and reading list rows and server rows. One test creates posts, a bookmark, a reply and
 * a footprint, then checks the tab counts, the lists, clearing history and navigation. Another
 * deletes a post through the confirm dialog. The last two hold the server store's lock so that
 * responses are held back while the screen is torn down or the login is revoked.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PersonActvityTest extends ForumTest {
    @Test
    public void showsMyPostsRepliesFootprintsAndBookmarks() {
        // `mine` is written by the logged-in member and `other` by member "1", so they end up in
        // different tabs.
        String mine = post(me.getUserid(), "1", "我的帖子"), other = post("1", "1", "别人的帖子");
        // Opening the other post and then bookmarking and replying produces the bookmark count,
        // the reply row and the footprint that are checked below.
        TuWenDetailsActivity d = open(TuWenDetailsActivity.class, "postId", other);
        click(d.findViewById(R.id.iv_shoucang));
        ((android.widget.EditText) d.findViewById(R.id.et_input)).setText("顶");
        click(d.findViewById(R.id.iv_fasong));

        PersonActvity a = open(PersonActvity.class);
        // Tab labels are a space, the count, a newline and the name, so one bookmark gives "
        // 1\n收藏".
        assertEquals(" 1\n收藏", a.tlBaseTab.getTabAt(3).getText().toString());
        assertEquals("我的帖子", text(row((RecyclerView) a.vpBasePager.findViewById(R.id.rv_yfb), 0), R.id.tv_title));
        assertEquals("别人的帖子", text(row((RecyclerView) a.findViewById(R.id.rv_huifu), 0), R.id.tv_title));
        RecyclerView zuji = a.findViewById(R.id.rv_zuji);
        assertEquals("别人的帖子", text(row(zuji, 0), R.id.tv_title));
        // Clearing the history must reset the 足迹 tab to " 0" and delete this member's footprint
        // rows on the server.
        click(a.findViewById(R.id.tv_clean_history));
        assertEquals("已清空", toast());
        assertEquals(" 0\n足迹", a.tlBaseTab.getTabAt(2).getText().toString());
        assertEquals(0, rows("footprints", "memberId", me.getUserid()).size());
        a.vpBasePager.setCurrentItem(3);
        // Relies on the page for tab 3 being the last child the pager added after
        // setCurrentItem(3), because each page uses the same list id rv_yfb.
        RecyclerView sc = (RecyclerView) a.vpBasePager.getChildAt(a.vpBasePager.getChildCount() - 1).findViewById(R.id.rv_yfb);
        click(row(sc, 0));
        assertEquals(other, shadowOf(a).getNextStartedActivity().getStringExtra("postId"));

        click(a.tvQiandao);
        assertEquals(QianDaoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.tvHaoyou);
        assertEquals(HaoYouActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletesMyLastPost() {
        String mine = post(me.getUserid(), "1", "我的帖子");
        PersonActvity a = open(PersonActvity.class);
        RecyclerView yfb = a.vpBasePager.findViewById(R.id.rv_yfb);
        click(row(yfb, 0).findViewById(R.id.iv_shanchu));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(0, rows("posts", "postId", mine).size());
        assertEquals(0, yfb.getAdapter().getItemCount());
    }

    @Test
    public void leavesBeforeTheListsAnswer() throws Exception {
        ActivityController<PersonActvity> c = Robolectric.buildActivity(PersonActvity.class);
        // Retries for up to 1000 rounds until the activity is destroyed. setup runs only on the
        // first round, and teardown waits until the fragments exist, so their requests have been
        // sent but not answered.
        for (int i = 0; i < 1000 && !c.get().isDestroyed(); i++) {
            synchronized (server.store) {//the lists' requests wait until the screen is gone
                if (i == 0) c.setup();
                shadowOf(Looper.getMainLooper()).idle();
                if (c.get().getSupportFragmentManager().getFragments().size() > 0) c.pause().stop().destroy();
            }
            // Releases the lock between rounds so the network threads can make progress.
            Thread.sleep(10);
        }
        // Lets the held-back answers reach the destroyed screen; the test passes if nothing
        // throws.
        settle();
    }

    @Test
    public void loginEndsBeforeTheCountsAnswer() {
        ActivityController<PersonActvity> c = Robolectric.buildActivity(PersonActvity.class);
        synchronized (server.store) {
            c.setup();
        }
        while (HttpUtils.client.dispatcher().runningCallsCount() > 0) Thread.yield(); // the member info has answered
        synchronized (server.store) { // logged in on another phone: the counts are refused
            server.store.row("members", "id", me.getUserid()).put("token", "elsewhere");
        }
        settle();
        // Once the counts are refused, the pager is never given an adapter.
        assertNull(c.get().vpBasePager.getAdapter());
    }
}
