/*
 * Holds the response for one shop's details: a success flag and message, one typed ShopDetailBean,
 * a list of PrefersBean, and four fields typed only as Object. Both nested classes are static and
 * contain only String fields with matching getters and setters. Every value, including ones that
 * look numeric or boolean, therefore reaches callers as text to parse or compare. No method
 * validates or converts anything: unset references stay null and success stays false.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

import java.util.List;

public class ShopDetailsBean {

    /**
     * goods, activity, shop and comments are typed Object, so whatever is stored here reaches
     * callers untyped and must be cast or inspected before use.
     */
    private Object goods;
    private Object activity;
    private Object shop;
    /**
     * The only typed sub-object; it is null until set, so callers need a null check before reading
     * its fields.
     */
    private ShopDetailBean shopDetail;
    private Object comments;
    /**
     * message and success carry the response status; success defaults to false when it is never
     * set.
     */
    private String message;
    private boolean success;
    /**
     * Null until set, which callers must tell apart from an empty list.
     */
    private List<PrefersBean> prefers;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getGoods() {
        return goods;
    }

    public void setGoods(Object goods) {
        this.goods = goods;
    }

    public Object getActivity() {
        return activity;
    }

    public void setActivity(Object activity) {
        this.activity = activity;
    }

    public Object getShop() {
        return shop;
    }

    public void setShop(Object shop) {
        this.shop = shop;
    }

    public ShopDetailBean getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(ShopDetailBean shopDetail) {
        this.shopDetail = shopDetail;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are visible
     * through this bean.
     */
    public List<PrefersBean> getPrefers() {
        return prefers;
    }

    public void setPrefers(List<PrefersBean> prefers) {
        this.prefers = prefers;
    }

    /**
     * Shop fields, all Strings. Score, sale volume, prices, distance and counts need parsing
     * before any arithmetic, and a null value makes that parsing fail.
     */
    public static class ShopDetailBean {

        private String shopId;
        private String shopName;
        private String shopPic;
        private String doesZiti;
        private String doesPeisong;
        private String shopScore;
        private String shopSaleVolume;
        private String peisongTime;
        private String trade;
        private String postPrice;
        private String leastConsume;
        private String distance;
        private String workTime;
        /**
         * Held as String despite the is prefix; getIsCollect and getIsFocus return the text
         * unchanged, so any check on them is a string comparison, not a boolean test.
         */
        private String isCollect;
        private String shopOwnerId;
        private String isFocus;
        private String shopFucusNum;
        private String shopStatus;

        public String getShopOwnerId() {
            return shopOwnerId;
        }

        public void setShopOwnerId(String shopOwnerId) {
            this.shopOwnerId = shopOwnerId;
        }

        public String getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(String isFocus) {
            this.isFocus = isFocus;
        }

        public String getShopFucusNum() {
            return shopFucusNum;
        }

        public void setShopFucusNum(String shopFucusNum) {
            this.shopFucusNum = shopFucusNum;
        }

        public String getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(String shopStatus) {
            this.shopStatus = shopStatus;
        }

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

        public String getShopPic() {
            return shopPic;
        }

        public void setShopPic(String shopPic) {
            this.shopPic = shopPic;
        }

        public String getDoesZiti() {
            return doesZiti;
        }

        public void setDoesZiti(String doesZiti) {
            this.doesZiti = doesZiti;
        }

        public String getDoesPeisong() {
            return doesPeisong;
        }

        public void setDoesPeisong(String doesPeisong) {
            this.doesPeisong = doesPeisong;
        }

        public String getShopScore() {
            return shopScore;
        }

        public void setShopScore(String shopScore) {
            this.shopScore = shopScore;
        }

        public String getShopSaleVolume() {
            return shopSaleVolume;
        }

        public void setShopSaleVolume(String shopSaleVolume) {
            this.shopSaleVolume = shopSaleVolume;
        }

        public String getPeisongTime() {
            return peisongTime;
        }

        public void setPeisongTime(String peisongTime) {
            this.peisongTime = peisongTime;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getPostPrice() {
            return postPrice;
        }

        public void setPostPrice(String postPrice) {
            this.postPrice = postPrice;
        }

        public String getLeastConsume() {
            return leastConsume;
        }

        public void setLeastConsume(String leastConsume) {
            this.leastConsume = leastConsume;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }
    }

    /**
     * One entry of the prefers list. Every field is a String, including start and end times and
     * amounts, so comparing or summing them needs parsing first.
     */
    public static class PrefersBean {

        /**
         * This leastConsume and the one in ShopDetailBean are separate fields with no link between
         * them.
         */
        private String leastConsume;
        private String preferBelong;
        private String preferEndTime;
        private String preferMoney;
        private String preferId;
        private String preferType;
        private String preferName;
        private String preferStartTime;

        public String getPreferId() {
            return preferId;
        }

        public void setPreferId(String preferId) {
            this.preferId = preferId;
        }

        public String getPreferName() {
            return preferName;
        }

        public void setPreferName(String preferName) {
            this.preferName = preferName;
        }

        public String getPreferStartTime() {
            return preferStartTime;
        }

        public void setPreferStartTime(String preferStartTime) {
            this.preferStartTime = preferStartTime;
        }

        public String getPreferEndTime() {
            return preferEndTime;
        }

        public void setPreferEndTime(String preferEndTime) {
            this.preferEndTime = preferEndTime;
        }

        public String getLeastConsume() {
            return leastConsume;
        }

        public void setLeastConsume(String leastConsume) {
            this.leastConsume = leastConsume;
        }

        public String getPreferMoney() {
            return preferMoney;
        }

        public void setPreferMoney(String preferMoney) {
            this.preferMoney = preferMoney;
        }

        public String getPreferType() {
            return preferType;
        }

        public void setPreferType(String preferType) {
            this.preferType = preferType;
        }

        public String getPreferBelong() {
            return preferBelong;
        }

        public void setPreferBelong(String preferBelong) {
            this.preferBelong = preferBelong;
        }

        /**
         * Declared after the other accessors but an ordinary instance field like the rest; it is
         * null unless set.
         */
        private String hasGot;

        public String getHasGot() {
            return hasGot;
        }

        public void setHasGot(String hasGot) {
            this.hasGot = hasGot;
        }
    }
}
