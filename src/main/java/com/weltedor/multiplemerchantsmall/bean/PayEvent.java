/*
 * EventBus message whose type string carries a payment outcome.
 */
package com.weltedor.multiplemerchantsmall.bean;

public class PayEvent {
    private String type;

    public PayEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
