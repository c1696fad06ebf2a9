/*
 * Drives the member's own screens: the address list and editor with the map picker, valid and
 * expired coupons, collected and followed shops, and collected goods. A last test unfollows two
 * shops in a row. Each test seeds rows through row() or direct store inserts, starts screens with
 * start(), and checks both the screen and the store rows.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** addresses, coupons, collected shops, collected goods, followed shops */
public class AddressManageActivityTest extends MemberTest {

    private List<Map<String, Object>> addresses() {
        // Queried again on each call, so it reflects what the screens have saved since the last
        // read.
        return server.store.rows("memberAddresses", "memberId", login.getUserid());
    }

    private static int count(android.app.Activity a, int rv) {
        // Item count of the RecyclerView with the given id.
        return ((RecyclerView) a.findViewById(rv)).getAdapter().getItemCount();
    }

    @Test
    public void addsEditsDefaultsAndDeletesAddresses() {
        AddressManageActivity m = start(AddressManageActivity.class);
        click(m, R.id.btn_add);
        assertEquals(EditAdressActivity.class.getName(), next(m).getComponent().getClassName());
        // The editor is started without extras, so it adds a new address.
        EditAdressActivity e = start(EditAdressActivity.class);
        click(e, R.id.btn_baocun);
        // The checks come in order: receiver name first.
        assertEquals("请输入收货人姓名", toast());
        type(e, R.id.et_receiver, "李四");
        type(e, R.id.et_telephone, "1380000");
        click(e, R.id.btn_baocun);
        // 1380000 has only seven digits, so the phone format is rejected before the address is
        // checked.
        assertEquals("您输入的手机号格式有误", toast());
        type(e, R.id.et_telephone, "13800001111");
        click(e, R.id.btn_baocun);
        assertEquals("请输入收货地址", toast());
        click(e, R.id.et_address);
        // The address field starts the map picker for a result. Its intent starts MapActivity, and
        // the picker's result code and intent are fed back into the editor.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), pick.intent.getComponent().getClassName());
        MapActivity map = start(MapActivity.class, pick.intent);
        click(((RecyclerView) map.findViewById(R.id.rv_activity_map)).getChildAt(0).findViewById(R.id.rl_map_list_item));
        shadowOf(e).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        click(e, R.id.btn_baocun);
        assertEquals("保存成功", toast());
        // The first address saved becomes the default.
        assertEquals("1", addresses().get(0).get("doesDefault"));
        // the address, its place and city come from the map picker, as the home screen's location choice reads them
        assertEquals(shadowOf(map).getResultIntent().getStringExtra("address"), addresses().get(0).get("address"));
        assertTrue(String.valueOf(addresses().get(0).get("location")).matches("[0-9.]+,[0-9.]+"));
        assertEquals("杭州市", addresses().get(0).get("city"));
        // A second address with the known id "x" plus the user id, not default, is inserted
        // directly.
        Map<String, Object> second = row("memberAddresses", "addressId", "x" + login.getUserid(), "receiver", "王五",
                "telephone", "13800002222", "address", "和平街", "doesDefault", "0");

        // Passing addressId and the fields opens the editor on that address.
        EditAdressActivity edit = start(EditAdressActivity.class, new Intent().putExtra("addressId", "x" + login.getUserid())
                .putExtra("receiver", "王五").putExtra("telephone", "13800002222").putExtra("address", "和平街"));
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        type(edit, R.id.et_address, "和平街9号");
        click(edit, R.id.btn_baocun);
        // second is the stored map, so the save shows up in it directly.
        assertEquals("和平街9号", second.get("address"));

        m = start(AddressManageActivity.class);
        assertEquals(2, count(m, R.id.rv_address));
        RecyclerView rv = m.findViewById(R.id.rv_address);
        // Making the second row default clears the flag on the first.
        rv.getChildAt(1).findViewById(R.id.tv_moren_address1).performClick();
        settle();
        assertEquals("1", second.get("doesDefault"));
        assertEquals("0", addresses().get(0).get("doesDefault"));
        rv.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // The delete asks for confirmation; btn_ok confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals(1, addresses().size());
        assertEquals(1, count(m, R.id.rv_address));
    }

