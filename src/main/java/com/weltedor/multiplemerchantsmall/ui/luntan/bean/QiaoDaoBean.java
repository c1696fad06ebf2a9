/*
 * Holds one data object with a sign count and a forum score as strings, plus a list of per-date
 * entries. Each entry pairs a date string with an isSigned flag.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

import java.util.List;

public class QiaoDaoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String signNum;
        private String forumScore;
        private List<SignInfoBean> signInfo;

        public String getSignNum() {
            return signNum;
        }

        public String getForumScore() {
            return forumScore;
        }

        public List<SignInfoBean> getSignInfo() {
            return signInfo;
        }

        /**
         * Both values are strings; the date is returned as stored, with no parsing here.
         */
        public static class SignInfoBean {
            private String date;
            private String isSigned;

            public String getDate() {
                return date;
            }

            public String getIsSigned() {
                return isSigned;
            }

        }
    }
}
