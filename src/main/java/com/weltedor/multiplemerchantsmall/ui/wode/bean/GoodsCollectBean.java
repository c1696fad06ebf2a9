/*
 * Holds a list of favourited goods with no success flag or message. Each entry carries shop,
 * activity and goods ids and a goods type, plus the price, sales count, picture and name for
 * display.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 商品收藏
 */
public class GoodsCollectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a string that stays null until set, so display code should guard each one.
     */
    public static class DataBean {
        private String goodsType;
        private String shopId;
        private String activityId;
        private String goodsId;
        /**
         * The price and sales count are strings. Sorting them as text would put "10" before "9",
         * so parse them before sorting or summing.
         */
        private String goodsPrice;
        private String goodsSaleNum;
        private String goodsPic;
        private String goodsName;

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsSaleNum() {
            return goodsSaleNum;
        }

        public void setGoodsSaleNum(String goodsSaleNum) {
            this.goodsSaleNum = goodsSaleNum;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
