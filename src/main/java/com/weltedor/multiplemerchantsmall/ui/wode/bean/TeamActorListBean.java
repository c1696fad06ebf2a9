/*
 * Holds a list of activity entries plus a success flag and a message. Each DataBean names one
 * goods item with its activity price, picture, stock count, description, purchase limit, state and
 * time window. Both the outer class and DataBean implement Serializable, so a whole list can be
 * placed in an Android Intent or Bundle. That works only while the List held in data is itself
 * serializable, as ArrayList is.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.io.Serializable;
import java.util.List;


/** 团购/秒杀活动列表 (getTuanGouMiaoShaActor) */
public class TeamActorListBean implements Serializable {
    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable too, because the outer class holds a list of these; a
     * non-serializable entry would make serializing the outer object fail.
     */
    public static class DataBean implements Serializable {
        private String actorId;
        private String actorState;
        private String startTime;
        private String endTime;
        /**
         * Only a getter is declared for goodsId, so Java code can read it but cannot set it.
         */
        private String goodsId;
        private String goodsName;
        private String actorPrice;
        private String actorPic;
        private String goodsCount;
        private String actorDesc;
        /**
         * The limit is text. For example, "2" must be parsed to the int 2 before comparing it with
         * a chosen quantity, and a null or blank value fails to parse.
         */
        private String limitNum;

        public String getActorId() {
            return actorId;
        }

        public void setActorId(String actorId) {
            this.actorId = actorId;
        }

        public String getActorState() {
            return actorState;
        }

        public void setActorState(String actorState) {
            this.actorState = actorState;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getActorPrice() {
            return actorPrice;
        }

        public void setActorPrice(String actorPrice) {
            this.actorPrice = actorPrice;
        }

        public String getActorPic() {
            return actorPic;
        }

        public void setActorPic(String actorPic) {
            this.actorPic = actorPic;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getActorDesc() {
            return actorDesc;
        }

        public void setActorDesc(String actorDesc) {
            this.actorDesc = actorDesc;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }
    }
}
