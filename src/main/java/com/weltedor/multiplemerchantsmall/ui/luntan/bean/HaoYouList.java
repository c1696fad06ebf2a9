/*
 * Holds a list of friend records under data. Each record has an id, name, city, a Qianming text
 * and a photo, all strings exposed only through getters.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

import java.util.List;

public class HaoYouList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String and reads as null until it is filled.
     */
    public static class DataBean {
        private String friendId;
        private String friendName;
        private String friendCity;
        private String friendQianming;
        private String friendPhoto;

        public String getFriendId() {
            return friendId;
        }

        public String getFriendName() {
            return friendName;
        }

        public String getFriendCity() {
            return friendCity;
        }

        public String getFriendQianming() {
            return friendQianming;
        }

        public String getFriendPhoto() {
            return friendPhoto;
        }

    }
}
