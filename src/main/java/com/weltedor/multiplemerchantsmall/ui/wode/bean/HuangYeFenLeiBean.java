/*
 * Holds the directory's trade names as a plain list of strings, with no success flag, message or
 * nested type.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 黄页行业
 */
public class HuangYeFenLeiBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
