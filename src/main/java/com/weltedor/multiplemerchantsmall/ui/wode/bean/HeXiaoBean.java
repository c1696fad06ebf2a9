/*
 * Holds the order found for one check code: a success flag, a message and a single DataBean rather
 * than a list. The DataBean holds the order id, number, state, price and check code, and a nested
 * list of GoodsInfoBean lines with name, spec, price, quantity and picture. Callers read reply,
 * then data, then goodsInfo, and each of these levels needs its own null check.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;


/** 消费码对应的订单 (getOrderByCheckCode) */
public class HeXiaoBean {
    private boolean success;
    private String message;
    /**
     * A single object that stays null until set. Check it before calling getData().getGoodsInfo().
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderId;
        private String orderNo;
        /**
         * The state is text, and this class defines no codes for it.
         */
        private String orderState;
        /**
         * Stored as sent. Nothing here checks it against the goods lines.
         */
        private String orderPrice;
        private String checkCode;
        /**
         * Null until set, so a missing list and an empty list are different cases for callers.
         */
        private List<GoodsInfoBean> goodsInfo;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        /**
         * One goods line of the order. All its fields are strings, so a line total, such as price
         * "12.50" times number "2" giving 25.00, must be computed by parsing both values.
         */
        public static class GoodsInfoBean {
            private String goodsName;
            private String goodsSpec;
            private String goodsPrice;
            private String goodsNum;
            private String goodsPic;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsSpec() {
                return goodsSpec;
            }

            public void setGoodsSpec(String goodsSpec) {
                this.goodsSpec = goodsSpec;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public void setGoodsPic(String goodsPic) {
                this.goodsPic = goodsPic;
            }
        }
    }
}
