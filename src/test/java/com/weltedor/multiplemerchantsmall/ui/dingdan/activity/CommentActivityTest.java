/*
 * Checks the per-goods rating screen. open turns a store order map into an OrderListBean.DataBean
 * through a Gson round trip and passes it as the "orderGoodsListBean" extra. The test gives the
 * order a second goods line and checks that empty content is refused. It then fills both rows,
 * presses item_commet_comment3_ll on the second row, and attaches one picked photo to the first.
 * It expects two comment rows, order state "6", and a refusal when the same order is rated again.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.OrdersTest;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentActivityTest extends OrdersTest {
    /** opened as the list's 去评价 opens it, with the order */
    static CommentActivity open(Map<String, Object> o) {
        // Writing the map as JSON and reading it back as DataBean fills the bean fields whose
        // names match the map's keys.
        OrderListBean.DataBean d = new Gson().fromJson(new Gson().toJson(o), OrderListBean.DataBean.class);
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("orderGoodsListBean", d)).setup().get();
        settle();
        return a;
    }

    static View row(CommentActivity a, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // this call would then throw NullPointerException.
        return a.rvComment.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ratesEachGoodsWithPhotos() throws Exception {
        Map<String, Object> o = order(loginNewMember(), 5, "1");
        // A LinkedHashMap copy of the first goods entry, so the original stays intact; only
        // goodsId changes, to "2".
        Map<String, Object> g = new LinkedHashMap<>((Map<String, Object>) ((List<?>) o.get("orderGoods")).get(0));
        g.put("goodsId", "2");
        ((List<Object>) o.get("orderGoods")).add(g);
        CommentActivity a = open(o);
        // Publishing with both content fields empty is refused with "请填写评价内容".
        click(a, R.id.tv_fabu);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        ((EditText) row(a, 0, R.id.item_commet_content)).setText("很好");
        ((EditText) row(a, 1, R.id.item_commet_content)).setText("一般");
        // After this press the second goods is saved with avgScore 1, while the untouched first
        // row is saved with 5.
        row(a, 1, R.id.item_commet_comment3_ll).performClick();
        settle();
        RecyclerView pics = (RecyclerView) row(a, 0, R.id.item_commet_pic_rv);
        // The first cell of row 0's picture list starts the image picker for a result.
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_activity_feedback).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        File photo = File.createTempFile("photo", ".jpg");
        // Gives the temporary photo three bytes of content before its path is handed back.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers the picker request with ImagePicker's result code and a one-item list, as the
        // picker library would.
        shadowOf(a).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        settle();
        click(a, R.id.tv_fabu);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("6", o.get("state"));
        // One comment row per goods line, in goods order: index 0 carries the photo, index 1 the
        // text "一般".
        List<Map<String, Object>> comments = server.store.rows("comments", "orderId", o.get("orderId"));
        assertEquals(2, comments.size());
        assertEquals(5L, comments.get(0).get("avgScore"));
        assertEquals(1, ((List<?>) comments.get(0).get("pics")).size());
        assertEquals("一般", comments.get(1).get("comment"));
        assertEquals(1L, comments.get(1).get("avgScore"));
        // The store is static and outlives this test, so the rows added here are removed.
        server.store.t("comments").removeAll(comments);

        // rated already
        a = open(o);
        ((EditText) row(a, 0, R.id.item_commet_content)).setText("再评");
        ((EditText) row(a, 1, R.id.item_commet_content)).setText("再评");
        click(a, R.id.tv_fabu);
        assertEquals("订单不是待评价状态", ShadowToast.getTextOfLatestToast());
    }
}
