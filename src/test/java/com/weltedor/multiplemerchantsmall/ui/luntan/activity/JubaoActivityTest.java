/*
 * Submits a report on a post with the ad category and a typed reason, and checks that submitting
 * without a post id is refused with a toast.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JubaoActivityTest extends ForumTest {
    @Test
    public void reportsAPost() {
        String postId = post("1", "1", "举报帖");
        JubaoActivity a = open(JubaoActivity.class, "id", postId);
        click(a.rlActivityComplainGuanggao);
        a.etActivityComplainShopReason.setText("卖东西");
        click(a.tvTijiao);
        assertEquals("举报成功", toast());
        assertTrue(a.isFinishing());
        // The stored reason is the chosen category label, then CR LF, then the typed text.
        assertEquals("广告软文\r\n卖东西", rows("reports", "postId", postId).get(0).get("reason"));
    }

    @Test
    public void refusesWithoutAPost() {
        click(open(JubaoActivity.class).tvTijiao);
        assertEquals("id为空", toast());
    }
}
