/*
 * Event object carrying one type string, set at construction and changeable later.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

public class LoginOutEvent {

    public String getType() {
        return type;
    }

    public LoginOutEvent(String type) {
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    String type;
}
