/*
 * Holds a list of message entries, each with an id, text, sender name, sender photo and send time,
 * all as strings. No success flag is kept, so only data tells whether anything arrived. Null data
 * and an empty list are different states.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 通知消息
 */
public class SysMessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String messageId;
        private String msg;
        private String senderName;
        private String senderPhoto;
        /**
         * The time is kept as text. Sorting by it gives time order only if every value shares one
         * fixed-width format.
         */
        private String sendTime;

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getSenderPhoto() {
            return senderPhoto;
        }

        public void setSenderPhoto(String senderPhoto) {
            this.senderPhoto = senderPhoto;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
