/*
 * Holds a goods-selection response: a success flag, a message and a list of categories, each with
 * a category name and its list of goods. It only stores values with no validation, so any field,
 * including the lists, may be null. The category list adapter shows catName for each DataBean. The
 * sticky header adapter groups goods by LmgoodsBean.id and uses that id to look up the category
 * name.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

import java.util.List;
import java.util.Map;

public class ChooseGoodsBean {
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
     * One category; its index in the data list is the value a goods item's id must equal for the
     * header lookup to find this name.
     */
    public static class DataBean {
        private String catName;
        private List<LmgoodsBean> lmgoods;

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public List<LmgoodsBean> getLmgoods() {
            return lmgoods;
        }

        public void setLmgoods(List<LmgoodsBean> lmgoods) {
            this.lmgoods = lmgoods;
        }

        public static class LmgoodsBean {
            /**
             * Used as the sticky header id and as an index into the category list, so each value
             * must lie between 0 and the category count minus one, and items in one group share
             * it.
             */
            private int id;
            /**
             * Separate from id; grouping and header lookup use only id.
             */
            private int goodsId;
            private String goodsName;
            private String mainPic;
            /**
             * Counts and prices are kept as strings, so callers must parse them before any
             * arithmetic or comparison.
             */
            private String salNum;
            private String goodComment;
            private String goodsPrice;
            private int goodsNum;
            /**
             * Maps each string key to an array of string values; this class sets no rule on keys,
             * order or array size.
             */
            private Map<String, String[]> ppv;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getMainPic() {
                return mainPic;
            }

            public void setMainPic(String mainPic) {
                this.mainPic = mainPic;
            }

            public String getSalNum() {
                return salNum;
            }

            public void setSalNum(String salNum) {
                this.salNum = salNum;
            }

            public String getGoodComment() {
                return goodComment;
            }

            public void setGoodComment(String goodComment) {
                this.goodComment = goodComment;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public Map<String, String[]> getPpv() {
                return ppv;
            }

            public void setPpv(Map<String, String[]> ppv) {
                this.ppv = ppv;
            }
        }
    }
}
