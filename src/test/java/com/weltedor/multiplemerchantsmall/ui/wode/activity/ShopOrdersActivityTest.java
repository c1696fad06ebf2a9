package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.activity.ShopOrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShopOrdersActivityTest extends MerchantTest {

    private RecyclerView rv;

    private TextView btn(int row, int id) {
        return row(rv, row).findViewById(id);
    }

    @Test
    public void confirmRefuseAndDeleteOrders() {
        // The list is newest first, so toConfirm is row 0, toRefuse row 1 and done row 2.
        Map<String, Object> done = order("6", "1"), toRefuse = order("2", "1"), toConfirm = order("2", "3");
        ShopOrdersActivity a = start(ShopOrdersActivity.class, "shopId", shopId);
        rv = a.findViewById(R.id.shop_order_rv);
        assertEquals("待确认", btn(0, R.id.shop_order_one_type).getText().toString());
        assertEquals("确认", btn(0, R.id.shop_order_one_btn4).getText().toString());
        btn(0, R.id.shop_order_one_btn4).performClick();
        settle();
        toast("接单成功");
        assertEquals("3", toConfirm.get("state"));
        assertEquals("配送", btn(0, R.id.shop_order_one_btn4).getText().toString());
        // Refusing needs the dialog's positive button and sets state "7".
        btn(1, R.id.shop_order_one_btn3).performClick();
        confirm(R.id.btn_ios_pos);
        toast("已拒单");
        assertEquals("7", toRefuse.get("state"));
        assertEquals("删除订单", btn(2, R.id.shop_order_one_btn4).getText().toString());
        // Deleting a finished order sets shopDeleted to "1" on the record.
        btn(2, R.id.shop_order_one_btn4).performClick();
        confirm(R.id.btn_ios_pos);
        toast("删除成功");
        assertEquals("1", done.get("shopDeleted"));
        btn(0, R.id.shop_order_one_btn4).performClick();
        assertEquals(PeiSongActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        row(rv, 0).findViewById(R.id.shop_order_one_ll).performClick();
        assertEquals(toConfirm.get("orderId"), shadowOf(a).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void newestFirstPickupButtonsAndMoreOnScroll() {
        // Twelve orders in total. The first page shows 11 rows, with the newest at row 0. After
        // scrolling to the end, the adapter reports 13 items.
        for (int i = 0; i < 11; i++) order("6", "1");
        order("3", "2");
        rv = start(ShopOrdersActivity.class, "shopId", shopId).findViewById(R.id.shop_order_rv);
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("待配送", btn(0, R.id.shop_order_one_type).getText().toString());
        // A state "3" order shows only "联系买家". The other three buttons are gone.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.shop_order_one_btnll).getVisibility());
        assertEquals("联系买家", btn(0, R.id.shop_order_one_btn3).getText().toString());
        for (int id : new int[]{R.id.shop_order_one_btn1, R.id.shop_order_one_btn2, R.id.shop_order_one_btn4})
            assertEquals(View.GONE, btn(0, id).getVisibility());
        // A long smooth scroll plus five seconds of main-looper time lets the list reach its end
        // and ask for more. settle then lets that page arrive.
        rv.smoothScrollBy(0, 100000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        settle();
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    @Test
    public void orderDetailAndItsActions() {
        Map<String, Object> o = order("2", "2");
        // The detail screen is asserted to show ￥45.00 with this gift price of 5.00 set.
        o.put("giftPrice", "5.00");
        ShopOrderDetailActivity a = start(ShopOrderDetailActivity.class, "orderId", o.get("orderId").toString(), "orderType", "2", "shopId", shopId);
        assertEquals("待确认", text(a, R.id.shop_detail_order_state));
        assertEquals("张三", text(a, R.id.shop_order_detail_take_name));
        assertEquals("￥45.00", text(a, R.id.shop_order_detail_real_price));
        assertEquals(1, a.<RecyclerView>findViewById(R.id.shop_detail_goods_rv).getAdapter().getItemCount());
        assertEquals("确认", text(a, R.id.shop_order_detail_btn_4));
        // After confirming, the state reads "待配送", btn_4 becomes "联系买家" and btn_3 is hidden.
        click(a, R.id.shop_order_detail_btn_4);
        toast("接单成功");
        assertEquals("待配送", text(a, R.id.shop_detail_order_state));
        assertEquals("联系买家", text(a, R.id.shop_order_detail_btn_4));
        assertEquals(View.GONE, a.findViewById(R.id.shop_order_detail_btn_3).getVisibility());
        Map<String, Object> sent = order("4", "3");
        // With senderId "1" on this order, the top of the detail shows that sender's phone.
        sent.put("senderId", "1");
        ShopOrderDetailActivity s = start(ShopOrderDetailActivity.class, "orderId", sent.get("orderId").toString(), "orderType", "3", "shopId", shopId);
        assertEquals("13900000001", text(s, R.id.shop_detail_top_map_phone));
    }

    @Test
    public void ordersOfTheOwnersSecondShop() {
        // A second shop owned by the same login. Orders of that shop can be confirmed from its own
        // list too.
        String second = "S" + login.getUserid();
        insert("shops", "shopId", second, "shopOwnerId", login.getUserid(), "shopName", "二店", "city", "湖州市");
        Map<String, Object> o = order("2", "3");
        o.put("shopId", second);
        rv = start(ShopOrdersActivity.class, "shopId", second).findViewById(R.id.shop_order_rv);
        btn(0, R.id.shop_order_one_btn4).performClick();
        settle();
        toast("接单成功");
        assertEquals("3", o.get("state"));
    }
}
