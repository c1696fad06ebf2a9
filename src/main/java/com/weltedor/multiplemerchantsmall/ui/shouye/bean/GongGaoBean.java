/*
 * Holds a list of entries, each carrying only an adTitle string. data stays null until setData is
 * called, so readers must check it before iterating.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

public class GongGaoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String adTitle;

        public String getAdTitle() {
            return adTitle;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }
    }
}
