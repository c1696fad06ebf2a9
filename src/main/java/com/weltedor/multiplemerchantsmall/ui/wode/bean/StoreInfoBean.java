/*
 * Holds one store record with a success flag, a message and a single DataBean of shop details.
 * Every detail, including the creation time, location and the two option flags, is a String, so
 * the caller decides how to read flags and times. Data is null until setData runs, so reach the
 * fields through a null check.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;


/** 店铺信息 (getShopInfo) */
public class StoreInfoBean {
    /**
     * False by default, so an object that was never filled in looks like a failure.
     */
    private boolean success;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String shopName;
        /**
         * The short and the full address are separate fields; setting one leaves the other
         * unchanged.
         */
        private String shopSimpleAddress;
        private String shopAddress;
        private String shopPhone;
        private String trade;
        private String shopCreateTime;
        /**
         * The location is kept as one string; any split into parts is left to the caller.
         */
        private String shopLocation;
        /**
         * A flag held as text, not boolean. Call equals on the literal rather than on this field,
         * so a null value gives false instead of a NullPointerException.
         */
        private String isZiTi;
        private String isPlatSend;
        private String shopPicPath;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopSimpleAddress() {
            return shopSimpleAddress;
        }

        public void setShopSimpleAddress(String shopSimpleAddress) {
            this.shopSimpleAddress = shopSimpleAddress;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getShopCreateTime() {
            return shopCreateTime;
        }

        public void setShopCreateTime(String shopCreateTime) {
            this.shopCreateTime = shopCreateTime;
        }

        public String getShopLocation() {
            return shopLocation;
        }

        public void setShopLocation(String shopLocation) {
            this.shopLocation = shopLocation;
        }

        public String getIsZiTi() {
            return isZiTi;
        }

        public void setIsZiTi(String isZiTi) {
            this.isZiTi = isZiTi;
        }

        public String getIsPlatSend() {
            return isPlatSend;
        }

        public void setIsPlatSend(String isPlatSend) {
            this.isPlatSend = isPlatSend;
        }

        public String getShopPicPath() {
            return shopPicPath;
        }

        public void setShopPicPath(String shopPicPath) {
            this.shopPicPath = shopPicPath;
        }
    }
}
