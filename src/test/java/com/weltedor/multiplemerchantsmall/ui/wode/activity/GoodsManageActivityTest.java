/*
 * Exercises the merchant goods list: its tabs, shelving and unshelving from a row, reloading on
 * resume, and the goods edit form. Goods are plain maps in the test server's store, so writing a
 * field into one changes what the next load returns, and assertions read the same maps back. A
 * pause and resume of the activity controller triggers the reload being checked. The list tests
 * call settle() after each action before reading anything.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsManageActivityTest extends MerchantTest {

    @Test
    public void listAndShelveGoods() {
        // Goods state 1 lists as 上架中 (on shelf) and state 2 as taken off; the 下架 and 上架 buttons
        // flip one to the other in the server map.
        Map<String, Object> on = goods("在售饭", 5, "1"), off = goods("下架饭", 5, "2");
        ActivityController<GoodsManageActivity> c = Robolectric.buildActivity(GoodsManageActivity.class, new Intent().putExtra("shopId", shopId)).setup();
        settle();
        GoodsManageActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv_guanli);
        // The rv_guanli found first holds both goods, with the on-sale one in row 0 and the
        // off-shelf one in row 1.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size());
        assertEquals("上架中", rowText(rv, 0, R.id.tv_shangjia_status));
        row(rv, 0).findViewById(R.id.tv_xiajia).performClick();
        settle();
        toast("下架成功");
        assertEquals("2", on.get("goodsState"));
        row(rv, 1).findViewById(R.id.tv_shangjia).performClick();
        settle();
        toast("上架成功");
        assertEquals("1", off.get("goodsState"));

        // back from editing: the list shows the new name
        on.put("goodsName", "新名");
        // The new name is read back only after a pause and resume, so this checks that resuming
        // reloads the list.
        c.pause().resume();
        settle();
        assertEquals("新名", rowText(rv, 0, R.id.tv_shangpin_name));
    }

    @Test
    public void unlistedAndOffShelfTabsReload() {
        Map<String, Object> off = goods("鱼干500g", 5, "2"), unlisted = goods("虾干250g", 5, "3");
        ActivityController<GoodsManageActivity> c = Robolectric.buildActivity(GoodsManageActivity.class, new Intent().putExtra("shopId", shopId)).setup();
        settle();
        ViewPager vp = c.get().findViewById(R.id.vp_base_pager);
        // Moving to the last tab and settling first means the fragments of tabs 2 and 3 have views
        // by the time tab() reads them.
        vp.setCurrentItem(3);
        settle();
        // Tab 2 lists goods in state 3 and tab 3 those in state 2, as the names read back below
        // show.
        RecyclerView wsj = tab(vp, 2), xj = tab(vp, 3);

        // back from editing: both tabs show the new names
        unlisted.put("goodsName", "淡水虾干250g");
        off.put("goodsName", "鱼干1kg");
        c.pause().resume();
        settle();
        assertEquals("淡水虾干250g", rowText(wsj, 0, R.id.tv_shangpin_name));
        assertEquals("鱼干1kg", rowText(xj, 0, R.id.tv_shangpin_name));

        // 上架 takes the row off the 已下架 list
        row(xj, 0).findViewById(R.id.tv_shangjia).performClick();
        settle();
        toast("上架成功");
        // Only one goods item was in this tab, so once its row goes the list is empty.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter) xj.getAdapter()).getData().size());
    }

    @Test
    public void onSaleTabReloads() {
        Map<String, Object> on = goods("牛肉面", 5, "1");
        ActivityController<GoodsManageActivity> c = Robolectric.buildActivity(GoodsManageActivity.class, new Intent().putExtra("shopId", shopId)).setup();
        settle();
        // Tab 1 holds the on-sale goods, so the state-1 item appears there.
        RecyclerView sj = tab(c.get().<ViewPager>findViewById(R.id.vp_base_pager), 1);

        // back from editing: the 上架中 tab shows the new name
        on.put("goodsName", "红烧牛肉面");
        c.pause().resume();
        settle();
        assertEquals("红烧牛肉面", rowText(sj, 0, R.id.tv_shangpin_name));
    }

    /**
     * Reads the list inside the fragment at pos; this relies on getItem returning the fragment
     * already shown, since a newly built fragment would have no view yet.
     */
    private static RecyclerView tab(ViewPager vp, int pos) {
        return ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(pos).getView().findViewById(R.id.rv_guanli);
    }

    @Test
    public void editGoodsWithItsChecks() {
        Map<String, Object> g = goods("旧名", 5, "2");
        // Grants storage read access before the screen opens, so the image pick below runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ChangeGoodsInfoActivity a = start(ChangeGoodsInfoActivity.class, "goodsId", g.get("goodsId").toString());
        // The form checks the image, then the name, then the price, reporting the first one
        // missing; each step below fills one more.
        click(a, R.id.btn_queren);
        toast("请选择商品图片");
        // Returns a picked file under request code 1004 to the image request started from the
        // goods icon.
        answer(a, a.findViewById(R.id.iv_goods_icon), 1004, picked("new.jpg"));
        click(a, R.id.btn_queren);
        toast("请输入商品名称");
        type(a, R.id.et_name, "新名");
        click(a, R.id.btn_queren);
        toast("请输入商品价格");
        type(a, R.id.et_jiage, "12.5");
        click(a, R.id.btn_queren);
        toast("修改成功");
        assertTrue(a.isFinishing());
        assertEquals("新名", g.get("goodsName"));
        // The price is stored as the typed text, 12.5, not reformatted.
        assertEquals("12.5", g.get("goodsPrice"));
    }
}
