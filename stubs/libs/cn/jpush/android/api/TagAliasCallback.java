// Stand-in for the JPush SDK (cn.jpush.android.api), written from the app's calls; not the SDK.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
