/*
 * Holds a coupon list: a success flag plus a list of DataBean entries, each describing one coupon
 * with a title, validity dates, amount, minimum spend, picture and shop id. Every value is a
 * String, so the amount and minimum spend must be parsed before any comparison or arithmetic.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 我的优惠券
 */
public class MyYouHuiQuanBean {
    /**
     * A primitive, so it reads false until set.
     */
    private boolean success;
    /**
     * Null until setData is called, so check it before iterating.
     */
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

    /**
     * One coupon; each field is null until its setter runs.
     */
    public static class DataBean {
        private String title;
        private String startDate;
        private String endDate;
        /**
         * Money is kept as text. Comparing "9" and "10" as strings puts "10" first, so convert
         * both to numbers before checking whether an order reaches the minimum spend.
         */
        private String preferMoney;
        private String leastConsume;
        private String picUrl;
        private String shopId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
