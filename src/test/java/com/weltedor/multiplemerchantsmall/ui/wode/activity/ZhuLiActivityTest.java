/*
 * Tests the member side of help-a-friend campaigns: own-campaign listing, the detail's progress
 * text, helping another member, joining, sharing, and claiming the goods once enough friends
 * helped. actor() seeds a campaign needing two helpers. Whether it belongs to the login decides
 * whether the detail refuses help. Screens are chained by starting each next activity with the
 * intent the previous one fired.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.AddressSelectActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.MemberTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** my zhuli activities, detail, help a friend, join, claim the goods */
public class ZhuLiActivityTest extends MemberTest {

    /**
     * Builds a helpActors row through row() that ends an hour from now, so it is still running,
     * then sets the owner. helpGoodsId is the actor id prefixed with hg, so tests can predict it.
     */
    private Map<String, Object> actor(String id, Object memberId) {
        Map<String, Object> a = row("helpActors", "actorId", id, "helpGoodsId", "hg" + id, "shopId", "s1", "goodsName", "电饭煲",
                "actorPrice", "199", "actorPic", "/a.png,/b.png", "personNeed", "2", "helpDesc", "邀请2位好友", "endTime", System.currentTimeMillis() + 3600000L);
        a.put("memberId", memberId);
        return a;
    }

    @Test
    public void listOpensTheDetailWithItsProgress() {
        // The campaign belongs to the login, which is why the detail later refuses self-help.
        actor("a" + login.getUserid(), login.getUserid());
        ZhuLiActivity z = start(ZhuLiActivity.class);
        assertEquals("当前参与人数：0人", text(z, R.id.tv_goods_person));
        assertEquals("￥199", text(z, R.id.tv_goods_price));
        ((RecyclerView) z.findViewById(R.id.rv_zhuli_list)).getChildAt(0).performClick();
        Intent i = next(z);
        ZhuLiDetailsActivity d = start(ZhuLiDetailsActivity.class, i);
        // With 0 of 2 helpers the progress reads 0%, and the text asks for 2 more.
        assertEquals("0%", text(d, R.id.tv_jindu));
        assertEquals("￥199", text(d, R.id.tv_jine));
        assertEquals("—已获得0个人助力,还需邀请2个人助力—", text(d, R.id.tv_zhuli_person));
        click(d, R.id.tv_zhuli);
        assertEquals("不能给自己助力", toast());
        click(d, R.id.tv_des);
        // The description row passes helpDesc on as the jieshao extra.
        assertEquals("邀请2位好友", next(d).getStringExtra("jieshao"));
    }

    @Test
    public void helpingAFriendAndJoining() {
        String id = "f" + login.getUserid();
        // Owned by member 1, so the login may help once: a helpRecords row is added, and a second
        // try is refused.
        actor(id, "1");
        ZhuLiDetailsActivity d = start(ZhuLiDetailsActivity.class, new Intent().putExtra("actorId", id));
        click(d, R.id.tv_zhuli);
        assertEquals("助力成功", toast());
        assertEquals(1, server.store.rows("helpRecords", "actorId", id).size());
        click(d, R.id.tv_zhuli);
        assertEquals("您已经助力过了", toast());

        // Joining is confirmed through an alert dialog. It then creates the login's own campaign
        // for the same helpGoodsId and opens the shop detail for s1.
        click(d, R.id.tv_zhuli_canyu);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        List<Map<String, Object>> mine = server.store.rows("helpActors", "memberId", login.getUserid());
        assertEquals("hg" + id, mine.get(0).get("helpGoodsId"));
        Intent shop = next(d);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s1", shop.getStringExtra("shopId"));
    }

    @Test
    public void sharesADetailThatDidNotLoad() {
        String id = "gone" + login.getUserid();
        // No row exists for this id, so the detail has nothing to load; the shared URL is still
        // expected to end with helpGoodsId followed by the actor id passed in.
        ZhuLiDetailsActivity d = start(ZhuLiDetailsActivity.class, new Intent().putExtra("actorId", id));
        click(d, R.id.iv_share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_qq));
        assertTrue(ShareAction.shared.get(ShareAction.shared.size() - 1).getMedia().toUrl().endsWith("helpGoodsId=" + id));
    }

    @Test
    public void claimsTheGoodsOnceComplete() {
        String id = "c" + login.getUserid();
        actor(id, login.getUserid());
        // Two help records meet the personNeed of 2, which is when the claim button shows.
        row("helpRecords", "actorId", id);
        row("helpRecords", "actorId", id);
        ZhuLiDetailsActivity d = start(ZhuLiDetailsActivity.class, new Intent().putExtra("actorId", id));
        assertEquals(View.VISIBLE, d.findViewById(R.id.bt_next).getVisibility());
        click(d, R.id.bt_next);
        Intent i = next(d);
        assertEquals("hg" + id, i.getStringExtra("helpGoodsId"));

        ZhuLiTijiaodingdanActivity t = start(ZhuLiTijiaodingdanActivity.class, i);
        click(t, R.id.tv_tijiao);
        // Submitting without an address is refused. The address is then supplied by seeding a
        // memberAddresses row and answering the picker with request code 0x111 and its id.
        assertEquals("请选择收货地址", toast());
        click(t, R.id.ll_shouhuodizhi);
        Intent pick = next(t);
        assertEquals(AddressSelectActivity.class.getName(), pick.getComponent().getClassName());
        row("memberAddresses", "addressId", "ad" + id, "receiver", "李四", "telephone", "13800001111", "address", "幸福路");
        shadowOf(t).receiveResult(pick, 0x111, new Intent().putExtra("addressId", "ad" + id).putExtra("addressRec", "李四"));
        click(t, R.id.tv_tijiao);
        // A successful submit finishes the screen and writes an order carrying the campaign's
        // helpGoodsId.
        assertTrue(t.isFinishing());
        assertEquals("hg" + id, server.store.rows("orders", "memberId", login.getUserid()).get(0).get("helpGoodsId"));
    }
}
