package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HaoYouActivityTest extends ForumTest {
    @Test
    public void listsAndUnfollowsFriends() {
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
        assertEquals("暂无城市", text(row, R.id.tv_address));
        click(row.findViewById(R.id.iv_touxiang));
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("memberId"));
        click(row.findViewById(R.id.cancle_shoucang));
        assertEquals("已取消", toast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, rows("follows", "memberId", me.getUserid()).size());
    }
}
