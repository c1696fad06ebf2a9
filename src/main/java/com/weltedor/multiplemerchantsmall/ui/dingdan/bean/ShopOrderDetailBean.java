/*
 * Models the merchant's view of a pickup order detail: success, message and one DataBean with the
 * order, the buyer, money amounts, the receiver, timestamps and goods lines. Every field has a
 * getter and a setter, so the object can be built by hand as well as filled from an answer. Field
 * for field it matches ShopOrderDetailSendBean, except that it has no senderName or senderPhone.
 * Every amount, count and time is a String held as given.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.bean;

import java.util.List;


/** 商家自提订单详情 (getShopOrderZitiDetail) */
public class ShopOrderDetailBean {
    /**
     * A new instance has false here and null data, so check both before reading the detail.
     */
    private boolean success;
    private String message;
    /**
     * Null until filled or set, and setData stores the reference without copying it.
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

    /**
     * Each field maps to one getter and setter pair with no validation, so setters accept null and
     * empty text.
     */
    public static class DataBean {
        private String orderId;
        private String orderNo;
        private String shopName;
        /**
         * memberId and memberName identify the buyer, and orderId and orderNo are kept as two
         * separate values.
         */
        private String memberId;
        private String memberName;
        /**
         * orderState and orderType are Strings compared by content, and no set of allowed values
         * is checked here.
         */
        private String orderState;
        private String orderType;
        /**
         * orderPrice, sendPrice, giftPrice and realPrice are four independent Strings. Nothing
         * here derives one from another, so any amount shown must come from these values as
         * received.
         */
        private String orderPrice;
        private String sendPrice;
        private String giftPrice;
        private String realPrice;
        /**
         * receiver, telephone and address exist even for pickup orders and stay null if they are
         * not filled.
         */
        private String receiver;
        private String telephone;
        private String address;
        private String remark;
        private String orderTime;
        /**
         * payTime, sendTime, takeTime and commentTime are plain text, and a time that is not
         * filled stays null.
         */
        private String payTime;
        private String sendTime;
        private String takeTime;
        private String commentTime;
        /**
         * Null until filled, so guard it before iterating; setOrderGoods shares the caller's list
         * rather than copying it.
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

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getTakeTime() {
            return takeTime;
        }

        public void setTakeTime(String takeTime) {
            this.takeTime = takeTime;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            this.orderGoods = orderGoods;
        }

        /**
         * Has the same six fields as ShopOrderDetailSendBean's goods bean but is a distinct type,
         * so lists cannot be swapped between the two.
         */
        public static class OrderGoodsBean {
            private String goodsId;
            private String goodsPic;
            private String goodsName;
            private String goodsSpec;
            private String goodsPrice;
            /**
             * goodsNum is text, so "3" must be parsed before summing, e.g. 3 times "9.90" gives
             * 29.70.
             */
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
