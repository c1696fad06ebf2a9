/*
 * Wraps a single DataBean carrying one audit state string. Data is null until setData runs, so
 * getData().getAuditState() needs a null check first.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

/**
 * 实名认证状态
 */
public class SetPayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String auditState;

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }
    }
}
