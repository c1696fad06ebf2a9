/*
 * Opens search with a keyword passed in the intent, expects the one matching post and checks that
 * tapping it opens that post by id.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.ForumTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends ForumTest {
    @Test
    public void findsPostsByKeyword() {
        String id = post("1", "1", "找一找螺蛳粉");
        SearchActivity a = open(SearchActivity.class, "keywords", "螺蛳粉");
        assertEquals(1, a.rvSearchList.getAdapter().getItemCount());
        click(row(a.rvSearchList, 0));
        assertEquals(id, shadowOf(a).getNextStartedActivity().getStringExtra("postId"));
    }
}
