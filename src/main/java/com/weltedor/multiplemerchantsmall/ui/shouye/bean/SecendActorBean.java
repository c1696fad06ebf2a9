/*
 * Holds a list of activity entries, each with activityId, shopId, goodsName, price, repertory,
 * haoping and pic as strings and remainTime as a long. No logic runs here; values pass through the
 * setters and getters unchanged.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

public class SecendActorBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Mirrors the shape of TuanGouBean.DataBean, but has activityId, price, repertory and pic in
     * place of actorId, actorPrice, saleNum and actorPic.
     */
    public static class DataBean {
        private String activityId;
        private String shopId;
        private String goodsName;
        /**
         * Kept as text along with repertory and haoping, so parse it before comparing or adding.
         */
        private String price;
        private String repertory;
        private String haoping;
        private String pic;
        /**
         * The only numeric field, a long that defaults to 0 when never set; nothing here
         * decrements it or states its unit.
         */
        private long remainTime;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRepertory() {
            return repertory;
        }

        public void setRepertory(String repertory) {
            this.repertory = repertory;
        }

        public String getHaoping() {
            return haoping;
        }

        public void setHaoping(String haoping) {
            this.haoping = haoping;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }
    }
}
