/*
 * Holds one month of transaction records: the month label, the outgoing and incoming totals, and
 * the list of records, each with a name, time and amount. The reply has no success flag or
 * message, and its data is a single object.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 交易记录
 */
public class JiaoYiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String month;
        /**
         * The out and in totals are held as strings. Nothing here computes them from the records,
         * so they are shown as sent.
         */
        private String out;
        private String in;
        private List<RecordsBean> records;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getOut() {
            return out;
        }

        public void setOut(String out) {
            this.out = out;
        }

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. recordMoney is text, so callers parse it before any arithmetic.
         */
        public static class RecordsBean {
            private String recordName;
            private String recordTime;
            private String recordMoney;

            public String getRecordName() {
                return recordName;
            }

            public void setRecordName(String recordName) {
                this.recordName = recordName;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            public String getRecordMoney() {
                return recordMoney;
            }

            public void setRecordMoney(String recordMoney) {
                this.recordMoney = recordMoney;
            }
        }
    }
}
