/*
 * Holds the user's bank cards as a list of entries with a card id, owner, number and bank name. It
 * has no success flag or message.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

/**
 * 我的银行卡
 */
public class MyBankCardListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cardId;
        private String cardOwner;
        /**
         * The full number as received. MyBankCardAdapter shows only its last four characters and
         * treats null as empty.
         */
        private String cardNo;
        private String bankName;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardOwner() {
            return cardOwner;
        }

        public void setCardOwner(String cardOwner) {
            this.cardOwner = cardOwner;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
