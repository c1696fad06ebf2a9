/*
 * Holds a parsed list of posts, each with an id, title, owner name and a wacthTime string. The
 * class has no setters or constructors, so only reflective parsing or outside code fills these
 * fields, and data stays null until then.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

import java.util.List;

public class ZuJiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String postId;
        private String postTitle;
        private String postOwnerName;
        private String wacthTime;

        public String getPostId() {
            return postId;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getPostOwnerName() {
            return postOwnerName;
        }

        public String getWacthTime() {
            return wacthTime;
        }

    }
}
