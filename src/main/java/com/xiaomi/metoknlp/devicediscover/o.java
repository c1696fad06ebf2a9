/*
 * Handler on a given Looper that passes messages to scanner g. Code 1 calls a(false). Code 2 calls
 * b with the Boolean in obj, or with false when obj is null. Other codes are ignored.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class o extends Handler {
    final g a;

    public o(g scanner, Looper looper) {
        super(looper);
        a = scanner;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean success = false;
        switch (msg.what) {
            case 1:
                a.a(false);
                break;
            case 2:
                if (msg.obj != null) {
                    success = ((Boolean) msg.obj).booleanValue();
                }
                a.b(success);
                break;
            default:
                break;
        }
    }
}
