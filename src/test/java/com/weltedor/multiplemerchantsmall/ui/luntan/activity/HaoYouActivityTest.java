/*
 * Tests the friends list built from the follows table. Rows are inserted straight into the server
 * store under its lock, the screen is opened, and each row's avatar and unfollow button are
 * exercised. The second test sends two unfollow taps back to back. It checks that each reply
 * removes the friend it was sent for, not whatever row holds the tapped position afterwards.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.FriendsAdapter;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HaoYouActivityTest extends ForumTest {
    @Test
    public void listsAndUnfollowsFriends() {
        // The store is shared with the server thread, so writes happen under its lock.
        synchronized (server.store) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("memberId", me.getUserid());
            f.put("friendId", "1");
            server.store.insert("follows", f);
        }
        HaoYouActivity a = open(HaoYouActivity.class);
        RecyclerView list = a.findViewById(R.id.sl_haoyou);
        View row = row(list, 0);
        assertEquals("快好省商家", text(row, R.id.tv_name));
        // The merchant has no city stored, so the placeholder text is shown.
        assertEquals("暂无城市", text(row, R.id.tv_address));
        click(row.findViewById(R.id.iv_touxiang));
        // Tapping the avatar opens that friend's home page, passing the friend id as memberId.
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("memberId"));
        click(row.findViewById(R.id.cancle_shoucang));
        assertEquals("已取消", toast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, rows("follows", "memberId", me.getUserid()).size());
    }

    @Test
    public void secondUnfollowRemovesItsOwnFriend() {
        synchronized (server.store) {
            for (int i = 0; i < 3; i++) {
                Map<String, Object> m = new LinkedHashMap<>(), f = new LinkedHashMap<>();
                m.put("name", "好友" + i);
                f.put("memberId", me.getUserid());
                // Each new member's generated id becomes a friend id, giving friends 好友0, 好友1 and
                // 好友2 in rows 0 to 2.
                f.put("friendId", server.store.insert("members", m).get("id"));
                server.store.insert("follows", f);
            }
        }
        HaoYouActivity a = open(HaoYouActivity.class);
        RecyclerView list = a.findViewById(R.id.sl_haoyou);
        View first = row(list, 0), second = row(list, 1);
        // The request limit belongs to the shared client, so the old value is kept here and
        // restored in finally for later tests.
        int max = HttpUtils.client.dispatcher().getMaxRequests();
        HttpUtils.client.dispatcher().setMaxRequests(1); // the two replies come back in the order of the taps
        try {
            // Both taps go out before any reply is handled, so the test passes only if each reply
            // removes its own friend rather than an item chosen by position after the list has
            // changed.
            first.findViewById(R.id.cancle_shoucang).performClick();
            second.findViewById(R.id.cancle_shoucang).performClick();
            settle();
        } finally {
            HttpUtils.client.dispatcher().setMaxRequests(max);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Taps hit 好友0 and 好友1, so of the three friends only 好友2 remains.
        assertEquals("好友2", ((FriendsAdapter) list.getAdapter()).getList().get(0).getFriendName());
    }
}
