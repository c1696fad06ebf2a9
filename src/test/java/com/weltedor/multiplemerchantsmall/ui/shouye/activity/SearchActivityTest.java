/*
 * Tests SearchActivity for a located member: keyword search over goods and over shops, the search
 * history kept between screens, and a category listing started with type, catId and catName
 * extras.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class SearchActivityTest extends ListTest {

    @Test
    public void searchGoodsAndShops() {
        locatedMember();
        SearchActivity a = start(SearchActivity.class, null);
        a.tvSearch.performClick();
        settle();
        // An empty keyword only shows a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        a.etSearch.setText("帆布鞋");
        a.tvSearch.performClick();
        settle();
        // The adapter counts one row besides the results, so this is one matching goods.
        assertEquals(1, a.rvSearchList.getAdapter().getItemCount() - 1);
        a.rvSearchList.getChildAt(0).performClick();
        Intent i = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("goodsId"));
        assertEquals("2", i.getStringExtra("shopId"));

        // no shop is called 帆布鞋
        a.radioShops.performClick();
        settle();
        assertEquals("没有找到相关结果", ShadowToast.getTextOfLatestToast());
        a.etSearch.setText("鞋包");
        a.tvSearch.performClick();
        settle();
        a.rvSearchList.getChildAt(0).performClick();
        i = next(a);
        assertEquals(ShopDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("shopId"));

        // the history, newest first, searches again when clicked; cleared on request
        a = start(SearchActivity.class, null);
        assertEquals(View.VISIBLE, a.llJilu.getVisibility());
        assertEquals("鞋包", ((TextView) a.rvJilu.getChildAt(0).findViewById(R.id.tv_search_item)).getText().toString());
        a.rvJilu.getChildAt(1).findViewById(R.id.tv_search_item).performClick();
        settle();
        // Clicking a history entry fills the search box and searches again.
        assertEquals("帆布鞋", a.etSearch.getText().toString());
        assertEquals(1, a.rvSearchList.getAdapter().getItemCount() - 1);
        a.tvClearJilu.performClick();
        assertEquals(View.GONE, a.llJilu.getVisibility());
    }

    @Test
    public void categoryGoods() {
        locatedMember();
        // type 1 lists the goods of category 51 instead of running a keyword search.
        SearchActivity a = start(SearchActivity.class, new Intent().putExtra("type", "1").putExtra("catId", "51").putExtra("catName", "手机数码"));
        assertEquals(2, a.rvSearchList.getAdapter().getItemCount() - 1);
        a.radioShops.performClick();
        settle();
        a.rvSearchList.getChildAt(0).performClick();
        // Row 0 of the shop list is shop 3.
        assertEquals("3", next(a).getStringExtra("shopId"));
    }
}
