/*
 * Wraps one String set in the constructor; nothing here reads it back.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

public class XiaDingDanClearShopCar {

    private String value;

    public XiaDingDanClearShopCar(String value) {
        this.value = value;
    }
}
