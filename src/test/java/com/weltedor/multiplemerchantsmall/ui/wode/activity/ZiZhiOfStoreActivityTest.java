/*
 * Tests the shop qualification screens. The view screen shows the shop's contact. Its edit button
 * opens an edit screen, and a confirmed edit must finish both screens and write the contact and
 * comma-joined picture paths into the map shop() returns. The file also checks that removing a
 * picture is saved, and covers the three empty-field checks.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZiZhiOfStoreActivityTest extends MerchantTest {

    /**
     * Clicks the edit button, then builds the edit activity from the intent Robolectric recorded
     * for that click. settle() runs after setup() so the edit screen's loaded fields can be read
     * at once.
     */
    private XiuGaiZiZhiActivity edit(ZiZhiOfStoreActivity z) {
        click(z, R.id.tv_xiugai);
        XiuGaiZiZhiActivity a = Robolectric.buildActivity(XiuGaiZiZhiActivity.class, shadowOf(z).getNextStartedActivity()).setup().get();
        settle();
        return a;
    }

    @Test
    public void viewAndEditQualifications() {
        ZiZhiOfStoreActivity z = start(ZiZhiOfStoreActivity.class, "shopId", shopId);
        assertEquals("王五", text(z, R.id.tv_person));
        XiuGaiZiZhiActivity a = edit(z);
        assertEquals("餐饮", text(a, R.id.et_hangye));
        type(a, R.id.et_store_person, "赵六");
        // Row 1's picture button is answered with request code 1004 and a picked file. The end of
        // the test expects two paths with "/upload/a.png" still first, so the pick adds the second
        // one.
        answer(a, row(a.<RecyclerView>findViewById(R.id.rv_pic), 1).findViewById(R.id.iv_goods_pic), 1004, picked("zz.jpg"));
        click(a, R.id.tv_queding);
        assertTrue(a.isFinishing());
        // Confirming the edit also finishes the view screen, not only the edit screen.
        assertTrue(z.isFinishing());
        assertEquals("赵六", shop().get("shopContact"));
        String[] pics = shop().get("ziZhiPics").toString().split(",");
        assertEquals("/upload/a.png", pics[0]);
        assertEquals(2, pics.length);
    }

    @Test
    public void removedPictureIsSaved() {
        // Two pictures are stored first, so removing row 1 should leave only "/upload/a.png".
        shop().put("ziZhiPics", "/upload/a.png,/upload/b.png");
        XiuGaiZiZhiActivity a = edit(start(ZiZhiOfStoreActivity.class, "shopId", shopId));
        row(a.<RecyclerView>findViewById(R.id.rv_pic), 1).findViewById(R.id.iv_remove).performClick();
        click(a, R.id.tv_queding);
        assertTrue(a.isFinishing());
        assertEquals("/upload/a.png", shop().get("ziZhiPics"));
    }

    @Test
    public void inputChecks() {
        XiuGaiZiZhiActivity a = edit(start(ZiZhiOfStoreActivity.class, "shopId", shopId));
        // Each field is filled again before the next one is emptied, so each toast comes from its
        // own check: name, then contact, then phone.
        type(a, R.id.et_store_name, "");
        click(a, R.id.tv_queding);
        toast("请输入店铺名称");
        type(a, R.id.et_store_name, "店");
        type(a, R.id.et_store_person, "");
        click(a, R.id.tv_queding);
        toast("请输入联系人");
        type(a, R.id.et_store_person, "赵");
        type(a, R.id.et_store_number, "");
        click(a, R.id.tv_queding);
        toast("请输入联系电话");
    }
}
