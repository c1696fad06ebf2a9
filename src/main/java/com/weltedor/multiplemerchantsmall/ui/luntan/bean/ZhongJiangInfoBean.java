/*
 * Holds a list of winner entries under data, each a telephone string and a prize name, with no
 * setters.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

import java.util.List;

public class ZhongJiangInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String telephone;
        private String prizeName;

        public String getTelephone() {
            return telephone;
        }

        public String getPrizeName() {
            return prizeName;
        }

    }
}
