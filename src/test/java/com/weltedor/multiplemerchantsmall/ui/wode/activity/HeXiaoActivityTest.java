/*
 * Walks the consumption-code check: an empty code, verifying before any query, an unknown code,
 * then a real order's code verified once and tried again. A successful verification shows the code
 * as used, sets the order's state to 5 and leaves the shop's money at 45.00.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class HeXiaoActivityTest extends MerchantTest {

    @Test
    public void verifyAConsumptionCode() {
        Map<String, Object> o = order("3", "2");
        HeXiaoActivity a = start(HeXiaoActivity.class, "shopId", shopId);
        click(a, R.id.tv_chaxun);
        toast("请输入消费码");
        // Verifying is refused until a code has been looked up.
        click(a, R.id.btn_hexiao);
        toast("请先查询消费码");
        type(a, R.id.et_check_code, "nope");
        click(a, R.id.tv_chaxun);
        toast("消费码不存在");
        type(a, R.id.et_check_code, o.get("checkCode").toString());
        click(a, R.id.tv_chaxun);
        assertEquals("未使用", text(a, R.id.tv_order_state));
        assertEquals(1, a.<RecyclerView>findViewById(R.id.rv_hexiao).getAdapter().getItemCount());
        click(a, R.id.btn_hexiao);
        assertEquals("已使用", text(a, R.id.tv_order_state));
        assertEquals("5", o.get("state"));
        assertEquals("45.00", shop().get("shopMoney"));
        click(a, R.id.btn_hexiao);
        toast("该消费码已使用");
    }
}
