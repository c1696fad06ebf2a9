/*
 * Tests a merchant's ad slot application. Validation messages appear in order while the slot,
 * days, picture and payment method are filled in, and ten days at the second slot cost 200. An
 * unpaid application is saved with one method, then paid from the balance through the password
 * keypad. A second test picks the days before the slot and checks that the price and title still
 * come through.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.utils.CipherUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ApplyGuangGaoActivityTest extends MerchantTest {

    private static void pickTheSecondSlot(ApplyGuangGaoActivity a) {
        // Opens the slot picker for a result.
        click(a, R.id.rl_location);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Starts GetGGListActivity directly, taps its second row, and passes the picker's result
        // intent back with result code 291.
        GetGGListActivity g = start(GetGGListActivity.class);
        row(g.<RecyclerView>findViewById(R.id.get_ad_rv), 1).findViewById(R.id.item_goods_popu_tv).performClick();
        shadowOf(a).receiveResult(pick.intent, 291, shadowOf(g).getResultIntent());
    }

    @Test
    public void applyForAnAdSlotAndPayUnpaid() {
        ApplyGuangGaoActivity a = start(ApplyGuangGaoActivity.class, "shopId", shopId);
        click(a, R.id.button);
        toast("请选择广告位置");
        pickTheSecondSlot(a);
        assertEquals("首页中部广告", text(a, R.id.location_tv2));
        type(a, R.id.et_tv_guanggao_name, "开业大酬宾");
        click(a, R.id.button);
        toast("请选择广告时间");
        click(a, R.id.tv_time10);
        // Ten days at the chosen slot give 200.0.
        assertEquals("200.0", text(a, R.id.tv_zongjine));
        click(a, R.id.button);
        toast("请上传广告图片");
        // Answers the first picture cell's request 1004 with a picked ad.jpg.
        answer(a, row(a.<RecyclerView>findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_goods_pic), 1004, picked("ad.jpg"));
        type(a, R.id.et_lianxiren, "王五");
        type(a, R.id.et_email, "w@x.cn");
        type(a, R.id.et_phone, "13600000000");
        click(a, R.id.button);
        toast("请选择支付方式");
        click(a, R.id.ad_alipay_rela);
        click(a, R.id.button);
        // The first saved application is unpaid: price 200.00, payState 0, adLong 10.
        Map<String, Object> ad = rows("adApplies", "shopId", shopId).get(0);
        assertEquals("200.00", ad.get("adPrice"));
        assertEquals("0", ad.get("payState"));
        assertEquals("10", ad.get("adLong"));
        // Gives the member the MD5 of 123456 as pay password and a balance of 300.00 before
        // paying.
        Map<String, Object> me = server.store.row("members", "id", login.getUserid());
        me.put("payPassword", CipherUtils.getMD5Str("123456"));
        me.put("balance", "300.00");
        click(a, R.id.ad_yue_rela);
        click(a, R.id.button);
        ViewGroup keys = ShadowDialog.getLatestDialog().findViewById(R.id.gl_pay_keys);
        // Each digit is entered by clicking the keypad button whose label matches it.
        for (char c : "123456".toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) if (((Button) keys.getChildAt(i)).getText().toString().equals(c + "")) keys.getChildAt(i).performClick();
        }
        settle();
        // 300.00 minus the 200.00 price leaves 100.00.
        assertEquals("100.00", me.get("balance"));
        // The paid application is the shop's second row.
        assertEquals("1", rows("adApplies", "shopId", shopId).get(1).get("payState"));
    }

    @Test
    public void daysPickedBeforeTheSlotAndTheTypedAdName() {
        ApplyGuangGaoActivity a = start(ApplyGuangGaoActivity.class, "shopId", shopId);
        click(a, R.id.tv_time10);
        pickTheSecondSlot(a);
        // Days picked before the slot still give 200.0 once the slot is set.
        assertEquals("200.0", text(a, R.id.tv_zongjine));
        type(a, R.id.et_tv_guanggao_name, "开业大酬宾");
        answer(a, row(a.<RecyclerView>findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_goods_pic), 1004, picked("ad.jpg"));
        type(a, R.id.et_lianxiren, "王五");
        type(a, R.id.et_email, "w@x.cn");
        type(a, R.id.et_phone, "13600000000");
        click(a, R.id.ad_alipay_rela);
        click(a, R.id.button);
        Map<String, Object> ad = rows("adApplies", "shopId", shopId).get(0);
        assertEquals("200.00", ad.get("adPrice"));
        // The name typed after the slot is saved as adTitle.
        assertEquals("开业大酬宾", ad.get("adTitle"));
    }
}
