/*
 * Before each merchant-side test, sets up a newly logged-in member whose shop application is
 * approved through ShopApi.review, so login and shopId name a real shop in server.store. The Rx IO
 * and main-thread schedulers are made immediate first, so screen subscriptions run on the test
 * thread and settle() only waits for HTTP calls and looper tasks. The helpers insert goods and
 * order rows for that shop, start screens, and drive toasts, dialogs, picker results, date pickers
 * and RecyclerView rows, settling after each action.
 */
package com.weltedor.multiplemerchantsmall;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.ShopApi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant-side tests: a member with an approved shop in the stand-in, its goods and orders, and screen helpers. */
public abstract class MerchantTest extends AppTest {
    /**
     * Filled anew by openShop for each test, together with shopId.
     */
    protected LoginModle login;
    protected String shopId;

    @Before
    public void openShop() {
        // Immediate schedulers make any subscribeOn(io) or observeOn(main) run inline, in call
        // order.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // The reset is needed because RxAndroidPlugins accepts only one schedulers hook and throws
        // on a second registration in the same process.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        login = loginNewMember();
        // The store is shared with the server's request threads, so the insert and the review run
        // under its lock as one step.
        synchronized (server.store) {
            server.store.insert("shopApplies", map("memberId", login.getUserid(), "applyState", "2", "shopName", "小店" + login.getUserid(),
                    "isPlatSend", "2", "isZiti", "1", "shopPhone", "0571", "trade", "餐饮", "shopSimpleAddress", "文三路", "shopAddress", "1号",
                    "shopLocation", "120.1,30.2", "shopCity", "湖州市", "merchantName", "王五", "merchantTel", "136", "shopPicPath", "/upload/a.png"));
            // Reviewing with true turns the applyState row into a shop; the returned map carries
            // the new shopId.
            shopId = String.valueOf(ShopApi.review(server.store, login.getUserid(), true).get("shopId"));
        }
    }

    /**
     * Takes alternating keys and values, keeping their order; map("a", 1, "b", 2) gives {a=1,
     * b=2}. Keys must be Strings, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    protected static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    protected static Map<String, Object> insert(String table, Object... kv) {
        synchronized (server.store) {
            return server.store.insert(table, map(kv));
        }
    }

    protected Map<String, Object> shop() {
        return server.store.row("shops", "shopId", shopId);
    }

    protected Map<String, Object> goods(String name, int count, String state) {
        // The goodsId is nanoTime mod 10^9, so goods made one after another get different ids.
        return insert("goods", "goodsId", String.valueOf(System.nanoTime() % 1000000000L), "shopId", shopId, "goodsName", name,
                "goodsPrice", "10.00", "goodsNum", String.valueOf(count), "mainPic", "/upload/g.png", "goodsState", state);
    }

    /** an order row in the shape the merchant screens read (see ShopApi ORDER STATES) */
    protected Map<String, Object> order(String state, String type) {
        // The same store id is used for id and orderId, so the screens find the row by either
        // field.
        String id = server.store.nextId("orders");
        return insert("orders", "id", id, "orderId", id, "orderNo", "NO" + id, "memberId", "1", "memberName", "买家", "shopId", shopId,
                "orderType", type, "state", state, "orderTime", ShopApi.now(), "payTime", ShopApi.now(), "goodsTotalNum", "2",
                "orderPrice", "45.00", "sendPrice", "5.00", "receiver", "张三", "telephone", "137", "address", "文三路1号", "checkCode", "C" + id,
                "orderGoods", new ArrayList<>(Collections.singletonList(map("goodsId", "1", "goodsPic", "/upload/g.png", "goodsName", "招牌饭",
                        "goodsSpec", "大份", "goodsPrice", "20.00", "goodsNum", "2"))));
    }

    protected static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent();
        // Extras come in name/value pairs, like map.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        T a = Robolectric.buildActivity(c, i).setup().get();
        // Settling after setup lets the screen's first requests answer before the test reads it.
        settle();
        return a;
    }

    /** the text was toasted since the last check (screens of other tests may toast later ones) */
    protected static void toast(String text) {
        assertTrue("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
        // Clearing afterwards means the next check only sees toasts shown after this one.
        ShadowToast.reset();
    }

    /** presses the confirm button of the latest dialog (DialogUitl or dialog_delete_address) */
    protected static void confirm(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        settle();
    }

    /** the picture picker's answer: the files as picked items */
    protected static Intent picked(String... names) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String n : names) {
            // Three bytes are written so the picked path is a real, non-empty file.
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

    /** clicks a view that starts a picker for a result, and answers it */
    protected static void answer(Activity a, View v, int resultCode, Intent data) {
        v.performClick();
        settle();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Passing back the started intent keeps its request code, so the activity's
        // onActivityResult handles the answer as coming from the picker it started.
        shadowOf(a).receiveResult(r.intent, resultCode, data);
        settle();
    }

    /** picks a date in the latest date dialog */
    protected static void date(int y, int m, int d) {
        DatePickerDialog dd = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // m is 1-based here, while DatePicker months start at 0, so date(y, 3, d) selects month
        // index 2.
        dd.updateDate(y, m - 1, d);
        dd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    protected static View row(RecyclerView rv, int pos) {
        // Measuring and laying out the list makes the layout manager create child views; a row
        // outside the 4000-pixel height gets no view, and findViewByPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    protected static String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    protected static List<Map<String, Object>> rows(String table, String field, Object value) {
        // Read under the store lock, since server threads may be writing the same table.
        synchronized (server.store) {
            return server.store.rows(table, field, value);
        }
    }
}
