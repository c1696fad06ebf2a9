/*
 * Edits the shop-info screen. It checks that current values are loaded, uploads a new picture
 * through a faked picker answer, and saves the name and delivery toggles to the shop row. A second
 * test walks the required-field checks.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.widget.ToggleButton;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class XiuGaiStoreInfoActivityTest extends MerchantTest {

    @Test
    public void editShopInfoAndDeliveryOptions() {
        XiuGaiStoreInfoActivity a = start(XiuGaiStoreInfoActivity.class, "shopId", shopId);
        assertEquals(shop().get("shopName"), text(a, R.id.et_store_name));
        assertTrue(((ToggleButton) a.findViewById(R.id.tb_zichi_ziti)).isChecked());
        answer(a, a.findViewById(R.id.iv_store_pic), 1004, picked("head.png"));
        type(a, R.id.et_store_name, "新店名");
        // Turning self-pickup off stores isZiti as 2, and turning merchant delivery on stores
        // isPlatSend as 1.
        click(a, R.id.tb_zichi_ziti);
        click(a, R.id.tb_shangjia_peisong);
        click(a, R.id.btn_queding);
        toast("修改成功");
        assertTrue(a.isFinishing());
        assertEquals("新店名", shop().get("shopName"));
        assertEquals("2", shop().get("isZiti"));
        assertEquals("1", shop().get("isPlatSend"));
        assertTrue(shop().get("shopPicPath").toString().endsWith(".png"));
    }

    @Test
    public void inputChecks() {
        XiuGaiStoreInfoActivity a = start(XiuGaiStoreInfoActivity.class, "shopId", shopId);
        type(a, R.id.et_store_name, "");
        click(a, R.id.btn_queding);
        // Each later check is reached only once the earlier fields hold text, so every field is
        // refilled before the next one is cleared. The name toast is matched exactly as written.
        toast("请输入店铺名称请");
        type(a, R.id.et_store_name, "店");
        type(a, R.id.et_store_phone, "");
        click(a, R.id.btn_queding);
        toast("请输入店铺联系电话");
        type(a, R.id.et_store_phone, "1");
        type(a, R.id.et_detailaddress, "");
        click(a, R.id.btn_queding);
        toast("请输入店铺详细地址");
    }
}
