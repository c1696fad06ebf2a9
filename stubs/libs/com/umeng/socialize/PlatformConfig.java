// Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), written from the app's calls; not the SDK.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Start-up keys of the platforms, recorded by platform name. */
public class PlatformConfig {
    public static final Map<String, String> keys = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("WEIXIN", appId);
    }

    /**
     * appKey is dropped here; Umeng keeps it with the app id.
     */
    public static void setQQZone(String appId, String appKey) {
        keys.put("QQ", appId);
    }
}
