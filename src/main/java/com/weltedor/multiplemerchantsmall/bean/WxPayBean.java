/*
 * Model for a payment order response. The outer object only wraps a nested data object, whose six
 * string fields are read through getters.
 */
package com.weltedor.multiplemerchantsmall.bean;

/**
 * 微信支付下单返回的参数
 */
public class WxPayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No setters exist, so these fields can only be filled reflectively, for example by a JSON
     * parser.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
