/*
 * Models the member order list answer: a success flag, a message and a list of DataBean orders,
 * each with its goods lines. Every field has a getter and a setter, so beans can be built or
 * edited locally. DataBean and OrderGoodsBean implement Serializable so an order can travel as one
 * object. The goods beans also carry transient review fields that are filled locally, not read
 * from the answer.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/** 会员订单列表 */
public class OrderListBean {
    private boolean success;
    private String message;
    /**
     * Null until set, and an empty list means no orders, so check both cases before indexing.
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
     * Java serialization also writes the orderGoods list, so the list object must itself be
     * serializable, as ArrayList is, or writing throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String orderId;
        private String shopId;
        private String shopName;
        private String shopOwnerId;
        /**
         * orderState and orderType are Strings, so compare them with equals, not ==.
         */
        private String orderState;
        private String orderType;
        private String orderTime;
        /**
         * goodsTotalNum is a separate String from the size of orderGoods, and nothing here keeps
         * the two in step.
         */
        private String goodsTotalNum;
        private String orderPrice;
        private String sendPrice;
        /**
         * estimatedTime is kept as text and is never parsed here.
         */
        private String estimatedTime;
        private List<OrderGoodsBean> orderGoods;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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

        public String getShopOwnerId() {
            return shopOwnerId;
        }

        public void setShopOwnerId(String shopOwnerId) {
            this.shopOwnerId = shopOwnerId;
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

        public String getEstimatedTime() {
            return estimatedTime;
        }

        public void setEstimatedTime(String estimatedTime) {
            this.estimatedTime = estimatedTime;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            this.orderGoods = orderGoods;
        }

        /**
         * Serializable for the same reason as DataBean, so the goods travel inside their order.
         */
        public static class OrderGoodsBean implements Serializable {
            private String goodsId;
            private String goodsPic;
            private String goodsName;
            private String goodsSpec;
            private String goodsPrice;
            private String goodsNum;
            // 评价页填写(不来自服务器)：评价内容、店铺星级、好评1/中评2/差评3、晒图
            private transient String contents;
            /**
             * Java serialization skips transient fields, and they come back as null or 0 after
             * deserialization. Review input set before an order is serialized is lost and must be
             * entered again afterwards.
             */
            private transient int star;
            /**
             * Defaults to 0, which is none of the three listed values, so 0 reads as not yet
             * chosen.
             */
            private transient int commentType;
            private transient List<File> imageUrl;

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

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                // No range check is made; any int is stored as given.
                this.star = star;
            }

            public int getCommentType() {
                return commentType;
            }

            public void setCommentType(int commentType) {
                this.commentType = commentType;
            }

            public List<File> getImageUrl() {
                return imageUrl;
            }

            /**
             * Stores the caller's list reference, so later changes to that list show up here.
             */
            public void setImageUrl(List<File> imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
