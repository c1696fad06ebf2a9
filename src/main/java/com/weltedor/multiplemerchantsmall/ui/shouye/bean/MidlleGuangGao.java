/*
 * Holds a list of advertisement entries, each with four strings: adDesc, titleColor, adPic and
 * shopId. No value is checked or converted here, so any entry field may be null.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

public class MidlleGuangGao {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String adDesc;
        /**
         * Kept as raw text; nothing here parses it, so a caller turning it into a color must
         * handle bad or missing values.
         */
        private String titleColor;
        private String adPic;
        private String shopId;

        public String getAdDesc() {
            return adDesc;
        }

        public void setAdDesc(String adDesc) {
            this.adDesc = adDesc;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getAdPic() {
            return adPic;
        }

        public void setAdPic(String adPic) {
            this.adPic = adPic;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
