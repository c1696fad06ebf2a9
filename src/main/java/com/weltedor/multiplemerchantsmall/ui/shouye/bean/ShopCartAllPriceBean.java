/*
 * Holds one summary object, not a list, made of goodsTotalNum and totalPrice, both as strings.
 * Callers must parse them before any arithmetic, and data is null until setData runs.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

public class ShopCartAllPriceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String goodsTotalNum;
        /**
         * Text as set; there is no rounding or currency handling here.
         */
        private String totalPrice;

        public String getGoodsTotalNum() {
            return goodsTotalNum;
        }

        public void setGoodsTotalNum(String goodsTotalNum) {
            this.goodsTotalNum = goodsTotalNum;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
