/*
 * Holds a list of posts under data, each with an id, title, comment count and its own list of
 * comments. A comment carries only its text, time and a member photo.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

import java.util.List;

public class MyHuiFuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String postId;
        private String postTitle;
        /**
         * The count is kept as a string, apart from the size of comments.
         */
        private String postCommentNum;
        /**
         * Comments nest inside each post, so a caller walks data first and then each post's
         * comments.
         */
        private List<CommentsBean> comments;

        public String getPostId() {
            return postId;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getPostCommentNum() {
            return postCommentNum;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class CommentsBean {
            private String comment;
            private String commentTime;
            private String memberPhoto;

            public String getComment() {
                return comment;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public String getMemberPhoto() {
                return memberPhoto;
            }

        }
    }
}
