// Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), written from the app's calls; not the SDK.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
