/*
 * Holds the merchant's own shop: a success flag, a message and one DataBean. The DataBean holds
 * the shop's id, name, picture path, short and full addresses, open state, and sales figures both
 * in total and for today. Every DataBean field is a string.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;


/** 我的店铺 (getMyShop) */
public class MyStoreBean {
    private boolean success;
    private String message;
    /**
     * A single object that stays null until set. Check it before reading any shop field.
     */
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
        private String shopId;
        private String shopName;
        private String shopPicPath;
        private String shopSimpleAddress;
        private String shopAddress;
        /**
         * The open state is text, and this class gives no meaning to its values.
         */
        private String shopOnOff;
        /**
         * The sales figures and order count are text, so they must be parsed before arithmetic.
         * Joining them as strings, "12.5" + "3" gives "12.53", not 15.5.
         */
        private String totalSaleMoney;
        private String todaySaleMoney;
        private String todayOrderCount;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopPicPath() {
            return shopPicPath;
        }

        public void setShopPicPath(String shopPicPath) {
            this.shopPicPath = shopPicPath;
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

        public String getShopOnOff() {
            return shopOnOff;
        }

        public void setShopOnOff(String shopOnOff) {
            this.shopOnOff = shopOnOff;
        }

        public String getTotalSaleMoney() {
            return totalSaleMoney;
        }

        public void setTotalSaleMoney(String totalSaleMoney) {
            this.totalSaleMoney = totalSaleMoney;
        }

        public String getTodaySaleMoney() {
            return todaySaleMoney;
        }

        public void setTodaySaleMoney(String todaySaleMoney) {
            this.todaySaleMoney = todaySaleMoney;
        }

        public String getTodayOrderCount() {
            return todayOrderCount;
        }

        public void setTodayOrderCount(String todayOrderCount) {
            this.todayOrderCount = todayOrderCount;
        }
    }
}
