// Stand-in for the JPush SDK (cn.jpush.android.api), written from the app's calls; not the SDK.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Push: records the alias and tags set (answered with code 0, later on the main thread) and whether push is stopped.
 */
public class JPushInterface {
    public static boolean initialized;
    public static String alias;
    public static Set<String> tags;
    private static boolean stopped;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // This stub always answers code 0, while the real SDK can answer with error
                    // codes.
                    callback.gotResult(0, alias, tags);
                }
            }
        });
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
