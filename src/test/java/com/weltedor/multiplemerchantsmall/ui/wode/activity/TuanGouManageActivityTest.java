/*
 * Exercises the merchant's group-buy and seckill management lists and the group-buy add form.
 * actor() seeds rows straight into teamActors, where type 2 is listed as a group buy and type 1 as
 * a seckill. Tests click row buttons, answer confirm dialogs, then check both the table and the
 * adapter. Two tests seed 22 rows and scroll, so paging has to fetch three pages.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TuanGouActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TuanGouBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TuanGouManageActivityTest extends MerchantTest {

    /**
     * Inserts a running activity for the test shop with a nanoTime-based id, a past start and a
     * far-future end. Tests read and change the returned map directly, as the later ended check
     * and the goodsId puts rely on.
     */
    private Map<String, Object> actor(String type) {
        return insert("teamActors", "actorId", "t" + System.nanoTime(), "shopId", shopId, "actorType", type, "goodsName", "团购饭",
                "actorPrice", "8", "startTime", "2020-01-01 00:00:00", "endTime", "2099-01-01 00:00:00");
    }

    /** scrolls to rows 10 and 20, so load-more asks for pages 2 and 3; the rows the adapter then holds */
    private static int scrollThroughThreePages(RecyclerView rv) {
        // row() makes the view at each position exist so load-more fires, and settle() waits for
        // that page before the next scroll; pages of 10, 10 and 2 give 22 rows.
        for (int p = 10; p <= 20; p += 10) {
            rv.scrollToPosition(p);
            row(rv, p);
            settle();
        }
        // getData() counts only the loaded rows; the adapter's item count can also include its
        // load-more view.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    @Test
    public void listEndAndDeleteGroupBuys() {
        Map<String, Object> t = actor("2");
        TuanGouManageActivity a = start(TuanGouManageActivity.class, "shopId", shopId);
        RecyclerView rv = a.findViewById(R.id.tuangou_rv_list);
        assertEquals("团购已开始", rowText(rv, 0, R.id.iv_team_goods_state));
        settle();
        // Ending needs the dialog's positive button. Afterwards the row's ended flag is 1 and the
        // same row's label switches to ended.
        row(rv, 0).findViewById(R.id.tv_team_over).performClick();
        confirm(R.id.btn_ios_pos);
        toast("活动已结束");
        assertEquals("1", t.get("ended"));
        assertEquals("团购已结束", rowText(rv, 0, R.id.iv_team_goods_state));
        // Delete removes the row from both the table and the adapter, leaving the list empty.
        row(rv, 0).findViewById(R.id.tv_team_del).performClick();
        confirm(R.id.btn_ios_pos);
        toast("删除成功");
        assertEquals(0, rows("teamActors", "shopId", shopId).size());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void republishKeepsTheGoodsAndTakesNewStock() {
        // Links the group buy to a goods item with stock 5 and gives it its own count, limit and
        // description, so republishing has a goods to carry over.
        Map<String, Object> g = goods("团购饭", 5, "1");
        Map<String, Object> t = actor("2");
        t.put("goodsId", g.get("goodsId"));
        t.put("goodsCount", "3");
        t.put("limitNum", "1");
        t.put("actorDesc", "好吃");
        TuanGouManageActivity m = start(TuanGouManageActivity.class, "shopId", shopId);
        row(m.findViewById(R.id.tuangou_rv_list), 0).findViewById(R.id.tv_team_push).performClick();
        // The republish intent is replayed into a real add screen. A stock of 4 stays because it
        // is within the goods stock of 5, and saving adds a second row for the same goods instead
        // of replacing the first.
        AddTuanGouActivity a = Robolectric.buildActivity(AddTuanGouActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        type(a, R.id.et_kucun, "4");
        assertEquals("4", text(a, R.id.et_kucun));
        click(a, R.id.tv_queding);
        toast("添加成功");
        assertEquals(2, rows("teamActors", "goodsId", g.get("goodsId")).size());
    }

    @Test
    public void groupBuysLoadEveryPage() {
        for (int i = 0; i < 22; i++) actor("2");
        RecyclerView rv = start(TuanGouManageActivity.class, "shopId", shopId).findViewById(R.id.tuangou_rv_list);
        assertEquals(22, scrollThroughThreePages(rv));
    }

    @Test
    public void listSeckills() {
        actor("1");
        MiaoShaManageActivity a = start(MiaoShaManageActivity.class, "shopId", shopId);
        RecyclerView rv = a.findViewById(R.id.miaosha_rv_list);
        // A running seckill shows the in-progress state and hides its delete button.
        assertEquals("活动中", rowText(rv, 0, R.id.tv_state));
        assertEquals(android.view.View.GONE, row(rv, 0).findViewById(R.id.tv_delete_second).getVisibility());
    }

    @Test
    public void seckillsLoadEveryPage() {
        for (int i = 0; i < 22; i++) actor("1");
        RecyclerView rv = start(MiaoShaManageActivity.class, "shopId", shopId).findViewById(R.id.miaosha_rv_list);
        assertEquals(22, scrollThroughThreePages(rv));
    }

    @Test
    public void addGroupBuyWithItsChecks() {
        Map<String, Object> g = goods("团购饭", 5, "1");
        AddTuanGouActivity a = start(AddTuanGouActivity.class, "type", "2", "shopId", shopId);
        // The checks run goods first, then start time, and the end-time row is refused until a
        // start exists.
        click(a, R.id.tv_queding);
        toast("请选择商品");
        click(a, R.id.team_goods_rela);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The goods picker is started on its own, and its result code 289 and result intent are
        // fed back to the form's pending request.
        SelelctGoodsListActivity s = start(SelelctGoodsListActivity.class, "shopId", shopId);
        row(s.<RecyclerView>findViewById(R.id.select_goods_rv), 0).findViewById(R.id.item_goods_popu_tv).performClick();
        assertEquals(289, shadowOf(s).getResultCode());
        shadowOf(a).receiveResult(pick.intent, 289, shadowOf(s).getResultIntent());
        assertEquals("团购饭", text(a, R.id.et_shangpin));
        type(a, R.id.et_shangpin_jine, "8");
        click(a, R.id.tv_queding);
        toast("请选择开始时间");
        click(a, R.id.rl_end);
        toast("请先选择开始时间");
        click(a, R.id.rl_start);
        // Clicking the start row fills in the current time in yyyy-MM-dd HH:mm:ss form.
        assertTrue(text(a, R.id.tv_start_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        type(a, R.id.tv_end_time, "2099-01-01 00:00:00");
        // Typing 9 over the goods stock of 5 toasts at once, without a submit, and resets the
        // field to 5.
        type(a, R.id.et_kucun, "9");
        toast("不能大于库存数量");
        assertEquals("5", text(a, R.id.et_kucun));
        click(a, R.id.tv_queding);
        toast("请填写团购数量");
        type(a, R.id.et_shuliang, "2");
        type(a, R.id.et_shuoming, "好吃");
        click(a, R.id.tv_queding);
        toast("添加成功");
        assertTrue(a.isFinishing());
        Map<String, Object> t = rows("teamActors", "goodsId", g.get("goodsId")).get(0);
        assertEquals("2", t.get("actorType"));
        // The plain description is stored wrapped in a paragraph tag.
        assertEquals("<p>好吃</p>", t.get("actorDesc"));

        // the shoppers of the shop's city see it
        login.setMyCity("湖州市");
        // The changed city is saved through MyApplication before the shopper list starts, and the
        // new group buy is expected as its first row.
        MyApplication.saveLogin(login);
        RecyclerView list = start(TuanGouActivity.class).findViewById(R.id.rv_base_list);
        assertEquals("团购饭", ((TuanGouBean.DataBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getGoodsName());
    }
}
