/*
 * Wraps one shop's details as a single object, not a list: shop name, a name, address, trade,
 * contact number, license and picture, all as strings. It only stores values, so getData returns
 * null until set, and each string may be null or empty.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

public class ShopDetailShopInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the list-based beans, data holds a single entry, so callers read getData() directly
     * with no index.
     */
    public static class DataBean {
        private String shopName;
        private String name;
        private String address;
        private String trade;
        /**
         * Kept as text, so any leading zeros or separators stay exactly as set.
         */
        private String contactNo;
        private String bussLicense;
        private String pic;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getContactNo() {
            return contactNo;
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        public String getBussLicense() {
            return bussLicense;
        }

        public void setBussLicense(String bussLicense) {
            this.bussLicense = bussLicense;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
