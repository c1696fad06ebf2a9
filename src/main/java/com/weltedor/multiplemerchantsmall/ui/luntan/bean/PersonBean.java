/*
 * Holds one member's profile under data: id, name, photo, sex, fan and follow counts, a Qianming
 * text and a followed flag. All fields are strings with only getters.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

public class PersonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String memberId;
        private String memberName;
        private String memberPhoto;
        private String memberSex;
        private String memberFansNum;
        private String memberFollowNum;
        private String memberQianming;
        /**
         * The flag is a string, so a caller compares text rather than testing a boolean.
         */
        private String isFollowed;

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public String getMemberSex() {
            return memberSex;
        }

        public String getMemberFansNum() {
            return memberFansNum;
        }

        public String getMemberFollowNum() {
            return memberFollowNum;
        }

        public String getMemberQianming() {
            return memberQianming;
        }

        public String getIsFollowed() {
            return isFollowed;
        }

    }
}
