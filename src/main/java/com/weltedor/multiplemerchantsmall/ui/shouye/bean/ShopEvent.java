/*
 * Event object carrying two strings, a type and isShouCang; its only constructor requires both,
 * and setters can change them later.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

public class ShopEvent {

    public String getType() {
        return type;
    }

    public String getIsShouCang() {
        return isShouCang;
    }

    public void setIsShouCang(String isShouCang) {
        this.isShouCang = isShouCang;
    }

    public ShopEvent(String type, String isShouCang) {
        this.type = type;
        this.isShouCang = isShouCang;
    }

    public void setType(String type) {
        this.type = type;
    }

    String type;
    String isShouCang;
}
