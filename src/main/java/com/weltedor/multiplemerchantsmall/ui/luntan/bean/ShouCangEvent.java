/*
 * Carries a favourite flag together with an item id; both are set in the constructor and can be
 * changed later through setters.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

public class ShouCangEvent {
    /**
     * The false initializer is always overwritten by the constructor argument.
     */
    private boolean isShoucang = false;
    private String id;

    public ShouCangEvent(boolean isShoucang, String id) {
        this.id = id;
        this.isShoucang = isShoucang;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShoucang() {
        return isShoucang;
    }

    public void setShoucang(boolean shoucang) {
        isShoucang = shoucang;
    }
}
