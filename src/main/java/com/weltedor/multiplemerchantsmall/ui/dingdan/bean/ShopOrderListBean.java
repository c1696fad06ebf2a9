/*
 * Holds the parsed reply of the shop order list request: a success flag, a message and a list of
 * orders, each with its own list of goods lines. ShopOrderFragment builds it with Gson from the
 * response text, reads isSuccess and getData, and appends the orders to the list its adapter
 * shows. Gson fills the private fields by name, so each field name has to match a key of the
 * reply's JSON. Every number in an order, prices and counts included, is kept as a String and must
 * be parsed by whoever needs arithmetic.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.bean;

import java.io.Serializable;
import java.util.List;


/** 商家订单列表 (getShopOrder); orderType 1 平台配送 / 2 自提 / 3 商家配送 */
public class ShopOrderListBean implements Serializable {
    /**
     * Only when this is true and data is non-null does the fragment update its list; when it is
     * false the fragment toasts message instead.
     */
    private boolean success;
    private String message;
    /**
     * Stays null if the reply has no data key; a successful reply without data then leaves the
     * shown list unchanged.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order as listed for the shop; it implements Serializable like the outer class, so it can
     * be put into an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        private String orderId;
        private String orderNo;
        private String shopId;
        private String shopName;
        /**
         * memberId and memberName are what the fragment passes to RongIM to open a private chat
         * with the buyer.
         */
        private String memberId;
        private String memberName;
        private String orderState;
        /**
         * Passed unchanged as the orderType extra when the fragment opens ShopOrderDetailActivity.
         */
        private String orderType;
        private String orderTime;
        /**
         * A count held as text, for example "3"; parse it before adding or comparing.
         */
        private String goodsTotalNum;
        private String orderPrice;
        private String sendPrice;
        /**
         * Goods lines of this order; in the list, a click on any of them opens the detail of this
         * parent order, not of the goods.
         */
        private List<OrderGoodsBean> orderGoods;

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

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getGoodsTotalNum() {
            return goodsTotalNum;
        }

        public void setGoodsTotalNum(String goodsTotalNum) {
            this.goodsTotalNum = goodsTotalNum;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getSendPrice() {
            return sendPrice;
        }

        public void setSendPrice(String sendPrice) {
            this.sendPrice = sendPrice;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            this.orderGoods = orderGoods;
        }

        /**
         * One goods line inside an order; price and quantity are both text, so a line total such
         * as 2 × 9.90 needs both parsed first.
         */
        public static class OrderGoodsBean implements Serializable {
            private String goodsId;
            private String goodsPic;
            private String goodsName;
            private String goodsSpec;
            private String goodsPrice;
            private String goodsNum;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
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
        }
    }
}
