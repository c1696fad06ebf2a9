/*
 * Holds a cart event for the shop page as a type string and an int goods id, both fixed at
 * construction.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

/**
 * 店铺选购页购物车事件（type：addGoods / delGoods / clearCart / addGuigeGoods，id：商品ID）
 */
public class AddGoodsEventShop {
    private String type;
    private int id;

    public AddGoodsEventShop(String type, int id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
