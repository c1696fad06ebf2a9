package com.weltedor.multiplemerchantsmall.ui.wode.bean;

/** 商品管理: the selected tab ("0".."3"), posted when the tab changes */
public class ShopGoodsEvent {
    /**
     * Assigned only in the constructor, so an event's type can't change once built.
     */
    private String type;

    /**
     * Any string, null included, is accepted; the value is never checked against the tab range.
     */
    public ShopGoodsEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
