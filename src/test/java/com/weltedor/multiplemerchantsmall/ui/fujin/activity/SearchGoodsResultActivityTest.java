/*
 * Searches shop "1" for "连衣裙" with the shopId and searchText extras. It expects exactly one
 * result, and clicking that row starts GoodsDetailActivity with goodsId "2".
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivityTest.rowChild;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchGoodsResultActivityTest extends AppTest {
    @Test
    public void findsTheShopsGoodsByName() {
        loginNewMember();
        SearchGoodsResultActivity a = Robolectric.buildActivity(SearchGoodsResultActivity.class,
                new Intent().putExtra("shopId", "1").putExtra("searchText", "连衣裙")).setup().get();
        settle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_base_list);
        // Only one of the shop's goods matches the name "连衣裙".
        assertEquals(1, list.getAdapter().getItemCount());
        click(rowChild(list, 0, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goodsId extra comes from the matched row, goods "2".
        assertEquals("2", next.getStringExtra("goodsId"));
    }
}
