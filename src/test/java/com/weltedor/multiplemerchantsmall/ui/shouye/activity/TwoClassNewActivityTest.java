/*
 * Checks category navigation. The second-level category screen lists seven entries, and its third
 * opens search with that entry's type, id and name. The category tree screen opens that screen for
 * a subcategory, then reports a login timeout once the login is cleared.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class TwoClassNewActivityTest extends ListTest {

    @Test
    public void pickCategory() {
        locatedMember();
        TwoClassNewActivity a = start(TwoClassNewActivity.class, new Intent().putExtra("type", "2"));
        assertEquals(7, a.fenleiRv.getAdapter().getItemCount());

        // Clicks the item_twoclass_ll layout inside the third row, whose extras are catId 31 and
        // the name 双肩包.
        a.fenleiRv.getChildAt(2).findViewById(R.id.item_twoclass_ll).performClick();
        Intent i = next(a);
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("type"));
        assertEquals("31", i.getStringExtra("catId"));
        assertEquals("双肩包", i.getStringExtra("catName"));
    }

    /** a screen tall enough that the list lays out its fifth category */
    @Test
    @Config(qualifiers = "h640dp")
    public void categoryTree() {
        locatedMember();
        GoodsclassifyActivity a = start(GoodsclassifyActivity.class, new Intent().putExtra("type", "1"));
        ViewGroup tree = a.findViewById(R.id.lv_home);
        ((ViewGroup) tree.getChildAt(4).findViewById(R.id.ll_subcats)).getChildAt(1).performClick();
        Intent i = next(a);
        assertEquals(TwoClassNewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("52", i.getStringExtra("catId"));
        assertEquals("厨房电器", i.getStringExtra("catName"));

        // With a null login saved, the next start fails its login check and shows a toast instead
        // of loading the tree.
        MyApplication.saveLogin(null);
        start(GoodsclassifyActivity.class, null);
        assertEquals("登录超时", ShadowToast.getTextOfLatestToast());
    }
}
