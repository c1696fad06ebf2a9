/*
 * Event holding a single type string given at construction.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

/**
 * 跳转到评价页的事件
 */
public class GoCommentEvent {
    private String type;

    public GoCommentEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
