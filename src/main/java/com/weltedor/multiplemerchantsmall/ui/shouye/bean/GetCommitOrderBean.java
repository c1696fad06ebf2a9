/*
 * Models a result made of a message, a success flag and one DataBean, which in turn groups a
 * delivery address, a cart id, an overall goods total, a shop, one platform coupon, one shop
 * coupon, a list of goods and a list of member coupons. Every class here only stores and returns
 * values through getters and setters, with no checks or conversion, so a value set is read back
 * unchanged and unset fields keep Java defaults. All the classes implement Serializable, so the
 * whole tree can go through Java serialization, provided the values placed in its Object and
 * wildcard-list fields are serializable too.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取订单结算页面数据
 */

public class GetCommitOrderBean implements Serializable {

    /**
     * Free text carried alongside the success flag; null until set.
     */
    private String message;
    /**
     * Primitive boolean, so it reads false when never set, and a caller cannot tell an unset flag
     * from an explicit false.
     */
    private boolean success;
    /**
     * A single payload object rather than a list; null until set, so callers reading nested fields
     * must check it first.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it show in this
     * result too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of one checkout view: one address, one shop, one platform coupon and one shop
     * coupon, plus lists of goods and member coupons. Its nested types are static, so each can be
     * built on its own without an enclosing DataBean instance.
     */
    public static class DataBean implements Serializable {

        /**
         * Null until set; every address field is reached through it, so it needs a null check
         * before use.
         */
        private AddrVBean addrV;
        /**
         * Kept as a String, so no numeric form is checked or enforced here.
         */
        private String carId;
        /**
         * The total is held as text; any sum or comparison needs parsing first, and this class
         * never checks that the text is a number.
         */
        private String allGoodsTotalPrice;
        /**
         * Null until set, like the other nested objects.
         */
        private ShopBean shop;
        /**
         * Holds at most one coupon, whereas member coupons come as a list.
         */
        private PlatFormPreferBean platFormPrefer;
        private ShopPreferBean shopPrefer;

        public AddrVBean getAddrV() {
            return addrV;
        }

