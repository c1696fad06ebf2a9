/*
 * Holds a comment listing: two top-level strings, commentNum and goodsComment, plus a list of
 * per-comment DataBean entries. Each entry carries the member's name and photo, the comment text,
 * two date strings, a goods spec string, a double avgScore and a picture list. The accessors copy
 * values in and out with no checks. Unset object fields read as null and avgScore reads as 0.0.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

public class GoodsDetailCommetBean {
    /**
     * Held as a String, so a caller needing a number must parse it and handle a null or
     * non-numeric value.
     */
    private String commentNum;
    private String goodsComment;
    /**
     * Null until setData is called; an empty list and a missing list are different cases for
     * callers.
     */
    private List<DataBean> data;

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getGoodsComment() {
        return goodsComment;
    }

    public void setGoodsComment(String goodsComment) {
        this.goodsComment = goodsComment;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same fields as GoodsDetailInfoBean.CommentsBean, except that it has no commentCount.
     */
    public static class DataBean {
        private String memberName;
        private String commentDate;
        private String comment;
        private String buyDate;
        private String goodsSpec;
        private String memberPhoto;
        /**
         * A primitive double, so an unset score reads as 0.0 and cannot be told apart from a real
         * score of 0.
         */
        private double avgScore;
        /**
         * May be null for a comment with no pictures set, so check before iterating.
         */
        private List<String> pics;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public void setCommentDate(String commentDate) {
            this.commentDate = commentDate;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getBuyDate() {
            return buyDate;
        }

        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
