/*
 * Holds the help centre list: one entry per question with its id and question text, and no success
 * flag or message.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 帮助中心
 */
public class BangZhuBean {
    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String helpId;
        private String question;

        public String getHelpId() {
            return helpId;
        }

        public void setHelpId(String helpId) {
            this.helpId = helpId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
