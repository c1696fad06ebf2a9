/*
 * Carries one type string, fixed at construction and exposed only through a getter.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

public class LoginEvent {
    private String type;

    public LoginEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
