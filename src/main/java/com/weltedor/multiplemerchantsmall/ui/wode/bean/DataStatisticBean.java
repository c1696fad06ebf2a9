/*
 * Holds a reply made of a message, a success flag and a nested DataBean of shop statistics, with
 * plain getters and setters and no logic.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

public class DataStatisticBean {

    /**
     * message and success share their names with the keys that ZhuLiManageAllAdapter reads from
     * its raw JSON replies.
     */
    private String message;
    /**
     * Stays null until setData is called, so callers must check it before reading any statistic.
     */
    private DataBean data;
    private boolean success;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static, so it can be created on its own without an enclosing DataStatisticBean instance.
     */
    public static class DataBean {

        /**
         * Every count and amount is a String, not a number. Callers must parse it before doing
         * arithmetic, and an unset field reads as null rather than zero.
         */
        private String todaySaleMoney;
        private String todayDealCount;
        /**
         * Figures for yesterday and last month come in count and money pairs; today has
         * todaySaleMoney and todayDealCount.
         */
        private String yesterdayDealCount;
        private String yesterdayDealMoney;
        private String lastMonthDealCount;
        private String lastMonthDealMoney;
        /**
         * todayVisitCount, goodsCount, guanzhuCount and shoucangCount follow the same String rule
         * as the deal figures above.
         */
        private String todayVisitCount;
        private String goodsCount;
        private String guanzhuCount;
        private String shoucangCount;
        /**
         * daiFahuoCount is declared last but its accessors come first; the order of members has no
         * effect.
         */
        private String daiFahuoCount;

        public String getDaiFahuoCount() {
            return daiFahuoCount;
        }

        public void setDaiFahuoCount(String daiFahuoCount) {
            this.daiFahuoCount = daiFahuoCount;
        }

        public String getTodaySaleMoney() {
            return todaySaleMoney;
        }

        public void setTodaySaleMoney(String todaySaleMoney) {
            this.todaySaleMoney = todaySaleMoney;
        }

        public String getTodayDealCount() {
            return todayDealCount;
        }

        public void setTodayDealCount(String todayDealCount) {
            this.todayDealCount = todayDealCount;
        }

        public String getYesterdayDealCount() {
            return yesterdayDealCount;
        }

        public void setYesterdayDealCount(String yesterdayDealCount) {
            this.yesterdayDealCount = yesterdayDealCount;
        }

        public String getYesterdayDealMoney() {
            return yesterdayDealMoney;
        }

        public void setYesterdayDealMoney(String yesterdayDealMoney) {
            this.yesterdayDealMoney = yesterdayDealMoney;
        }

        public String getLastMonthDealCount() {
            return lastMonthDealCount;
        }

        public void setLastMonthDealCount(String lastMonthDealCount) {
            this.lastMonthDealCount = lastMonthDealCount;
        }

        public String getLastMonthDealMoney() {
            return lastMonthDealMoney;
        }

        public void setLastMonthDealMoney(String lastMonthDealMoney) {
            this.lastMonthDealMoney = lastMonthDealMoney;
        }

        public String getTodayVisitCount() {
            return todayVisitCount;
        }

        public void setTodayVisitCount(String todayVisitCount) {
            this.todayVisitCount = todayVisitCount;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getGuanzhuCount() {
            return guanzhuCount;
        }

        public void setGuanzhuCount(String guanzhuCount) {
            this.guanzhuCount = guanzhuCount;
        }

        public String getShoucangCount() {
            return shoucangCount;
        }

        public void setShoucangCount(String shoucangCount) {
            this.shoucangCount = shoucangCount;
        }
    }
}
