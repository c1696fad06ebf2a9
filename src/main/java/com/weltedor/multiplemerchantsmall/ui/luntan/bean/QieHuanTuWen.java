/*
 * Event object carrying an int post type that is fixed at construction and read back through
 * getPostType.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

/**
 * 图文/视频切换事件
 */
public class QieHuanTuWen {
    private int postType;

    public QieHuanTuWen(int postType) {
        this.postType = postType;
    }

    public int getPostType() {
        return postType;
    }
}
