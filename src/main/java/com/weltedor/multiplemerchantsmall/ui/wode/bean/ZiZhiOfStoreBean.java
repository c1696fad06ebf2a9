/*
 * Holds one qualification record: a success flag, a message and a single DataBean with the shop
 * name, trade, contact name and phone, short and full address, city, location and pictures. Every
 * field is a String, including the picture list, so any splitting or parsing happens in the
 * caller.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;


/** 商户资质 (getShopZiZhi); shopPic is a comma list of picture URLs */
public class ZiZhiOfStoreBean {
    /**
     * False until set.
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
        private String trade;
        private String shopContact;
        /**
         * The contact name and phone are kept as two separate strings.
         */
        private String shopContactTel;
        /**
         * The field names differ from StoreInfoBean (shopSimpleAddr here, shopSimpleAddress
         * there), so code copying between the two must map them by hand.
         */
        private String shopSimpleAddr;
        private String shopAddress;
        private String shopCity;
        private String shopLocation;
        /**
         * Splitting "a.jpg,b.jpg" on "," gives two entries. With String.split a trailing comma
         * adds no element, while a null value throws, so check it before splitting.
         */
        private String shopPic;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getShopContact() {
            return shopContact;
        }

        public void setShopContact(String shopContact) {
            this.shopContact = shopContact;
        }

        public String getShopContactTel() {
            return shopContactTel;
        }

        public void setShopContactTel(String shopContactTel) {
            this.shopContactTel = shopContactTel;
        }

        public String getShopSimpleAddr() {
            return shopSimpleAddr;
        }

        public void setShopSimpleAddr(String shopSimpleAddr) {
            this.shopSimpleAddr = shopSimpleAddr;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopCity() {
            return shopCity;
        }

        public void setShopCity(String shopCity) {
            this.shopCity = shopCity;
        }

        public String getShopLocation() {
            return shopLocation;
        }

        public void setShopLocation(String shopLocation) {
            this.shopLocation = shopLocation;
        }

        public String getShopPic() {
            return shopPic;
        }

        public void setShopPic(String shopPic) {
            this.shopPic = shopPic;
        }
    }
}
