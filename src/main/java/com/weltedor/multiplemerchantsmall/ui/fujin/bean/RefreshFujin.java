/*
 * Holds one mutable boolean, set in the constructor and changeable later through setShangpin.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

public class RefreshFujin {
    private boolean isShangpin;

    public RefreshFujin(boolean isShangpin) {
        this.isShangpin = isShangpin;
    }

    public boolean isShangpin() {
        return isShangpin;
    }

    public void setShangpin(boolean shangpin) {
        isShangpin = shangpin;
    }
}
