/*
 * Holds a list of post categories under data, each an int id and a name. ChannelAdapter displays
 * getPostCatName for each entry.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

import java.util.List;

public class PostCastBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int postCatId;
        private String postCatName;

        public int getPostCatId() {
            return postCatId;
        }

        public String getPostCatName() {
            return postCatName;
        }

    }
}
