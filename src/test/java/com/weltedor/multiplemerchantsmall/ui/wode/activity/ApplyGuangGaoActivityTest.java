package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ApplyGuangGaoActivityTest extends MerchantTest {

    @Test
    public void applyForAnAdSlotAndPayUnpaid() {
        ApplyGuangGaoActivity a = start(ApplyGuangGaoActivity.class, "shopId", shopId);
        click(a, R.id.button);
        toast("请选择广告位置");
        click(a, R.id.rl_location);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        GetGGListActivity g = start(GetGGListActivity.class);
        row(g.<RecyclerView>findViewById(R.id.get_ad_rv), 1).findViewById(R.id.item_goods_popu_tv).performClick();
        shadowOf(a).receiveResult(pick.intent, 291, shadowOf(g).getResultIntent());
        assertEquals("首页中部广告", text(a, R.id.location_tv2));
        type(a, R.id.et_tv_guanggao_name, "开业大酬宾");
        click(a, R.id.button);
        toast("请选择广告时间");
        click(a, R.id.tv_time10);
        assertEquals("200.0", text(a, R.id.tv_zongjine));
        click(a, R.id.button);
        toast("请上传广告图片");
        answer(a, row(a.<RecyclerView>findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_goods_pic), 1004, picked("ad.jpg"));
        type(a, R.id.et_lianxiren, "王五");
        type(a, R.id.et_email, "w@x.cn");
        type(a, R.id.et_phone, "13600000000");
        click(a, R.id.button);
        toast("请选择支付方式");
        click(a, R.id.ad_alipay_rela);
        click(a, R.id.button);
        Map<String, Object> ad = rows("adApplies", "shopId", shopId).get(0);
        assertEquals("200.00", ad.get("adPrice"));
        assertEquals("0", ad.get("payState"));
        assertEquals("10", ad.get("adLong"));
    }
}
