/*
 * Carries one share request: the target platform as a Umeng SHARE_MEDIA value, plus link,
 * thumbnail URL and title strings, each set on its own with none required.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 一次分享：平台、链接、缩略图、标题
 */
public class ShareBean {
    /**
     * Stays null until setShare_media is called.
     */
    private SHARE_MEDIA share_media;
    private String url;
    private String picUrl;
    private String title;

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
