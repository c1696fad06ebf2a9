/*
 * Order list holder with a success flag and DataBean entries of order id and state. Only getters
 * are declared, so Java code can read these fields but not assign them.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/** 个人中心旧订单页(OrderAllFragment)的订单列表 */
public class OrderListBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        /**
         * The state is kept as text, so compare it with equals, not ==.
         */
        private String orderState;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderState() {
            return orderState;
        }
    }
}
