/*
 * Holds one data object with four counts, publishedNum, replyNum, hisNum and collectNum. Each is
 * stored as a string and exposed only through a getter, so a caller parses it before any
 * arithmetic.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

public class MyDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String publishedNum;
        private String replyNum;
        private String hisNum;
        private String collectNum;

        public String getPublishedNum() {
            return publishedNum;
        }

        public String getReplyNum() {
            return replyNum;
        }

        public String getHisNum() {
            return hisNum;
        }

        public String getCollectNum() {
            return collectNum;
        }

    }
}
