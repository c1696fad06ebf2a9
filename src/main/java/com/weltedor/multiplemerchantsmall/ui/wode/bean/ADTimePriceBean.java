/*
 * Holds a server reply with a success flag, a message and a list of duration and price pairs for
 * one ad location.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;


/** 广告位时长与价格 (getAdTimeAndCostByLocation) */
public class ADTimePriceBean {
    private boolean success;
    private String message;
    /**
     * Null until set, and callers may need to tell a missing list apart from an empty one.
     */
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
     * One duration option. adLong and adPrice are kept as the strings received, and no unit or
     * format is checked here.
     */
    public static class DataBean {
        private String adLong;
        private String adPrice;

        public String getAdLong() {
            return adLong;
        }

        public void setAdLong(String adLong) {
            this.adLong = adLong;
        }

        public String getAdPrice() {
            return adPrice;
        }

        public void setAdPrice(String adPrice) {
            this.adPrice = adPrice;
        }
    }
}
