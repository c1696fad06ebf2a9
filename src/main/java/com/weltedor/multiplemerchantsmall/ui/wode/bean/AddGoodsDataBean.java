/*
 * Holds a server reply with a success flag, a message and a list of goods whose id and count are
 * ints.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;


/** 助力可选商品 (addActorGoodsData) */
public class AddGoodsDataBean {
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
     * Mirrors AddGoodsActorListBean.DataBean but uses numeric types for the id and the count.
     */
    public static class DataBean {
        /**
         * An int field starts at 0, so an entry that was never given an id reads as 0, not null.
         */
        private int goodsId;
        private String goodsName;
        /**
         * Also starts at 0 when never set, which looks the same as a real count of zero.
         */
        private int goodsCount;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }
    }
}
