/*
 * Holds one member profile inside a single DataBean: ids, names, level, sex, signature, photo, a
 * message count, a shop id and a shop state. All values are strings, including the count and the
 * state, so numeric or state checks need parsing or string comparison. Data is null until setData
 * runs, so guard getData() before reading any field.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

/**
 * 个人信息
 */
public class UserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id is text, so compare it with equals.
         */
        private String memberId;
        private String memberName;
        private String memberLoginName;
        private String memberLevel;
        private String memberSex;
        private String memberQianming;
        private String memberPhoto;
        /**
         * The count is text. Integer.parseInt("3") gives 3, while null or "" throws
         * NumberFormatException, so guard it before showing a number.
         */
        private String memberMsgNum;
        /**
         * The shop id and shop state sit on the member record, so one profile read gives both the
         * member and the shop status.
         */
        private String shopId;
        private String memberShopState;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberLoginName() {
            return memberLoginName;
        }

        public void setMemberLoginName(String memberLoginName) {
            this.memberLoginName = memberLoginName;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getMemberSex() {
            return memberSex;
        }

        public void setMemberSex(String memberSex) {
            this.memberSex = memberSex;
        }

        public String getMemberQianming() {
            return memberQianming;
        }

        public void setMemberQianming(String memberQianming) {
            this.memberQianming = memberQianming;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }

        public String getMemberMsgNum() {
            return memberMsgNum;
        }

        public void setMemberMsgNum(String memberMsgNum) {
            this.memberMsgNum = memberMsgNum;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getMemberShopState() {
            return memberShopState;
        }

        public void setMemberShopState(String memberShopState) {
            this.memberShopState = memberShopState;
        }
    }
}
