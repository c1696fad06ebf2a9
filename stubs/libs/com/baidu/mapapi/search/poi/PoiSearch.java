// Stand-in for the Baidu location/map/search SDK (com.baidu), written from the app's calls; not the SDK.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Search in a city: answers, later on the main thread, two places named from the keyword
 * ("<keyword>1", "<keyword>2", address "<city><keyword>路1号"...) next to the sample place (BDLocation.here()).
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Invents two places from the keyword; the SDK searches Baidu's online service in that city.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        BDLocation here = BDLocation.here();
        String city = option.city != null ? option.city : here.getCity();
        List<PoiInfo> pois = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            pois.add(new PoiInfo(option.keyword + i, city + option.keyword + "路" + i + "号", city,
                    new LatLng(here.getLatitude() + 0.002 * i, here.getLongitude() + 0.002 * i)));
        }
        final PoiResult result = new PoiResult(pois);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
