/*
 * Wraps a single string under data, read only through getData.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

public class PostPicBean {
    private String data;

    public String getData() {
        return data;
    }

}
