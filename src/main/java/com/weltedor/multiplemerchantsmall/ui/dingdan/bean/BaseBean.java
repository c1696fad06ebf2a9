/*
 * Holds a success flag, a message and a data payload kept as a single plain string, with a getter
 * and setter for each.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.bean;


/** plain answer: success, message, data (text) */
public class BaseBean {
    private boolean success;
    private String message;
    /**
     * Any structured content in data stays raw text that the caller must parse.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
