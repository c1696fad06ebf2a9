/*
 * Holds a two-level tree: a list of top entries, each with catId, catName and its own list of
 * SubCatsBean children that carry catId and catName. There are only two levels, because
 * SubCatsBean has no child list.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

/**
 * 一二级分类
 */
public class OneTwoClassListBean {
    /**
     * Top-level list; null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String catId;
        private String catName;
        /**
         * May be null or empty for an entry with no children; getSubCats returns the stored list
         * directly.
         */
        private List<SubCatsBean> subCats;

        public String getCatId() {
            return catId;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public List<SubCatsBean> getSubCats() {
            return subCats;
        }

        public void setSubCats(List<SubCatsBean> subCats) {
            this.subCats = subCats;
        }

        public static class SubCatsBean {
            private String catId;
            private String catName;

            public String getCatId() {
                return catId;
            }

            public void setCatId(String catId) {
                this.catId = catId;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }
        }
    }
}
