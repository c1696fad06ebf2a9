// Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), written from the app's calls; not the SDK.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in: getPlatformInfo answers, later on the main thread, onStart then onComplete(platform, 2, user) with the
 * platform's user: uid = openid = platform in lower case + "_openid" (e.g. "qq_openid"), name = platform + "用户"
 * (e.g. "QQ用户"), iconurl, gender "男".
 * The platforms asked are recorded in {@link #asked}.
 */
public class UMShareAPI {
    public static final List<SHARE_MEDIA> asked = new ArrayList<>();
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        asked.add(platform);
        String id = platform.name().toLowerCase() + "_openid";
        final Map<String, String> user = new HashMap<>();
        user.put("uid", id);
        user.put("openid", id);
        user.put("name", platform.name() + "用户");
        user.put("iconurl", "http://127.0.0.1/" + id + ".png");
        user.put("gender", "男");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 2, user);
            }
        });
    }

    /**
     * Empty here; in Umeng this passes the platform's reply on to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
