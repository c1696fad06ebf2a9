/*
 * Holds one goods-detail result split into five parts: goods, activity, shop, a comments list and
 * a prefers list. goods carries a two-level property tree. Each PpvBean names a property and lists
 * its values twice, once as plain strings in pval and once as PvalBean objects with id, name,
 * price, isChecked and ppos. Most values are Strings, including prices and counts, so readers
 * parse them as needed. The only numeric fields are remainTime (long), limitNum and goodsNum in
 * ActivityBean (int), isChecked (int) and avgScore (double). No field has an initial value, so any
 * part left unset reads as null.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.util.List;

public class GoodsDetailInfoBean {
    /**
     * Null when unset; every getter on GoodsBean reached through it needs this checked first.
     */
    private GoodsBean goods;
    /**
     * Separate from goods and with its own pics, name and collect fields, so a screen may read
     * either one depending on which part is present.
     */
    private ActivityBean activity;
    /**
     * Null when unset; all shop fields, including shopId, are Strings.
     */
    private ShopBean shop;
    /**
     * Elements are CommentsBean, whose fields match GoodsDetailCommetBean.DataBean plus a
     * commentCount.
     */
    private List<CommentsBean> comments;
    /**
     * Null or empty when there is nothing in this part; the setter stores the given list as is.
     */
    private List<PrefersBean> prefers;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public List<PrefersBean> getPrefers() {
        return prefers;
    }

    public void setPrefers(List<PrefersBean> prefers) {
        this.prefers = prefers;
    }

    public static class GoodsBean {
        /**
         * A String rather than a boolean, so a caller compares it against whatever values the data
         * uses instead of testing it directly.
         */
        private String goodsIsCollect;
        private String pros;
        /**
         * A String here, while ActivityBean.goodsNum is an int, so code that reads both must
         * convert one side.
         */
        private String goodsNum;
        /**
         * Image addresses as plain strings; null when unset.
         */
        private List<String> pics;
        /**
         * Price kept as text, e.g. "12.50" stays a String, so any arithmetic needs parsing first.
         */
        private String goodsPrice;
        private String goodsName;
        private String proName;
        private String catName;
        private String salNum;
        /**
         * Top of the property tree; each element is one property together with its list of values.
         */
        private List<PpvBean> ppv;

        public String getGoodsIsCollect() {
            return goodsIsCollect;
        }

        public void setGoodsIsCollect(String goodsIsCollect) {
            this.goodsIsCollect = goodsIsCollect;
        }

        public String getPros() {
            return pros;
        }

        public void setPros(String pros) {
            this.pros = pros;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public String getSalNum() {
            return salNum;
        }

        public void setSalNum(String salNum) {
            this.salNum = salNum;
        }

        public List<PpvBean> getPpv() {
            return ppv;
        }

        public void setPpv(List<PpvBean> ppv) {
            this.ppv = ppv;
        }

        public static class PpvBean {
            /**
             * Property name that groups the values below.
             */
            private String prop;
            /**
             * Values as plain strings, kept beside pvalbean; nothing here keeps the two lists the
             * same length or order.
             */
            private List<String> pval;
            /**
             * Structured values; unlike pval, each element can carry its own id, price and
             * isChecked.
             */
            private List<PvalBean> pvalbean;

            public String getProp() {
                return prop;
            }

            public void setProp(String prop) {
                this.prop = prop;
            }

            public List<String> getPval() {
                return pval;
            }

            public void setPval(List<String> pval) {
                this.pval = pval;
            }

            public List<PvalBean> getPvalbean() {
                return pvalbean;
            }

            public void setPvalbean(List<PvalBean> pvalbean) {
                this.pvalbean = pvalbean;
            }

            public static class PvalBean {
                private String id;
                private String name;
                /**
                 * Per-value price text, separate from GoodsBean.goodsPrice.
                 */
                private String price;
                /**
                 * An int rather than a boolean, so any value can be stored; it reads 0 when never
                 * set.
                 */
                private int isChecked;
                /**
                 * Stored as a String, so a caller using it as a position must parse it.
                 */
                private String ppos;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getIsChecked() {
                    return isChecked;
                }

                public void setIsChecked(int isChecked) {
                    this.isChecked = isChecked;
                }

                public String getPpos() {
                    return ppos;
                }

                public void setPpos(String ppos) {
                    this.ppos = ppos;
                }
            }
        }
    }

    /**
     * Holds a second price block for the same page: activityPrice, sale and stock strings, and
     * limits.
     */
    public static class ActivityBean {
        /**
         * A long, so values beyond int range fit; no unit is defined in this class.
         */
        private long remainTime;
        /**
         * A primitive int, so an unset value reads 0 and cannot be told apart from an explicit 0.
         */
        private int limitNum;
        /**
         * An int here, unlike the String goodsNum in GoodsBean.
         */
        private int goodsNum;
        private List<String> pics;
        /**
         * Text like the other prices; parse before comparing with goodsPrice.
         */
        private String activityPrice;
        private String goodsName;
        private String saleNum;
        /**
         * A String, although limitNum and goodsNum beside it are ints.
         */
        private String repertory;
        /**
         * Duplicates the field name in GoodsBean; the two are stored independently and are not
         * kept in step.
         */
        private String goodsIsCollect;
        private String goodsId;

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public String getRepertory() {
            return repertory;
        }

        public void setRepertory(String repertory) {
            this.repertory = repertory;
        }

        public String getGoodsIsCollect() {
            return goodsIsCollect;
        }

        public void setGoodsIsCollect(String goodsIsCollect) {
            this.goodsIsCollect = goodsIsCollect;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }

    /**
     * Shop summary; every field is a String, including the score and the counts.
     */
    public static class ShopBean {
        private String shopStatus;
        /**
         * Id held as text, so an identifier is passed around without any numeric conversion.
         */
        private String shopId;
        private String shopName;
        private String shopPicture;
        /**
         * Score as text, e.g. "4.8" must be parsed before any numeric comparison.
         */
        private String shopScore;
        /**
         * Distance as text, with no unit fixed by this class.
         */
        private String distance;
        private String shopFucusNum;
        private String goodsCount;
        private String totalSalNum;
        /**
         * An address stored as a plain string; nothing here checks its format.
         */
        private String shopUrl;

        public String getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(String shopStatus) {
            this.shopStatus = shopStatus;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopPicture() {
            return shopPicture;
        }

        public void setShopPicture(String shopPicture) {
            this.shopPicture = shopPicture;
        }

        public String getShopScore() {
            return shopScore;
        }

        public void setShopScore(String shopScore) {
            this.shopScore = shopScore;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getShopFucusNum() {
            return shopFucusNum;
        }

        public void setShopFucusNum(String shopFucusNum) {
            this.shopFucusNum = shopFucusNum;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getTotalSalNum() {
            return totalSalNum;
        }

        public void setTotalSalNum(String totalSalNum) {
            this.totalSalNum = totalSalNum;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public void setShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
        }
    }

    /**
     * One comment entry; a list of these sits under GoodsDetailInfoBean.comments.
     */
    public static class CommentsBean {
        /**
         * Stored on every comment entry, not on the parent, so a reader takes it from one element,
         * e.g. the first.
         */
        private String commentCount;
        private String memberName;
        private String commentDate;
        private String comment;
        private String buyDate;
        private String goodsSpec;
        private String memberPhoto;
        /**
         * A primitive double, so it reads 0.0 when unset.
         */
        private double avgScore;
        /**
         * Null when unset, like the other lists in this file.
         */
        private List<String> pics;

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public void setCommentDate(String commentDate) {
            this.commentDate = commentDate;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getBuyDate() {
            return buyDate;
        }

        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }

    /**
     * One entry of the prefers list; every field is a String.
     */
    public static class PrefersBean {
        /**
         * Id as text, kept for passing along rather than for arithmetic.
         */
        private String preferId;
        /**
         * Type as text; this class does not restrict its values.
         */
        private String preferType;
        private String preferName;
        /**
         * Amount as text; parse before comparing with leastConsume.
         */
        private String preferMoney;
        /**
         * Text amount; a reader comparing it with a price must parse both, e.g. "100" against
         * "12.50".
         */
        private String leastConsume;
        /**
         * Start and end are plain strings; no format is enforced here, so any comparison depends
         * on the reader's parsing.
         */
        private String preferStartTime;
        private String preferEndTime;

        public String getPreferId() {
            return preferId;
        }

        public void setPreferId(String preferId) {
            this.preferId = preferId;
        }

        public String getPreferType() {
            return preferType;
        }

        public void setPreferType(String preferType) {
            this.preferType = preferType;
        }

        public String getPreferName() {
            return preferName;
        }

        public void setPreferName(String preferName) {
            this.preferName = preferName;
        }

        public String getPreferMoney() {
            return preferMoney;
        }

        public void setPreferMoney(String preferMoney) {
            this.preferMoney = preferMoney;
        }

        public String getLeastConsume() {
            return leastConsume;
        }

        public void setLeastConsume(String leastConsume) {
            this.leastConsume = leastConsume;
        }

        public String getPreferStartTime() {
            return preferStartTime;
        }

        public void setPreferStartTime(String preferStartTime) {
            this.preferStartTime = preferStartTime;
        }

        public String getPreferEndTime() {
            return preferEndTime;
        }

        public void setPreferEndTime(String preferEndTime) {
            this.preferEndTime = preferEndTime;
        }
    }
}
