package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class JiaoYiJiLuShopActivityTest extends MerchantTest {

    @Test
    public void showsWithdrawRecordsByMonth() {
        for (String m : new String[]{"10.00", "20.00"}) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("merchantId", shopId);
            w.put("money", m);
            w.put("status", "提现申请中");
            w.put("applyDate", "2030-05-0" + m.charAt(0) + " 10:00:00");
            server.store.insert("shopWithdraws", w);
        }
        JiaoYiJiLuShopActivity a = start(JiaoYiJiLuShopActivity.class, "type", "2", "merchantId", shopId);
        RecyclerView rv = a.findViewById(R.id.rv_jiaoyi);
        assertEquals("提现记录", text(a, R.id.tv_title));
        assertEquals("2030-05", ((TextView) row(rv, 0).findViewById(R.id.tv_riqi)).getText().toString());
        assertEquals("支出￥30.00", ((TextView) row(rv, 0).findViewById(R.id.tv_zhichu)).getText().toString());
        assertEquals(2, ((RecyclerView) row(rv, 0).findViewById(R.id.item_rv)).getAdapter().getItemCount());
    }
}
