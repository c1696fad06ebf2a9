/*
 * Tests the shop application form. Images are supplied by faking the picker's answer, and the map
 * screen's answer supplies the address, coordinates and city. A successful submit writes a
 * shopApplies row for the member and sets the member's shop state, which ShopApi.review then moves
 * on. The refusal test walks the checks in the order the form applies them.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.weltedor.multiplemerchantsmall.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import server.ShopApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShangJiaRuZhuActivityTest extends MerchantTest {

    /**
     * The screen under test, set by open(); pick() and fill() use it, so open() has to run first.
     */
    private ShangJiaRuZhuActivity a;

    /**
     * Clicks the picture cell in the first row of the given image list, then answers the picker it
     * launched with request code 1004 and the named files. settle() runs pending work so the next
     * step sees the result.
     */
    private void pick(int rv, String... files) {
        row(a.<RecyclerView>findViewById(rv), 0).findViewById(R.id.iv_goods_pic).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(r.intent, 1004, picked(files));
        settle();
    }

    private void fill() {
        pick(R.id.rv_dianpu, "shop.jpg");
        pick(R.id.rv_yyzz, "licence.png");
        // The ID list takes two files, and the submitted application later holds both paths
        // comma-separated, giving two parts on split.
        pick(R.id.rv_sfz, "front.jpg", "back.jpg");
        type(a, R.id.et_dianpu, "好吃小店");
        type(a, R.id.et_dianhua, "057188888888");
        type(a, R.id.et_hangye, "餐饮");
        click(a, R.id.rl_dpdz);
        ShadowActivity.IntentForResult map = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), map.intent.getComponent().getClassName());
        // The map answer uses the extra key loaction as spelled, along with address and city; the
        // city ends up as shopCity.
        shadowOf(a).receiveResult(map.intent, 1004, new Intent().putExtra("address", "文三路1号")
                .putExtra("loaction", "120.1,30.2").putExtra("city", "杭州市"));
        type(a, R.id.et_address, "1楼");
        type(a, R.id.et_xm, "李四");
        type(a, R.id.et_dh, "13600000000");
        type(a, R.id.et_sfz, "11010519491231002X");
        type(a, R.id.et_khm, "李四");
        type(a, R.id.et_kh, "6222020000000000000");
    }

    private void open() {
        // Each call logs in a fresh member and grants the storage, location and phone-state
        // permissions before the activity starts.
        login = loginNewMember();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE");
        a = start(ShangJiaRuZhuActivity.class);
    }

    @Test
    public void applyToOpenAShop() {
        open();
        fill();
        // Turning self-pickup on is what makes the stored isZiti value 1.
        click(a, R.id.tb_zichi_ziti);
        click(a, R.id.btn_queren);
        toast("申请已提交,请等待审核");
        assertTrue(a.isFinishing());
        Map<String, Object> apply = rows("shopApplies", "memberId", login.getUserid()).get(0);
        assertEquals("好吃小店", apply.get("shopName"));
        assertEquals("杭州市", apply.get("shopCity"));
        assertEquals("1", apply.get("isZiti"));
        assertTrue(apply.get("shopPicPath").toString().startsWith("/upload/"));
        assertEquals(2, apply.get("merchantIdentity").toString().split(",").length);
        // Right after submitting, the shop state reads 2; approving the application through
        // ShopApi.review moves it to 4.
        assertEquals("2", ShopApi.memberShopState(server.store, login.getUserid()));
        ShopApi.review(server.store, login.getUserid(), true);
        assertEquals("4", ShopApi.memberShopState(server.store, login.getUserid()));
    }

    @Test
    public void inputChecksAndRefusals() {
        open();
        click(a, R.id.btn_queren);
        toast("请上传店铺头像");
        // A gif gets the unsupported-format toast and leaves the shop image empty, so the next
        // submit still asks for it.
        pick(R.id.rv_dianpu, "shop.gif");
        toast("文件格式不支持");
        click(a, R.id.btn_queren);
        toast("请上传店铺头像");
        fill();
        type(a, R.id.et_dianpu, "");
        click(a, R.id.btn_queren);
        toast("请填写店铺名称");
        type(a, R.id.et_dianpu, "好吃小店");
        // This ID number differs from the accepted one only in its last character, and the card
        // number below differs only in its last digit; each is still refused.
        type(a, R.id.et_sfz, "110105194912310021");
        click(a, R.id.btn_queren);
        toast("请填写正确格式的身份证号码");
        type(a, R.id.et_sfz, "11010519491231002X");
        type(a, R.id.et_kh, "6222020000000000001");
        click(a, R.id.btn_queren);
        toast("请填写正确的银行卡号");
        type(a, R.id.et_kh, "6222020000000000000");
        // Unchecking the agreement box blocks the submit. After rechecking it, the first submit
        // goes through, and an immediate second one is refused because the shop is already under
        // review.
        click(a, R.id.shangjiaruzhu_check);
        click(a, R.id.btn_queren);
        toast("请勾选商家入驻协议");
        click(a, R.id.shangjiaruzhu_check);
        click(a, R.id.btn_queren);
        click(a, R.id.btn_queren);
        toast("店铺审核中");
    }

    @Test
    public void agreementOpensWithItsType() {
        open();
        // The second agreement link passes type 9. Started with that type, the agreement screen
        // shows the contract title and loads HTML containing it into the WebView.
        click(a, R.id.shangjiaruzhu_agree2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("9", next.getStringExtra("type"));
        StoreAgreementActivity s = start(StoreAgreementActivity.class, "type", "9");
        assertEquals("入驻合同", text(s, R.id.center_tv));
        assertTrue(shadowOf((android.webkit.WebView) s.findViewById(R.id.store_agreement_web)).getLastLoadDataWithBaseURL().data.contains("入驻合同"));
    }
}
