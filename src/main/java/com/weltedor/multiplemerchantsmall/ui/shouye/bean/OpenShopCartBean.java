/*
 * Models a single cart rather than a list: data is one DataBean holding carId and a list of
 * CarGoodssBean lines. Each line carries goodsId, carGoodsId, goodsName, goodsPros, goodsNum,
 * goodsTotalPrice and limitNum. Every value, including quantities and prices, is a String, so any
 * arithmetic needs parsing first.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

public class OpenShopCartBean {
    /**
     * A single object, not a list; null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String carId;
        /**
         * Null or empty when the cart has no lines; getCarGoodss returns the stored list itself.
         */
        private List<CarGoodssBean> carGoodss;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public List<CarGoodssBean> getCarGoodss() {
            return carGoodss;
        }

        public void setCarGoodss(List<CarGoodssBean> carGoodss) {
            this.carGoodss = carGoodss;
        }

        public static class CarGoodssBean {
            private String goodsId;
            /**
             * Each line keeps two separate id strings, goodsId and carGoodsId; nothing here links
             * or compares them.
             */
            private String carGoodsId;
            private String goodsName;
            private String goodsPros;
            /**
             * Kept as text like the rest, so comparing it with limitNum requires parsing both, and
             * either may be null or non-numeric.
             */
            private String goodsNum;
            private String goodsTotalPrice;
            private String limitNum;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getCarGoodsId() {
                return carGoodsId;
            }

            public void setCarGoodsId(String carGoodsId) {
                this.carGoodsId = carGoodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsPros() {
                return goodsPros;
            }

            public void setGoodsPros(String goodsPros) {
                this.goodsPros = goodsPros;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getGoodsTotalPrice() {
                return goodsTotalPrice;
            }

            public void setGoodsTotalPrice(String goodsTotalPrice) {
                this.goodsTotalPrice = goodsTotalPrice;
            }

            public String getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(String limitNum) {
                this.limitNum = limitNum;
            }
        }
    }
}
