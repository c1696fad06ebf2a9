/*
 * Event object carrying an action type fixed at construction and an optional id that can be set
 * afterwards.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

/**
 * 购物车加减、清空事件（type：addGoods / delGoods / clearCart 等，id：商品或活动ID）
 */
public class AddGoodsEvent {
    private String type;
    /**
     * Starts as "" rather than null, so getId returns non-null unless setId(null) is called.
     */
    private String id = "";

    public AddGoodsEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
