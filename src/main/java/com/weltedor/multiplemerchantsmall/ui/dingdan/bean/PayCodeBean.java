/*
 * Holds a pickup code answer: success, message, the code, its status text and its end time, all at
 * the top level with no nested data object like the order detail beans have.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.bean;

/** 自提订单的消费码：info 为 已使用/未使用/已过期 */
public class PayCodeBean {
    private boolean success;
    private String message;
    private String checkCode;
    private String info;
    /**
     * The end time is kept as text, so it must be parsed before it can be compared with the
     * current time.
     */
    private String checkCodeEndTime;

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

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCheckCodeEndTime() {
        return checkCodeEndTime;
    }

    public void setCheckCodeEndTime(String checkCodeEndTime) {
        this.checkCodeEndTime = checkCodeEndTime;
    }
}
