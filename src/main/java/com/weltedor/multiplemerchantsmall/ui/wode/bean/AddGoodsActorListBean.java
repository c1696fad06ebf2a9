/*
 * Holds a server reply with a success flag, a message and a list of goods, each with an id, a name
 * and a count kept as text.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;


/** 可参加活动的商品 (addActorGoodsData) */
public class AddGoodsActorListBean {
    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same shape as AddGoodsDataBean.DataBean except that the id and count are strings here, so
     * code that moves between the two types must convert them.
     */
    public static class DataBean {
        private String goodsId;
        private String goodsName;
        /**
         * Held as text, not as a number, so parse it before comparing or summing.
         */
        private String goodsCount;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }
    }
}
