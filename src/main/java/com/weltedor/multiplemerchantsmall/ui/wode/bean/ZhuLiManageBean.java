/*
 * Holds a success flag, a message and a list of activity entries, each with a shop id, an activity
 * id, a goods name, a price, an end time, a state and a picture, all as strings.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;


/** 助力活动管理 (getShopHelpActor); actorState 1 未开始 / 2 已开始 / 3 已结束 */
public class ZhuLiManageBean {
    private boolean success;
    private String message;
    /**
     * Null until setData runs; keep it distinct from an empty list.
     */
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

    public static class DataBean {
        private String shopId;
        private String actorId;
        private String goodsName;
        /**
         * The price is text, so parse it before arithmetic, for example "9.9" to 9.9.
         */
        private String actorPrice;
        /**
         * Only an end time is kept, with no start time. Its text must be parsed before comparing
         * it against the current time.
         */
        private String endTime;
        /**
         * The state is text, not an int. Test it with "2".equals(actorState) style comparisons,
         * which return false for null instead of throwing.
         */
        private String actorState;
        private String actorPic;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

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

        public String getActorPrice() {
            return actorPrice;
        }

        public void setActorPrice(String actorPrice) {
            this.actorPrice = actorPrice;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getActorState() {
            return actorState;
        }

        public void setActorState(String actorState) {
            this.actorState = actorState;
        }

        public String getActorPic() {
            return actorPic;
        }

        public void setActorPic(String actorPic) {
            this.actorPic = actorPic;
        }
    }
}
