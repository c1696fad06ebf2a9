/*
 * Models a pickup order detail answer: success and message at the top, then one DataBean with
 * order, shop and check code fields plus a list of goods lines. There are only getters, so outside
 * code can read these values but not change them, and any field that is not filled stays null.
 * Every price and count is a String, so sums need parsing first.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.bean;

import java.util.List;

/** 自提订单详情 */
public class OrderDetailBean {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike the DataBean in OrderDetailNewBean, this one has shopAddress and checkCode and no
     * receiver or sender fields.
     */
    public static class DataBean {
        private String orderNo;
        private String orderState;
        private String shopName;
        private String shopAddress;
        private String orderTime;
        private String orderPrice;
        private String sendPrice;
        private String remark;
        private String checkCode;
        /**
         * Null when not filled, so check it before iterating.
         */
        private List<OrderGoodsBean> orderGoods;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getSendPrice() {
            return sendPrice;
        }

        public String getRemark() {
            return remark;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        /**
         * A line total needs parsing, e.g. goodsPrice "12.50" with goodsNum "2" gives 25.00.
         */
        public static class OrderGoodsBean {
            private String goodsPic;
            private String goodsName;
            private String goodsSpec;
            private String goodsPrice;
            private String goodsNum;

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsSpec() {
                return goodsSpec;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsNum() {
                return goodsNum;
            }
        }
    }
}
