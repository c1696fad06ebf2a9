// Stand-in for the Baidu location/map/search SDK (com.baidu), written from the app's calls; not the SDK.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    String keyword;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Ignored here, unlike the SDK.
     */
    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        return this;
    }

    public PoiCitySearchOption isReturnAddr(boolean isReturnAddr) {
        return this;
    }
}
