/*
 * Holds a list of shop results, each with thirteen String fields and no logic. Flags such as
 * doesZiti and doesPeisong, amounts such as qisongJia and postPrice, and figures such as distance
 * and shopScore are all kept as text. Their format is whatever was set, so callers must parse
 * them. The list and each field may be null.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

public class SearchShopsBean {
    /**
     * Null until setData runs; getData returns this same list, so changes made through it show up
     * here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String shopId;
        private String shopName;
        private String shopPic;
        /**
         * Stored as a String rather than a boolean; nothing here defines which values count as
         * true.
         */
        private String doesZiti;
        private String doesPeisong;
        /**
         * qisongJia and postPrice are separate amounts, both kept as text; nothing here compares
         * or adds them.
         */
        private String qisongJia;
        private String postPrice;
        private String shopSaleVolume;
        private String peisongTime;
        /**
         * No unit is attached; the string is returned exactly as set.
         */
        private String distance;
        private String shopGoodsCount;
        /**
         * Like shopSaleVolume and shopGoodsCount, this is held as text and never parsed here.
         */
        private String shopScore;
        /**
         * Returned as set; nothing here maps it to named states.
         */
        private String shopStatus;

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

        public String getQisongJia() {
            return qisongJia;
        }

        public void setQisongJia(String qisongJia) {
            this.qisongJia = qisongJia;
        }

        public String getPostPrice() {
            return postPrice;
        }

        public void setPostPrice(String postPrice) {
            this.postPrice = postPrice;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getShopGoodsCount() {
            return shopGoodsCount;
        }

        public void setShopGoodsCount(String shopGoodsCount) {
            this.shopGoodsCount = shopGoodsCount;
        }

        public String getShopScore() {
            return shopScore;
        }

        public void setShopScore(String shopScore) {
            this.shopScore = shopScore;
        }

        public String getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(String shopStatus) {
            this.shopStatus = shopStatus;
        }
    }
}
