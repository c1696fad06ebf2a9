package com.weltedor.multiplemerchantsmall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ShopApi;

/** Merchant-side tests: a member with an approved shop, its goods and orders in the stand-in, and screen helpers. */
public abstract class MerchantTest extends AppTest {
    protected LoginModle login;
    protected String shopId;

    @Before
    public void openShop() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        login = loginNewMember();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("memberId", login.getUserid());
        a.put("applyState", "2");
        a.put("shopName", "小店" + login.getUserid());
        a.put("isPlatSend", "2");
        a.put("isZiti", "1");
        a.put("shopPhone", "057100000000");
        a.put("trade", "餐饮");
        a.put("shopSimpleAddress", "文三路");
        a.put("shopAddress", "1号");
        a.put("shopLocation", "120.1,30.2");
        a.put("merchantName", "王五");
        a.put("merchantTel", "13600000000");
        a.put("shopPicPath", "/upload/a.png");
        synchronized (server.store) {
            server.store.insert("shopApplies", a);
            shopId = String.valueOf(ShopApi.review(server.store, login.getUserid(), true).get("shopId"));
        }
    }

    protected Map<String, Object> shop() {
        return server.store.row("shops", "shopId", shopId);
    }

    protected Map<String, Object> goods(String name, int count, String state) {
        Map<String, Object> g = new LinkedHashMap<>();
        synchronized (server.store) {
            g.put("goodsId", String.valueOf(System.nanoTime() % 1000000000L));
            g.put("shopId", shopId);
            g.put("goodsName", name);
            g.put("goodsPrice", "10.00");
            g.put("goodsNum", String.valueOf(count));
            g.put("mainPic", "/upload/g.png");
            g.put("goodsState", state);
            return server.store.insert("goods", g);
        }
    }

    /** an order row in the shape the merchant screens read (see ShopApi ORDER STATES) */
    protected Map<String, Object> order(String state, String type) {
        Map<String, Object> o = new LinkedHashMap<>();
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("goodsId", "1");
        line.put("goodsPic", "/upload/g.png");
        line.put("goodsName", "招牌饭");
        line.put("goodsSpec", "大份");
        line.put("goodsPrice", "20.00");
        line.put("goodsNum", "2");
        synchronized (server.store) {
            o.put("orderId", server.store.nextId("orders"));
            o.put("id", o.get("orderId"));
            o.put("orderNo", "NO" + System.nanoTime());
            o.put("memberId", "1");
            o.put("memberName", "买家");
            o.put("shopId", shopId);
            o.put("orderType", type);
            o.put("state", state);
            o.put("orderTime", ShopApi.now());
            o.put("payTime", ShopApi.now());
            o.put("goodsTotalNum", "2");
            o.put("orderPrice", "45.00");
            o.put("sendPrice", "5.00");
            o.put("receiver", "张三");
            o.put("telephone", "13700000000");
            o.put("address", "西湖区文三路1号");
            o.put("checkCode", "C" + o.get("orderId"));
            o.put("orderGoods", new ArrayList<>(Arrays.asList(line)));
            return server.store.insert("orders", o);
        }
    }

    protected static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        return a;
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the text was toasted since the last check (screens of other tests may toast later ones) */
    protected static void toast(String text) {
        org.junit.Assert.assertTrue("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** presses the confirm button of the latest confirm dialog (DialogUitl or dialog_delete_address) */
    protected static void confirm(int buttonId) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(buttonId).performClick();
        settle();
    }

    /** the picture picker's answer: the files as picked items */
    protected static Intent picked(String... names) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String n : names) {
            File f = new File(System.getProperty("java.io.tmpdir"), n);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ImageItem it = new ImageItem();
            it.path = f.getPath();
            it.name = n;
            items.add(it);
        }
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    /** clicks a view that starts a picker for a result, and answers it with the result code and data */
    protected static void answer(Activity a, View v, int resultCode, Intent data) {
        v.performClick();
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult r = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(a).receiveResult(r.intent, resultCode, data);
        settle();
    }

    /** picks a date in the latest date dialog */
    protected static void date(int y, int m, int d) {
        android.app.DatePickerDialog dd = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        dd.updateDate(y, m - 1, d);
        dd.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    protected static View row(android.support.v7.widget.RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    protected static List<Map<String, Object>> rows(String table, String field, Object value) {
        synchronized (server.store) {
            return server.store.rows(table, field, value);
        }
    }
}
