/*
 * Wraps a list of goods entries, each with an id, name, joined count, price, picture URL and a
 * remaining-time value. Every field except remainTime is a string, and values are stored and
 * returned without checks, so the list and the strings may be null.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

import java.util.List;

public class ZhuLiGoodsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String helpGoodsId;
        private String goodsName;
        /**
         * The count is a string; parse it before any arithmetic.
         */
        private String joinedNum;
        private String helpGoodsPrice;
        private String picUrl;
        /**
         * The only numeric field; as a long it is 0 when never set, so zero cannot be told apart
         * from a missing value.
         */
        private long remainTime;

        public String getHelpGoodsId() {
            return helpGoodsId;
        }

        public void setHelpGoodsId(String helpGoodsId) {
            this.helpGoodsId = helpGoodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getJoinedNum() {
            return joinedNum;
        }

        public void setJoinedNum(String joinedNum) {
            this.joinedNum = joinedNum;
        }

        public String getHelpGoodsPrice() {
            return helpGoodsPrice;
        }

        public void setHelpGoodsPrice(String helpGoodsPrice) {
            this.helpGoodsPrice = helpGoodsPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }
    }
}
