/*
 * Base for forum screen tests. Before each test it logs in a new member and saves a fixed
 * longitude, latitude, city and district. open starts an activity with pairs of string extras and
 * settles it. row lays a RecyclerView out so the holder at a position exists. byText searches a
 * view tree depth-first. rows and post read and write server.store while holding its lock.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.AppTest;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** forum screens: a fresh member with a location, and small helpers to drive the screens */
public abstract class ForumTest extends AppTest {
    /**
     * Set anew before each test with the location fields filled in.
     */
    protected LoginModle me;

    @Before
    public void login() {
        me = loginNewMember();
        me.setMyLongitude("120.1");
        me.setMyLatitude("30.2");
        me.setMyCity("杭州市");
        me.setMyShengShiQu("浙江省杭州市西湖区");
        // Saved after the setters, so screens opened later read this location.
        MyApplication.saveLogin(me);
    }

    /** starts a screen with string extras (key, value, ...) and lets its first calls answer */
    protected static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // Extras go in key, value pairs. With an odd count, the last key has no value and extras[k
        // + 1] throws ArrayIndexOutOfBoundsException.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        return a;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the row view at a position, after laying the list out */
    protected static View row(RecyclerView rv, int pos) {
        // Width exactly 1080 and height up to 20000 let every row that fits get a holder. Without
        // this layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** the first view under root showing this text */
    protected static View byText(View root, String s) {
        // Pre-order search: the root is tested first, then children in index order, so the first
        // match in that order wins; with no match it returns null.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), s);
                if (v != null) return v;
            }
        }
        return null;
    }

    protected static List<Map<String, Object>> rows(String table, String field, Object value) {
        // Locks server.store, so the read does not interleave with other code that holds the same
        // lock.
        synchronized (server.store) {
            return server.store.rows(table, field, value);
        }
    }

    /** a post of a member in the stand-in; answers its id */
    protected static String post(String owner, String type, String title) {
        synchronized (server.store) {
            Map<String, Object> p = new LinkedHashMap<>();
            long max = 0;
            // The new id is the largest postId plus one: ids 1 to 5 give "6", and an empty table
            // gives "1". Every postId must parse as a long.
            for (Map<String, Object> r : server.store.t("posts")) max = Math.max(max, Long.parseLong(r.get("postId").toString()));
            String id = String.valueOf(max + 1);
            p.put("postId", id);
            p.put("postCatId", "4");
            p.put("postType", type);
            p.put("postTitle", title);
            p.put("postContent", "内容");
            // Type "1" gets two pictures and no video; any other type gets the video and an empty
            // picture list.
            p.put("postPic", type.equals("1") ? "/upload/a.png,/upload/b.png" : "");
            p.put("postVideo", type.equals("1") ? "" : "/upload/v.mp4");
            p.put("postOwnerId", owner);
            p.put("postTime", "2018-03-04 10:00");
            p.put("postAddr", "浙江省杭州市西湖区");
            p.put("isRecommend", "0");
            server.store.t("posts").add(p);
            return id;
        }
    }
}
