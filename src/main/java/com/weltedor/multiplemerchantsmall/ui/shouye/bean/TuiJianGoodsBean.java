/*
 * Holds a list of goods entries, each with goodsId, shopId, goodsName, salNum, goodsPrice and
 * mainPic as strings, plus a public type int. It matches SearchGoodsBean.DataBean except that the
 * sales field is named salNum instead of goodsSalNum.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

public class TuiJianGoodsBean {
    /**
     * Null until setData runs.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The type field above has no accessor, defaults to 0 and is transient, so Java serialization
     * leaves it out and callers must set it directly.
     */
    public static class DataBean {
        /** 0 列表 1 格子，客户端用 */
        public transient int type;

        private String goodsId;
        private String shopId;
        private String goodsName;
        private String salNum;
        /**
         * A price kept as text; parse it before any arithmetic.
         */
        private String goodsPrice;
        private String mainPic;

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

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSalNum() {
            return salNum;
        }

        public void setSalNum(String salNum) {
            this.salNum = salNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }
    }
}
