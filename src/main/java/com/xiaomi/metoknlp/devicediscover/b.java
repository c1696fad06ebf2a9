/*
 * Handler that feeds discovery results back into the n state machine while holding n's lock object
 * b, so each step runs one at a time. Message 0 passes a HashMap to n.a. Message 1 resets d_3 to
 * 0, cancels any running task g and steps again. Message 3 hands an optional string to e.d and
 * then steps.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class b extends Handler {
    final n a;

    b(n discoverer) {
        this.a = discoverer;
    }

    @Override
    public void handleMessage(Message message) {
        synchronized (a.b) {
            switch (message.what) {
                case 0:
                    a.a((HashMap) message.obj);
                    break;
                case 1:
                    a.d_3 = 0;
                    if (a.g != null) {
                        a.g.cancel(true);
                    }
                    a.c();
                    break;
                case 3:
                    if (message.obj != null) {
                        String str = (String) message.obj;
                        if (a.e != null) {
                            a.e.d(str);
                        }
                    }
                    a.c();
                    break;
                default:
                    break;
            }
        }
    }
}
