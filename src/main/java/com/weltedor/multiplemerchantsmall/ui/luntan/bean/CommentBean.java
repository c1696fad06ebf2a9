/*
 * Holds a list of comment records under data. Each record keeps the comment id, the commenter's
 * id, name and photo, the time, content, reply count, like count and liked flag, all as strings.
 * Only the like count and liked flag have setters, so they are the only values that can change
 * after the object is filled.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

import java.util.List;

public class CommentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Counts and flags are strings, so a caller parses them before any arithmetic or boolean test.
     */
    public static class DataBean {
        private String commentId;
        private String commenterId;
        private String commenterName;
        private String commenterPhoto;
        private String commentTime;
        private String commentContent;
        private String commentReplyNum;
        private String zanNum;
        private String isZaned;

        public String getCommentId() {
            return commentId;
        }

        public String getCommenterId() {
            return commenterId;
        }

        public String getCommenterName() {
            return commenterName;
        }

        public String getCommenterPhoto() {
            return commenterPhoto;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentReplyNum() {
            return commentReplyNum;
        }

        public String getZanNum() {
            return zanNum;
        }

        /**
         * Stores the given like count as is, with no parsing or check. isZaned is set separately,
         * so a change in like state needs both setters.
         */
        public void setZanNum(String zanNum) {
            this.zanNum = zanNum;
        }

        public String getIsZaned() {
            return isZaned;
        }

        public void setIsZaned(String isZaned) {
            this.isZaned = isZaned;
        }

    }
}
