/*
 * Holds a server reply for merchant withdrawal records: a success flag, a message and one month of
 * data with its label, total and list of applications. Each record gives a status, an application
 * date and an amount, all as strings.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;


/** 商家提现记录, one month per page (getMerchantWithdrawRecord) */
public class JiaoYiJiLuShopBean {
    private boolean success;
    private String message;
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
        private String month;
        /**
         * The month total is text and is not computed from rec here.
         */
        private String monthTotal;
        /**
         * Null until set, so a month with no applications may come as an empty list or with no
         * list at all.
         */
        private List<RecBean> rec;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMonthTotal() {
            return monthTotal;
        }

        public void setMonthTotal(String monthTotal) {
            this.monthTotal = monthTotal;
        }

        public List<RecBean> getRec() {
            return rec;
        }

        public void setRec(List<RecBean> rec) {
            this.rec = rec;
        }

        public static class RecBean {
            /**
             * Status text. This class defines no codes for it, so compare against the exact
             * strings the server sends.
             */
            private String status;
            private String applyDate;
            private String money;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
