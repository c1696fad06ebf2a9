/*
 * Wraps a list of goods entries, each holding goods id, shop id, picture, name, sales count and
 * price as strings. It validates nothing, so the list and every field may be null.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

import java.util.List;

public class FunJinGoodsList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Here the goods id is a string, while ChooseGoodsBean keeps it as an int, so comparing
         * the two needs a conversion.
         */
        private String goodsId;
        private String shopId;
        private String mainPic;
        private String goodsName;
        /**
         * Sales count and price are strings; parse them before sorting or summing.
         */
        private String saleNum;
        private String goodsPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }
}
