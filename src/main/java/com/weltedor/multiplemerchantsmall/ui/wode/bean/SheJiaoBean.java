/*
 * A pair of social account strings, both null until their setters are called.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

/**
 * 社交账号
 */
public class SheJiaoBean {
    private String qq;
    private String wx;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
