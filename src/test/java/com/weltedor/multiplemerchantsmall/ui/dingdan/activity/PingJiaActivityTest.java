/*
 * Drives the whole-order rating screen, built from an order bean made the same way the list makes
 * it. Empty text is refused. Then the text, the ll_chaping choice, the ivPingfen2 star and one
 * picked photo are sent. The test checks the order's shopStar, a single comment row with avgScore
 * 1 and one picture, and removes that row from the shared store.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.OrdersTest;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PingJiaActivityTest extends OrdersTest {
    @Test
    public void ratesTheWholeOrderWithShopStarsAndPhotos() throws Exception {
        Map<String, Object> o = order(loginNewMember(), 5, "1");
        // The Gson round trip turns the store map into the DataBean the screen expects in
        // "orderGoodsListBean".
        OrderListBean.DataBean d = new Gson().fromJson(new Gson().toJson(o), OrderListBean.DataBean.class);
        PingJiaActivity a = Robolectric.buildActivity(PingJiaActivity.class, new Intent().putExtra("orderGoodsListBean", d)).setup().get();
        // Publishing before any text is entered is refused with "请填写评价内容".
        click(a, R.id.tv_fabu);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        a.etPingjia.setText("送得太慢");
        // With ll_chaping pressed and the second star chosen, the saved comment has avgScore 1 and
        // the order gets shopStar "2".
        click(a, R.id.ll_chaping);
        a.ivPingfen2.performClick();
        RecyclerView pics = a.findViewById(R.id.rv_pic);
        // Clicking the first picture cell starts the picker for a result; that request is answered
        // a few lines down.
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_goods_pic).performClick();
        ImageItem item = new ImageItem();
        // The temporary file stays empty; only its path goes back through the picker result.
        item.path = File.createTempFile("photo", ".jpg").getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        click(a, R.id.tv_fabu);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", o.get("shopStar"));
        Map<String, Object> c = server.store.row("comments", "orderId", o.get("orderId"));
        assertEquals("送得太慢", c.get("comment"));
        assertEquals(1L, c.get("avgScore"));
        assertEquals(1, ((List<?>) c.get("pics")).size());
        // The comment row is removed so the static store does not carry it into later tests.
        server.store.t("comments").remove(c);
    }
}
