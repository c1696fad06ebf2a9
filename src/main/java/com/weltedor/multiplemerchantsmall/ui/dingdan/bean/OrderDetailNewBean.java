/*
 * Models a delivery order detail answer: success and message, then a DataBean with order, shop,
 * receiver and rider contact fields and a list of goods lines. Fields have only getters and stay
 * null unless filled, and prices and counts are Strings.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.bean;

import java.util.List;

/** 配送订单详情(含骑手) */
public class OrderDetailNewBean {
    /**
     * Read this before using data, which stays null when it is not filled.
     */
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

    public static class DataBean {
        private String orderNo;
        private String orderState;
        private String shopName;
        private String orderTime;
        private String orderPrice;
        private String sendPrice;
        private String remark;
        /**
         * receiver, telephone and address give the delivery destination. These fields are missing
         * from OrderDetailBean's DataBean, which has shopAddress and checkCode instead.
         */
        private String receiver;
        private String telephone;
        private String address;
        /**
         * senderName and senderPhone are the rider's contact details, and both are null until
         * filled.
         */
        private String senderName;
        private String senderPhone;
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

        public String getReceiver() {
            return receiver;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSenderPhone() {
            return senderPhone;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        /**
         * Has the same five fields as OrderDetailBean.DataBean.OrderGoodsBean but is a separate
         * type. A list of one cannot be assigned to the other, so shared display code must handle
         * each type.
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
