/*
 * Plain data holder for the logged-in user. MyApplication turns it into JSON with Gson and reads
 * it back in getLogin. Gson maps the private fields by name, so renaming a field means a
 * previously saved record no longer fills it.
 */
package com.weltedor.multiplemerchantsmall.bean;

/**
 * 登录信息，由 MyApplication.saveLogin 保存
 */
public class LoginModle {
    /**
     * Filled from the id key of the login response.
     */
    private String userid;
    /**
     * Filled from the token key of the login response and stored as received.
     */
    private String token;
    private String loginname;
    private String name;
    private String photoUrl;
    /**
     * LoginActivity does not fill this, so it is null right after a fresh login.
     */
    private String rongtoken;
    /**
     * voiceType, shakeType and sysMsgType are all reset to "1" on each login in LoginActivity.
     */
    private String voiceType;
    private String shakeType;
    private String sysMsgType;
    /**
     * LoginActivity sets neither shopId nor the location fields below, so they stay null after a
     * login there.
     */
    private String shopId;
    private String myLatitude;
    private String myLongitude;
    private String myCity;
    private String myDistrict;
    private String myShengShiQu;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRongtoken() {
        return rongtoken;
    }

    public void setRongtoken(String rongtoken) {
        this.rongtoken = rongtoken;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public String getShakeType() {
        return shakeType;
    }

    public void setShakeType(String shakeType) {
        this.shakeType = shakeType;
    }

    public String getSysMsgType() {
        return sysMsgType;
    }

    public void setSysMsgType(String sysMsgType) {
        this.sysMsgType = sysMsgType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getMyLatitude() {
        return myLatitude;
    }

    public void setMyLatitude(String myLatitude) {
        this.myLatitude = myLatitude;
    }

    public String getMyLongitude() {
        return myLongitude;
    }

    public void setMyLongitude(String myLongitude) {
        this.myLongitude = myLongitude;
    }

    public String getMyCity() {
        return myCity;
    }

    public void setMyCity(String myCity) {
        this.myCity = myCity;
    }

    public String getMyDistrict() {
        return myDistrict;
    }

    public void setMyDistrict(String myDistrict) {
        this.myDistrict = myDistrict;
    }

    public String getMyShengShiQu() {
        return myShengShiQu;
    }

    public void setMyShengShiQu(String myShengShiQu) {
        this.myShengShiQu = myShengShiQu;
    }
}
