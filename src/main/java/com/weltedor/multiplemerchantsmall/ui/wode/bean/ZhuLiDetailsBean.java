/*
 * Holds one activity detail: a success flag and a single DataBean with progress, the needed and
 * current person counts, the goods name, price and picture, a description, a goods id, a shop id
 * and a nested list of helpers. HelpPersonBean carries only a member name and photo for each
 * helper. Counts and progress are strings, so any comparison or percentage is worked out by the
 * caller after parsing.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 助力活动详情
 */
public class ZhuLiDetailsBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * These three related values are held as text. For example, personNeed "5" and personCount
         * "3" must be parsed to 5 and 3 before working out 3 of 5, or 60%.
         */
        private String progress;
        private String personNeed;
        private String personCount;
        private String goodsName;
        private String goodsPrice;
        private String actorPic;
        private String helpDesc;
        /**
         * Both ids are kept here, so one detail object identifies the goods and the shop together.
         */
        private String helpGoodsId;
        private String shopId;
        /**
         * Null until setHelpPerson runs. Its size need not match personCount, since the two are
         * set independently.
         */
        private List<HelpPersonBean> helpPerson;

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getPersonNeed() {
            return personNeed;
        }

        public void setPersonNeed(String personNeed) {
            this.personNeed = personNeed;
        }

        public String getPersonCount() {
            return personCount;
        }

        public void setPersonCount(String personCount) {
            this.personCount = personCount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getActorPic() {
            return actorPic;
        }

        public void setActorPic(String actorPic) {
            this.actorPic = actorPic;
        }

        public String getHelpDesc() {
            return helpDesc;
        }

        public void setHelpDesc(String helpDesc) {
            this.helpDesc = helpDesc;
        }

        public String getHelpGoodsId() {
            return helpGoodsId;
        }

        public void setHelpGoodsId(String helpGoodsId) {
            this.helpGoodsId = helpGoodsId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public List<HelpPersonBean> getHelpPerson() {
            return helpPerson;
        }

        public void setHelpPerson(List<HelpPersonBean> helpPerson) {
            this.helpPerson = helpPerson;
        }

        /**
         * A static nested type, so instances are built without an enclosing DataBean instance.
         */
        public static class HelpPersonBean {
            private String memberName;
            private String memberPhoto;

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMemberPhoto() {
                return memberPhoto;
            }

            public void setMemberPhoto(String memberPhoto) {
                this.memberPhoto = memberPhoto;
            }
        }
    }
}
