// Stand-in for the Baidu location/map/search SDK (com.baidu), written from the app's calls; not the SDK.
package com.baidu.location;

/** A position fix. */
public class BDLocation {
    private final double latitude, longitude;
    private final String province, city, district;

    public BDLocation(double latitude, double longitude, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    /**
     * Where the device is in this stand-in: system properties baidu.lat, baidu.lng, baidu.province, baidu.city,
     * baidu.district, else a fixed place in Hangzhou.
     */
    public static BDLocation here() {
        return new BDLocation(Double.parseDouble(System.getProperty("baidu.lat", "30.2741")),
                Double.parseDouble(System.getProperty("baidu.lng", "120.1551")),
                System.getProperty("baidu.province", "浙江省"), System.getProperty("baidu.city", "杭州市"),
                System.getProperty("baidu.district", "江干区"));
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * This stub always gives 40, while the real SDK gives each fix's accuracy radius.
     */
    public float getRadius() {
        return 40f;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getBuildingName() {
        return null;
    }
}
