/*
 * Holds a success flag and a list of activity entries, each with an id, a goods name and price, a
 * person count, a picture and a remaining time. Only remainTime is numeric: a long that defaults
 * to 0 when never set.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 我的助力活动
 */
public class ZhuLiBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String actorId;
        private String goodsName;
        private String goodsPrice;
        private String personCount;
        private String actorPic;
        /**
         * A long, so it can be counted down directly. Its unit is not stated here, so the same
         * unit must be used wherever it is decremented or formatted. Since 0 is both the default
         * and the end value, a missing time looks already expired.
         */
        private long remainTime;

        public String getActorId() {
            return actorId;
        }

        public void setActorId(String actorId) {
            this.actorId = actorId;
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

        public String getPersonCount() {
            return personCount;
        }

        public void setPersonCount(String personCount) {
            this.personCount = personCount;
        }

        public String getActorPic() {
            return actorPic;
        }

        public void setActorPic(String actorPic) {
            this.actorPic = actorPic;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }
    }
}
