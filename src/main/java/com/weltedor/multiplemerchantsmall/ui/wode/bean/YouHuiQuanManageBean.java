/*
 * Holds a success flag, a message and a list of coupon entries. Each entry ties a coupon id to its
 * shop with an amount, a minimum spend and start and end dates, all as strings.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;


/** 店铺优惠券 (getShopPrefers) */
public class YouHuiQuanManageBean {
    /**
     * False until set.
     */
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

    public static class DataBean {
        private String shopId;
        private String preferId;
        /**
         * The amount and the minimum spend are text. For a check such as a spend of 50 against a
         * minimum of "100", parse first, since the string "50" sorts after "100".
         */
        private String preferMoney;
        private String leastConsume;
        /**
         * The dates are text. Whether a coupon is current depends on parsing both with the same
         * format the values are stored in.
         */
        private String startDate;
        private String endDate;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getPreferId() {
            return preferId;
        }

        public void setPreferId(String preferId) {
            this.preferId = preferId;
        }

        public String getPreferMoney() {
            return preferMoney;
        }

        public void setPreferMoney(String preferMoney) {
            this.preferMoney = preferMoney;
        }

        public String getLeastConsume() {
            return leastConsume;
        }

        public void setLeastConsume(String leastConsume) {
            this.leastConsume = leastConsume;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
