/*
 * Holds a list of coupons with a success flag. Each DataBean keeps only the start date, end date
 * and minimum spend, all as text, so no amount or title is carried.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 失效优惠券
 */
public class ShiXiaoQuanBean {
    /**
     * Reads false when never set.
     */
    private boolean success;
    private List<DataBean> data;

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
        private String startDate;
        private String endDate;
        /**
         * Numeric text, so parse it before comparing, since string order differs from numeric
         * order.
         */
        private String leastConsume;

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

        public String getLeastConsume() {
            return leastConsume;
        }

        public void setLeastConsume(String leastConsume) {
            this.leastConsume = leastConsume;
        }
    }
}
