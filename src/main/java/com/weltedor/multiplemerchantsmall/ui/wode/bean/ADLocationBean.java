/*
 * Holds a server reply that lists ad locations: a success flag, a message, and one DataBean per
 * location with its id, name and cost.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;


/** 广告位置 (getAdLocations) */
public class ADLocationBean {
    private boolean success;
    private String message;
    /**
     * Null until set, so callers must check it before iterating.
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
     * One ad location. Every field, the cost included, is kept as text, so callers must parse the
     * cost before doing arithmetic with it.
     */
    public static class DataBean {
        private String adLocationId;
        private String adLocationName;
        private String adLocationCost;

        public String getAdLocationId() {
            return adLocationId;
        }

        public void setAdLocationId(String adLocationId) {
            this.adLocationId = adLocationId;
        }

        public String getAdLocationName() {
            return adLocationName;
        }

        public void setAdLocationName(String adLocationName) {
            this.adLocationName = adLocationName;
        }

        public String getAdLocationCost() {
            return adLocationCost;
        }

        public void setAdLocationCost(String adLocationCost) {
            this.adLocationCost = adLocationCost;
        }
    }
}
