/*
 * Describes a goods item as a name and price plus a list of PpvBean groups. Each group names a
 * prop and holds its PvalBean options, each with an id, name, price, ppvStr and a selection flag.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

import java.util.List;

public class PPVbean {

    private String goodsName;
    private String goodsPrice;
    /**
     * Null until setPpv is called; no empty list is created here.
     */
    private List<PpvBean> ppv;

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

    public List<PpvBean> getPpv() {
        return ppv;
    }

    public void setPpv(List<PpvBean> ppv) {
        this.ppv = ppv;
    }

    public static class PpvBean {

        private String prop;
        /**
         * Null until set, like ppv above.
         */
        private List<PvalBean> pval;

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public List<PvalBean> getPval() {
            return pval;
        }

        public void setPval(List<PvalBean> pval) {
            this.pval = pval;
        }

        public static class PvalBean {

            private String ppvid;
            private String ppvName;
            /**
             * Prices are Strings, so goodsPrice and ppvPrice must be parsed before any sum.
             */
            private String ppvPrice;
            private String ppvStr;//区别区颜色 尺寸

            public String getPpvStr() {
                return ppvStr;
            }

            public void setPpvStr(String ppvStr) {
                this.ppvStr = ppvStr;
            }

            /**
             * Declared as int, so a new option starts at 0 until setIsSelect changes it.
             */
            private int isSelect;// 0 是否选择这个规则 1是 0不是

            public int getIsSelect() {
                return isSelect;
            }

            /**
             * Nothing here stops several options in one group from being set to 1; any
             * single-choice rule must be kept by the caller.
             */
            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public String getPpvid() {
                return ppvid;
            }

            public void setPpvid(String ppvid) {
                this.ppvid = ppvid;
            }

            public String getPpvName() {
                return ppvName;
            }

            public void setPpvName(String ppvName) {
                this.ppvName = ppvName;
            }

            public String getPpvPrice() {
                return ppvPrice;
            }

            public void setPpvPrice(String ppvPrice) {
                this.ppvPrice = ppvPrice;
            }
        }
    }
}