        public void setAddrV(AddrVBean addrV) {
            this.addrV = addrV;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getAllGoodsTotalPrice() {
            return allGoodsTotalPrice;
        }

        public void setAllGoodsTotalPrice(String allGoodsTotalPrice) {
            this.allGoodsTotalPrice = allGoodsTotalPrice;
        }

        public PlatFormPreferBean getPlatFormPrefer() {
            return platFormPrefer;
        }

        public void setPlatFormPrefer(PlatFormPreferBean platFormPrefer) {
            this.platFormPrefer = platFormPrefer;
        }

        public ShopPreferBean getShopPrefer() {
            return shopPrefer;
        }

        public void setShopPrefer(ShopPreferBean shopPrefer) {
            this.shopPrefer = shopPrefer;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this bean; null until setGoodss is called.
         */
        public List<GoodssBean> getGoodss() {
            return goodss;
        }

        public void setGoodss(List<GoodssBean> goodss) {
            this.goodss = goodss;
        }

        /**
         * Behaves like getGoodss: the live list, or null if never set.
         */
        public List<MemberPrefersBean> getMemberPrefers() {
            return memberPrefers;
        }

        public void setMemberPrefers(List<MemberPrefersBean> memberPrefers) {
            this.memberPrefers = memberPrefers;
        }

        /**
         * Declared below the accessors; where a field is declared has no effect on how its getter
         * and setter behave.
         */
        private List<GoodssBean> goodss;
        /**
         * A list, unlike the single platform and shop coupon fields; its MemberPrefersBean entries
         * have the same eight fields as those coupon types.
         */
        private List<MemberPrefersBean> memberPrefers;

        /**
         * Address block: an id, receiver, phone, address text, a default marker and a location
         * string, all stored exactly as given.
         */
        public static class AddrVBean implements Serializable {

            private String addressId;
            private String receiver;
            private String telephone;
            private String address;
            /**
             * Primitive int, so it reads 0 when never set; the class itself attaches no meaning to
             * any particular value.
             */
            private int doesDefault;
            /**
             * Free-form text; nothing here splits or parses it.
             */
            private String location;

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getDoesDefault() {
                return doesDefault;
            }

            public void setDoesDefault(int doesDefault) {
                this.doesDefault = doesDefault;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }

        /**
         * Shop details for the order. It carries two ids: id as an int, which reads 0 when unset,
         * and shopId as a String, which reads null; the class never keeps the two in step.
         */
        public static class ShopBean implements Serializable {

            private int id;
            private String shopName;
            private String shopId;
            /**
             * isPickUp and isPlatSend are Strings rather than booleans, so any yes or no meaning
             * is decided by callers comparing text.
             */
            private String isPickUp;
            private String isPlatSend;
            private String location;
            private String contactNo;
            private String address;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getIsPickUp() {
                return isPickUp;
            }

            public void setIsPickUp(String isPickUp) {
                this.isPickUp = isPickUp;
            }

            public String getIsPlatSend() {
                return isPlatSend;
            }

            public void setIsPlatSend(String isPlatSend) {
                this.isPlatSend = isPlatSend;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getContactNo() {
                return contactNo;
            }

            public void setContactNo(String contactNo) {
                this.contactNo = contactNo;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Has the same eight String fields as ShopPreferBean and MemberPrefersBean but is a
         * distinct type, so an instance of one cannot be assigned to a field of another without
         * copying each value.
         */
        public static class PlatFormPreferBean implements Serializable {

            private String preferId;
            private String preferName;
            /**
             * Start and end times stay as text; no parsing or ordering check happens here, so an
             * end before the start is stored as is.
             */
            private String preferStartTime;
            private String preferEndTime;
            /**
             * Threshold and amount are Strings; comparing them with a goods total requires
             * converting both sides.
             */
            private String leastConsume;
            private String preferMoney;
            private String preferType;
            private String preferBelong;

            public String getPreferId() {
                return preferId;
            }

            public void setPreferId(String preferId) {
                this.preferId = preferId;
            }

            public String getPreferName() {
                return preferName;
            }

            public void setPreferName(String preferName) {
                this.preferName = preferName;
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

            public String getLeastConsume() {
                return leastConsume;
            }

            public void setLeastConsume(String leastConsume) {
                this.leastConsume = leastConsume;
            }

            public String getPreferMoney() {
                return preferMoney;
            }

            public void setPreferMoney(String preferMoney) {
                this.preferMoney = preferMoney;
            }

            public String getPreferType() {
                return preferType;
            }

            public void setPreferType(String preferType) {
                this.preferType = preferType;
            }

            public String getPreferBelong() {
                return preferBelong;
            }

            public void setPreferBelong(String preferBelong) {
                this.preferBelong = preferBelong;
            }
        }

        /**
         * Single shop-level coupon, with the same structure as PlatFormPreferBean.
         */
        public static class ShopPreferBean implements Serializable {

            private String preferId;
            private String preferName;
            private String preferStartTime;
            private String preferEndTime;
            private String leastConsume;
            private String preferMoney;
            private String preferType;
            private String preferBelong;

            public String getPreferId() {
                return preferId;
            }

            public void setPreferId(String preferId) {
                this.preferId = preferId;
            }

            public String getPreferName() {
                return preferName;
            }

            public void setPreferName(String preferName) {
                this.preferName = preferName;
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

            public String getLeastConsume() {
                return leastConsume;
            }

            public void setLeastConsume(String leastConsume) {
                this.leastConsume = leastConsume;
            }

            public String getPreferMoney() {
                return preferMoney;
            }

            public void setPreferMoney(String preferMoney) {
                this.preferMoney = preferMoney;
            }

            public String getPreferType() {
                return preferType;
            }

            public void setPreferType(String preferType) {
                this.preferType = preferType;
            }

            public String getPreferBelong() {
                return preferBelong;
            }

            public void setPreferBelong(String preferBelong) {
                this.preferBelong = preferBelong;
            }
        }

        /**
         * Element type of the memberPrefers list; each entry keeps the same eight fields as the
         * single coupon types.
         */
        public static class MemberPrefersBean implements Serializable {

            private String preferId;
            private String preferName;
            private String preferStartTime;
            private String preferEndTime;
            private String leastConsume;
            private String preferMoney;
            private String preferType;
            private String preferBelong;

            public String getPreferId() {
                return preferId;
            }

            public void setPreferId(String preferId) {
                this.preferId = preferId;
            }

            public String getPreferName() {
                return preferName;
            }

            public void setPreferName(String preferName) {
                this.preferName = preferName;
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

            public String getLeastConsume() {
                return leastConsume;
            }

            public void setLeastConsume(String leastConsume) {
                this.leastConsume = leastConsume;
            }

            public String getPreferMoney() {
                return preferMoney;
            }

            public void setPreferMoney(String preferMoney) {
                this.preferMoney = preferMoney;
            }

            public String getPreferType() {
                return preferType;
            }

            public void setPreferType(String preferType) {
                this.preferType = preferType;
            }

            public String getPreferBelong() {
                return preferBelong;
            }

            public void setPreferBelong(String preferBelong) {
                this.preferBelong = preferBelong;
            }
        }

        /**
         * One entry of the goods list. Most fields are Strings, but repertory and salNum are ints
         * and goodsPrice is a double, so those three read 0 when unset, while ppv, shopName and
         * activityId are plain Object and pics is a list of unknown element type.
         */
        public static class GoodssBean implements Serializable {

            private String goodsId;
            private String goodsName;
            private String goodsNo;
            /**
             * status, recommend, hotsale and newgoods are Strings, so any flag meaning is left to
             * callers comparing text.
             */
            private String status;
            private String recommend;
            private String hotsale;
            private String newgoods;
            private String catId;
            private String shopId;
            /**
             * repertory and salNum are primitive ints, so an unset value is indistinguishable from
             * a real zero.
             */
            private int repertory;
            private int salNum;
            private String proName;
            private String catName;
            private String loginName;
            /**
             * Kept as a String, unlike the int counts repertory and salNum; nothing here converts
             * between them.
             */
            private String goodsNum;
            private String mainPic;
            private String goodsComment;
            /**
             * Typed as Object, so callers must check the runtime type before casting; for Java
             * serialization of the bean to succeed, the value stored here must itself be
             * serializable.
             */
            private Object ppv;
            private String pros;
            private String apointStatus;
            /**
             * Double price; binary floating point cannot hold most decimal fractions exactly, for
             * example 0.1 + 0.2 gives 0.30000000000000004, so totals summed from it may need
             * rounding for display.
             */
            private double goodsPrice;
            /**
             * An Object here, whereas ShopBean stores its shop name as a String.
             */
            private Object shopName;
            private String goodsType;
            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            /**
             * Object-typed like ppv, and subject to the same serialization rule.
             */
            private Object activityId;
            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Kept as text; no set of allowed values is enforced.
             */
            public String getApointStatus() {
                return apointStatus;
            }

            public void setApointStatus(String apointStatus) {
                this.apointStatus = apointStatus;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public String getHotsale() {
                return hotsale;
            }

            public void setHotsale(String hotsale) {
                this.hotsale = hotsale;
            }

            public String getNewgoods() {
                return newgoods;
            }

            public void setNewgoods(String newgoods) {
                this.newgoods = newgoods;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            /**
             * Declared after its accessors, which is legal Java; reads null until set.
             */
            private String tag;

            public String getCatId() {
                return catId;
            }

            public void setCatId(String catId) {
                this.catId = catId;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public int getRepertory() {
                return repertory;
            }

            public void setRepertory(int repertory) {
                this.repertory = repertory;
            }

            public int getSalNum() {
                return salNum;
            }

            public void setSalNum(int salNum) {
                this.salNum = salNum;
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

            /**
             * Returns a plain Object that may be null, so check it before calling toString or
             * casting.
             */
            public Object getShopName() {
                return shopName;
            }

            public void setShopName(Object shopName) {
                this.shopName = shopName;
            }

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getMainPic() {
                return mainPic;
            }

            public void setMainPic(String mainPic) {
                this.mainPic = mainPic;
            }

            public String getGoodsComment() {
                return goodsComment;
            }

            public void setGoodsComment(String goodsComment) {
                this.goodsComment = goodsComment;
            }

            public Object getPpv() {
                return ppv;
            }

            public void setPpv(Object ppv) {
                this.ppv = ppv;
            }

            public String getPros() {
                return pros;
            }

            public void setPros(String pros) {
                this.pros = pros;
            }

            /**
             * Returns the wildcard list itself; elements come back as Object, and through this
             * reference nothing but null can be added.
             */
            public List<?> getPics() {
                return pics;
            }

            public void setPics(List<?> pics) {
                this.pics = pics;
            }

            private List<?> pics;


        }
    }
}
