/*
 * Tests the merchant's help-campaign management. It covers the list's end and delete actions, the
 * tab pager showing its lists again after swapping pages, and the add form's checks. Campaigns are
 * inserted straight into helpActors for the test shop. The add form gets its goods from
 * ZhuLiGoodsDataActivity, whose result is fed back with receiveResult.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZhuLiManageActivityTest extends MerchantTest {

    @Test
    public void listEndAndDeleteZhuli() {
        // A past start and a far-future end make the row read as started.
        Map<String, Object> h = insert("helpActors", "actorId", "h" + System.nanoTime(), "shopId", shopId, "goodsName", "助力饭",
                "actorPic", "/upload/z.png", "startTime", "2020-01-01 00:00:00", "endTime", "2099-01-01 00:00:00");
        ZhuLiManageActivity a = start(ZhuLiManageActivity.class, "shopId", shopId);
        RecyclerView rv = a.findViewById(R.id.rv_zlmanage_all);
        assertEquals("已开始", rowText(rv, 0, R.id.tv_status));
        row(rv, 0).findViewById(R.id.tv_jieshu_zhuli).performClick();
        // Ending is checked without answering any dialog, unlike delete; settle() runs pending
        // work before the toast and the ended flag are read.
        settle();
        toast("已成功结束助力");
        assertEquals("1", h.get("ended"));
        row(rv, 0).findViewById(R.id.tv_shanchu).performClick();
        confirm(R.id.btn_ok);
        toast("删除成功");
        assertEquals(0, rows("helpActors", "shopId", shopId).size());
    }

    @Test
    public void tabsShowTheirListAgainAfterSwipingBack() {
        // This campaign's end is already past, and the test expects it in both tab 0 and tab 2.
        insert("helpActors", "actorId", "h" + System.nanoTime(), "shopId", shopId, "goodsName", "助力饭", "actorPic", "/upload/z.png",
                "startTime", "2020-01-01 00:00:00", "endTime", "2020-02-01 00:00:00");
        ViewPager vp = start(ZhuLiManageActivity.class, "shopId", shopId).findViewById(R.id.vp_base_pager);
        // Jumping between pages 2 and 0 without smooth scrolling skips past the pager's kept
        // neighbours, so a page's fragment can be rebuilt on each visit; the row must show every
        // time.
        for (int tab : new int[]{2, 0, 2, 0}) {
            vp.setCurrentItem(tab, false);
            settle();
            RecyclerView rv = ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_zlmanage_all);
            assertEquals("助力饭", rowText(rv, 0, R.id.tv_shangpin_name));
        }
    }

    @Test
    public void addZhuliWithItsChecks() {
        // The goods stock of 5 is the cap for the campaign stock below.
        goods("助力饭", 5, "1");
        AddZhuLiActivity a = start(AddZhuLiActivity.class, "shopId", shopId);
        click(a, R.id.tv_queding);
        toast("请选择助力商品");
        click(a, R.id.rl_goods);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ZhuLiGoodsDataActivity g = start(ZhuLiGoodsDataActivity.class, "shopId", shopId);
        row(g.<RecyclerView>findViewById(R.id.rv_zhuli_goodsdata), 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(g).getResultIntent());
        assertEquals("助力饭", text(a, R.id.tv_goods_name));
        type(a, R.id.et_price, "1");
        type(a, R.id.et_person_num, "10");
        type(a, R.id.et_kucun, "9");
        // With a stock of 9 over 5, the too-large toast comes before any date or picture check.
        click(a, R.id.tv_queding);
        toast("不能大于库存数量");
        type(a, R.id.et_kucun, "3");
        click(a, R.id.rl_start);
        date(2030, 3, 1);
        click(a, R.id.rl_end);
        date(2030, 2, 1);
        type(a, R.id.et_shuoming, "找好友助力");
        click(a, R.id.tv_queding);
        // An end day before the start day is refused, and the picture is checked only after the
        // dates pass.
        toast("结束时间不能早于开始时间");
        click(a, R.id.rl_end);
        date(2030, 3, 31);
        click(a, R.id.tv_queding);
        toast("请上传活动图片");
        // The picture comes from answering the first cell of the picture list with request code
        // 1004.
        answer(a, row(a.<RecyclerView>findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_goods_pic), 1004, picked("zl.jpg"));
        click(a, R.id.tv_queding);
        toast("添加成功");
        assertTrue(a.isFinishing());
        Map<String, Object> h = rows("helpActors", "shopId", shopId).get(0);
        // The chosen end day is stored with the time 23:59:59.
        assertEquals("2030-03-31 23:59:59", h.get("endTime"));
        assertTrue(h.get("actorPic").toString().endsWith(".jpg"));
    }

    @Test
    public void stockThatIsNotAWholeNumber() {
        AddZhuLiActivity a = start(AddZhuLiActivity.class, "shopId", shopId);
        click(a, R.id.rl_goods);
        // Goods data is given straight as a result intent with stock 5; a fractional stock of 2.5,
        // though below 5, gets the same too-large toast.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("goodsId", "1").putExtra("goodsCount", "5").putExtra("goodsName", "助力饭"));
        type(a, R.id.et_price, "1");
        type(a, R.id.et_person_num, "10");
        type(a, R.id.et_kucun, "2.5");
        click(a, R.id.tv_queding);
        toast("不能大于库存数量");
    }
}