    @Test
    public void couponsSplitIntoValidAndExpired() {
        // One coupon ends far in the future, the other ended long ago; only the first is on the
        // valid list.
        row("memberCoupons", "title", "满50减5", "startDate", "2020-01-01", "endDate", "2099-12-31", "preferMoney", "5", "leastConsume", "50", "picUrl", "/a.png", "shopId", "s1");
        row("memberCoupons", "title", "旧券", "startDate", "2020-01-01", "endDate", "2020-02-01", "preferMoney", "3", "leastConsume", "30", "picUrl", "/b.png", "shopId", "s1");
        MyYouHuiQuanActivity a = start(MyYouHuiQuanActivity.class);
        assertEquals(1, count(a, R.id.rv_list));
        // leastConsume 50 is shown as 满￥50可使用.
        assertEquals("满￥50可使用", text(a, R.id.tv_manjian_jine));
        ((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        assertEquals(ShopDetailActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.ll_chakan);
        assertEquals(ShiXiaoQuanActivity.class.getName(), next(a).getComponent().getClassName());
        ShiXiaoQuanActivity s = start(ShiXiaoQuanActivity.class);
        // The expired screen shows the old coupon's leastConsume of 30 with its own label.
        assertEquals("满￥30可用", text(s, R.id.tv_manjian_jine));
    }

    @Test
    public void collectedAndFollowedShopsAndCollectedGoods() {
        // The shop id includes the user id, so each member's shop differs.
        String shop = "shop" + login.getUserid();
        synchronized (server.store) {
            server.store.insert("shops", new java.util.LinkedHashMap<>(Map.of("shopId", shop, "shopName", "好又多", "shopScore", "4.5", "city", "绍兴市")));
            server.store.insert("goods", new java.util.LinkedHashMap<>(Map.of("goodsId", "g" + shop, "shopId", shop, "goodsName", "苹果", "goodsPrice", "9.9")));
        }
        // The member collects the new shop and shop 2; the new shop's name is checked on the first
        // row shown.
        row("shopCollects", "shopId", shop);
        row("shopCollects", "shopId", "2");
        row("shopFocus", "shopId", shop);
        row("goodsCollects", "goodsId", "g" + shop, "goodsType", "1");

        ShouCangActivity sc = start(ShouCangActivity.class);
        assertEquals("好又多", text(sc, R.id.tv_guanzhu_name));
        // Deleting the first collect leaves one row, shop 2, which layout_left then opens.
        click(sc, R.id.delete);
        assertEquals("取消成功", toast());
        assertEquals(1, server.store.rows("shopCollects", "memberId", login.getUserid()).size());
        click(sc, R.id.layout_left);
        assertEquals("2", next(sc).getStringExtra("shopId"));

        GoodsCollectActivity gc = start(GoodsCollectActivity.class);
        assertEquals("苹果", text(gc, R.id.tv_goodsname));
        click(gc, R.id.item_goods_collect_ll);
        Intent i = next(gc);
        assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("g" + shop, i.getStringExtra("goodsId"));

        GuanZhuShopActivity gz = start(GuanZhuShopActivity.class);
        // Only this member follows the new shop, so its follower count is 1.
        assertEquals("关注人数：1", text(gz, R.id.tv_guanzhu_num));
        ((RecyclerView) gz.findViewById(R.id.rv_guanzhu)).getChildAt(0).performClick();
        assertEquals(shop, next(gz).getStringExtra("shopId"));
        click(gz, R.id.tv_quxiao);
        assertEquals("取消成功", toast());
        // After unfollowing its only shop, the list is empty.
        assertEquals(0, count(gz, R.id.rv_guanzhu));
    }

    @Test
    public void unfollowsTwoShopsOneAfterTheOther() {
        row("shopFocus", "shopId", "1");
        row("shopFocus", "shopId", "2");
        row("shopFocus", "shopId", "3");
        GuanZhuShopActivity gz = start(GuanZhuShopActivity.class);
        RecyclerView rv = gz.findViewById(R.id.rv_guanzhu);
        // The first unfollow request starts from row 0.
        rv.getChildAt(0).findViewById(R.id.tv_quxiao).performClick();
        while (HttpUtils.client.dispatcher().runningCallsCount() > 0) Thread.yield();
        rv.getChildAt(1).findViewById(R.id.tv_quxiao).performClick();
        settle();
        // Of three followed shops two are gone; checking the remaining name makes removing the
        // wrong shop fail the test.
        assertEquals(1, count(gz, R.id.rv_guanzhu));
        assertEquals("数码家居馆", text(gz, R.id.tv_guanzhu_name));
    }
}
