/*
 * Models a coupon list result: a message, a success flag and a list of DataBean entries, each
 * holding eight coupon fields plus a hasGot marker. Unlike GetCommitOrderBean, neither class
 * implements Serializable, so instances cannot go through Java serialization as they are.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

/**
 * 领取优惠券
 */

public class ReceiveCouponBean {

    private String message;
    /**
     * Reads false when never set.
     */
    private boolean success;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String preferId;
        private String preferName;
        /**
         * Times and amounts are plain text; no parsing or validation happens here.
         */
        private String preferStartTime;
        private String preferEndTime;
        private String leastConsume;
        private String preferMoney;
        private String preferType;
        private String preferBelong;
        /**
         * A String rather than a boolean, so whether a coupon counts as taken is decided by
         * callers comparing text.
         */
        private String hasGot;

        public String getHasGot() {
            return hasGot;
        }

        public void setHasGot(String hasGot) {
            this.hasGot = hasGot;
        }

        public String getPreferId() {
            return preferId;
        }

        public void setPreferId(String preferId) {
            this.preferId = preferId;
        }

        public String getPreferName() {
            return preferName;
        }

        public void setPreferName(String preferName) {
            this.preferName = preferName;
        }

        public String getPreferStartTime() {
            return preferStartTime;
        }

        public void setPreferStartTime(String preferStartTime) {
            this.preferStartTime = preferStartTime;
        }

        public String getPreferEndTime() {
            return preferEndTime;
        }

        public void setPreferEndTime(String preferEndTime) {
            this.preferEndTime = preferEndTime;
        }

        public String getLeastConsume() {
            return leastConsume;
        }

        public void setLeastConsume(String leastConsume) {
            this.leastConsume = leastConsume;
        }

        public String getPreferMoney() {
            return preferMoney;
        }

        public void setPreferMoney(String preferMoney) {
            this.preferMoney = preferMoney;
        }

        public String getPreferType() {
            return preferType;
        }

        public void setPreferType(String preferType) {
            this.preferType = preferType;
        }

        public String getPreferBelong() {
            return preferBelong;
        }

        public void setPreferBelong(String preferBelong) {
            this.preferBelong = preferBelong;
        }
    }
}
