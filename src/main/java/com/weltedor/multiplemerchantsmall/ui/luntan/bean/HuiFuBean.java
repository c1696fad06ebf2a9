/*
 * Holds a single data object rather than a list: a reply count as a string plus the list of reply
 * entries. Each entry carries the commenter's name, time, content and photo.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

import java.util.List;

public class HuiFuBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count is stored apart from replys and is not derived from the list size here.
         */
        private String replyNum;
        private List<ReplysBean> replys;

        public String getReplyNum() {
            return replyNum;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        /**
         * Reply entries carry no ids, only the fields shown for each reply.
         */
        public static class ReplysBean {
            private String commenterName;
            private String commentTime;
            private String commentContent;
            private String commenterPhoto;

            public String getCommenterName() {
                return commenterName;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getCommenterPhoto() {
                return commenterPhoto;
            }

        }
    }
}
