/*
 * Robolectric tests of the message fragments, each hosted in a plain FragmentActivity. The notices
 * tab lists a shop's review notice, the customer-service tab lists the platform's two agents, and
 * a system-message row built from JSON shows its text.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.MerchantTest;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.SysMsgAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.SysMessageBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TZMessageFragmentTest extends MerchantTest {

    @Test
    public void showsTheShopsNotices() {
        // The shop id goes on the host activity's intent, where the notices fragment is expected
        // to find it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("shopId", shopId)).setup().get();
        // commitNow attaches the fragment at once, so its view exists before settle waits for the
        // request.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TZMessageFragment()).commitNow();
        settle();
        RecyclerView rv = host.findViewById(R.id.sl_tzmessage);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.tv_msg)).getText().toString().endsWith("已通过审核"));
    }

    @Test
    public void customerServiceTabListsThePlatformsAgents() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KFMessageFragment()).commitNow();
        settle();
        // The platform has two agents, and 平台客服小快 comes first.
        RecyclerView rv = host.findViewById(R.id.sl_kfmessage);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("平台客服小快", rowText(rv, 0, R.id.tv_kefu_name));
    }

    @Test
    public void systemMessageRowShowsItsText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        SysMsgAdapter adapter = new SysMsgAdapter(host);
        rv.setAdapter(adapter);
        // Gson fills a SysMessageBean from the JSON, and its data list is handed to the adapter
        // like a server answer would be.
        adapter.setNewData(new Gson().fromJson("{\"data\":[{\"msg\":\"店铺已通过审核\",\"senderName\":\"平台\"}]}",
                SysMessageBean.class).getData());
        assertEquals("店铺已通过审核", rowText(rv, 0, R.id.tv_msg));
    }
}
