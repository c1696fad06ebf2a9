/*
 * Holds a list of entries, each pairing a kefuRongyunId with a kefuName. Data is null until
 * setData runs.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 客服列表
 */
public class kefulistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both fields are null until their setters run.
     */
    public static class DataBean {
        private String kefuRongyunId;
        private String kefuName;

        public String getKefuRongyunId() {
            return kefuRongyunId;
        }

        public void setKefuRongyunId(String kefuRongyunId) {
            this.kefuRongyunId = kefuRongyunId;
        }

        public String getKefuName() {
            return kefuName;
        }

        public void setKefuName(String kefuName) {
            this.kefuName = kefuName;
        }
    }
}
