/*
 * Runs a device-discovery sequence as a singleton state machine. a(Context) stores the context and
 * starts g with an h listener. c() then moves d_3 from 0 to 4, running one action per step: f
 * fills report e with device details, e starts m with handler j_2, and i runs task k against the
 * server's realip path. Step 4 cancels that task and sends e's text to the context. Handler b
 * brings results back into a(HashMap) and c(). The context is cast to a_2 at the end, so it must
 * be one.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.metoknlp.a_2;
import com.xiaomi.metoknlp.b_2;

import java.util.ArrayList;
import java.util.HashMap;

public class n {
    private static String a;
    private static n i = null;
    private Context h;
    Handler j_2 = new b(this);
    private g c;
    private h f;
    Object b = new Object();
    k g;
    int d_3 = 0;
    d e = new d();

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static n a() {
        if (i == null) {
            i = new n();
        }
        return i;
    }

    /**
     * Stores the j.c address in e, along with its mapped value from realIps when present. Removes
     * the entry keyed by the j.b address, which changes the caller's map. It steps c() only if
     * entries remain, so a null or emptied map leaves d_3 unchanged.
     */
    void a(HashMap realIps) {
        if (realIps != null) {
            String localIp = j.c(h);
            if (e != null && localIp != null) {
                e.g(localIp);
                if (realIps.containsKey(localIp)) {
                    e.h((String) realIps.get(localIp));
                }
            }
            localIp = j.b(h);
            if (localIp != null && realIps.containsKey(localIp)) {
                realIps.remove(localIp);
            }
            if (e != null && realIps.size() > 0) {
                e.a(new ArrayList(realIps.values()));
                c();
            }
        }
    }

    private void e() {
        m.a(h, j_2, 0);
    }

    private void f() {
        String brand = j.d(h);
        String bssid = j.a(h, 2);
        String cell = j.a(h, 1);
        if (brand != null && bssid != null && cell != null && e != null) {
            e.a(Build.MODEL).b(com.xiaomi.metoknlp.a.d.b()).c(brand).f(bssid).e(cell).a(f.a()).b(f.b());
        }
    }

    private void g() {
        c();
    }

    private void h() {
        if (d_3 == 4 && e != null) {
            String report = e.a().a().toString();
            ((a_2) h).a(report);
        }
    }

    private void i() {
        g = new k(this);
        a = b_2.a().e();
        // The URL is the b_2 base with /api/v2/realip appended; base B gives B/api/v2/realip.
        g.execute(new String[]{new StringBuffer(a).append("/api/v2/realip").toString()});
    }

    /**
     * Must run before c() or the handlers act, since h is the context used by every step and by
     * the final cast.
     */
    public void a(Context context) {
        h = context;
        f = new h(this);
        c = new g(context);
        c.b();
        c.a(f);
    }

    /**
     * Stops and releases g and drops the listener. d() does nothing until a(Context) is called
     * again.
     */
    public void b() {
        if (c != null) {
            c.c();
            c.d();
            c = null;
        }
        f = null;
    }

    // Advances the discovery state machine by one step
    void c() {
        // While b_2.a().f() is false no step runs and d_3 keeps its value.
        if (b_2.a().f()) {
            switch (d_3) {
                case 0:
                    d_3 = 1;
                    f();
                    if (e != null) {
                        e();
                        return;
                    }
                    return;
                case 1:
                    d_3 = 2;
                    // g() just calls c() again, so a call made in state 1 goes straight through
                    // state 2 to state 3 and starts i().
                    g();
                    return;
                case 2:
                    d_3 = 3;
                    i();
                    return;
                case 3:
                    d_3 = 4;
                    // Cancels and drops the task started in step 2, then h() sends the report,
                    // which needs d_3 to be 4.
                    g.cancel(true);
                    g = null;
                    h();
                    return;
                default:
                    return;
            }
        }
    }

    public void d() {
        if (c != null) {
            c.a();
        }
    }
}
