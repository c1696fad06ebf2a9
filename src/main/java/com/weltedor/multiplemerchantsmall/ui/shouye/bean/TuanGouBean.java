/*
 * Holds a list of group entries, each with actorId, shopId, goodsName, actorPrice, saleNum,
 * haoping and actorPic as strings, plus remainTime as a long. No value is checked or converted;
 * the getters return exactly what the setters stored.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

public class TuanGouBean {
    /**
     * Null until setData runs, so readers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String actorId;
        private String shopId;
        private String goodsName;
        /**
         * A price kept as text; parse it before comparing it with other amounts.
         */
        private String actorPrice;
        private String saleNum;
        /**
         * Kept as a String, so its format is whatever was set.
         */
        private String haoping;
        private String actorPic;
        /**
         * A primitive long, so an entry never given a value reads as 0 rather than null; nothing
         * here counts it down.
         */
        private long remainTime;

        public String getActorId() {
            return actorId;
        }

        public void setActorId(String actorId) {
            this.actorId = actorId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getActorPrice() {
            return actorPrice;
        }

        public void setActorPrice(String actorPrice) {
            this.actorPrice = actorPrice;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public String getHaoping() {
            return haoping;
        }

        public void setHaoping(String haoping) {
            this.haoping = haoping;
        }

        public String getActorPic() {
            return actorPic;
        }

        public void setActorPic(String actorPic) {
            this.actorPic = actorPic;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }
    }
}
