/*
 * Holds a list of post records under data. Each carries the post's id, type, picture, video and
 * video cover, title, content and time. It also has the owner's id, name and photo, then
 * recommended, liked, like count, comment count, owner-followed and collected values, plus Juli
 * and an address. Every field is a string. Only the liked flag, like count and owner-followed flag
 * have setters, so these are the values that can be updated in place.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

import java.util.List;

public class PostListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String postId;
        private String postType;
        private String postPic;
        private String postVideo;
        private String postVideoPic;
        private String postTitle;
        private String postContent;
        private String postTime;
        private String postOwnerId;
        private String postOwnerName;
        private String postOwnerPhoto;
        private String isRecommend;
        private String isZaned;
        private String zanNum;
        private String commentNum;
        private String isFollowedPostOwner;
        private String isCollected;
        private String postJuli;
        private String postAddr;

        public String getPostId() {
            return postId;
        }

        public String getPostType() {
            return postType;
        }

        public String getPostPic() {
            return postPic;
        }

        public String getPostVideo() {
            return postVideo;
        }

        public String getPostVideoPic() {
            return postVideoPic;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getPostContent() {
            return postContent;
        }

        public String getPostTime() {
            return postTime;
        }

        public String getPostOwnerId() {
            return postOwnerId;
        }

        public String getPostOwnerName() {
            return postOwnerName;
        }

        public String getPostOwnerPhoto() {
            return postOwnerPhoto;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getIsZaned() {
            return isZaned;
        }

        /**
         * isZaned and zanNum are independent strings; setting one does not adjust the other, so a
         * change in like state calls both setters.
         */
        public void setIsZaned(String isZaned) {
            this.isZaned = isZaned;
        }

        public String getZanNum() {
            return zanNum;
        }

        public void setZanNum(String zanNum) {
            this.zanNum = zanNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getIsFollowedPostOwner() {
            return isFollowedPostOwner;
        }

        /**
         * Changes only this record; other posts by the same owner keep their own flag until each
         * is set.
         */
        public void setIsFollowedPostOwner(String isFollowedPostOwner) {
            this.isFollowedPostOwner = isFollowedPostOwner;
        }

        public String getIsCollected() {
            return isCollected;
        }

        /**
         * Returned exactly as stored, with no unit or formatting applied here.
         */
        public String getPostJuli() {
            return postJuli;
        }

        public String getPostAddr() {
            return postAddr;
        }

    }
}
