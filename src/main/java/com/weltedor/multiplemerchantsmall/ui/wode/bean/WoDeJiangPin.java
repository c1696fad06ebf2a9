/*
 * Holds a prize list, where each DataBean gives a level, a name, a time and a state.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 我的奖品
 */
public class WoDeJiangPin {
    /**
     * Null until setData runs, which is distinct from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String prizeLevel;
        private String prizeName;
        private String prizeTime;
        /**
         * Unlike the string fields, this is an int, so it reads 0 rather than null when never set.
         * A 0 therefore cannot be told apart from a missing value.
         */
        private int prizeState;

        public String getPrizeLevel() {
            return prizeLevel;
        }

        public void setPrizeLevel(String prizeLevel) {
            this.prizeLevel = prizeLevel;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public String getPrizeTime() {
            return prizeTime;
        }

        public void setPrizeTime(String prizeTime) {
            this.prizeTime = prizeTime;
        }

        public int getPrizeState() {
            return prizeState;
        }

        public void setPrizeState(int prizeState) {
            this.prizeState = prizeState;
        }
    }
}
