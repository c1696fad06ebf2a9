/*
 * Holds a list of shipping addresses with a success flag. Unlike most replies here, it has no
 * message field.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 收货地址
 */
public class AddressBean {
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

    /**
     * One address entry with an id, receiver, phone, address text, location, city and a default
     * marker.
     */
    public static class DataBean {
        private String addressId;
        private String receiver;
        private String telephone;
        /**
         * The address, location and city are separate strings, and nothing here joins them, so
         * callers build any full display text.
         */
        private String address;
        private String location;
        private String city;
        /**
         * The default marker is a string rather than a boolean, so callers compare its text. This
         * class gives no meaning to its values.
         */
        private String doesDefault;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDoesDefault() {
            return doesDefault;
        }

        public void setDoesDefault(String doesDefault) {
            this.doesDefault = doesDefault;
        }
    }
}
