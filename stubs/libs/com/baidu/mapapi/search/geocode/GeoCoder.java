// Stand-in for the Baidu location/map/search SDK (com.baidu), written from the app's calls; not the SDK.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding: answers, later on the main thread, the given point with the sample place's address
 * (BDLocation.here(): province, city, district) and two places near the point.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers from the sample place without any lookup; the SDK asks Baidu's online service about
     * the point.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng at = option.location;
        BDLocation here = BDLocation.here();
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = here.getProvince();
        detail.city = here.getCity();
        detail.district = here.getDistrict();
        String address = detail.province + detail.city + detail.district;
        List<PoiInfo> pois = new ArrayList<>();
        for (int i = 1; at != null && i <= 2; i++) {
            pois.add(new PoiInfo(detail.district + i + "号", address + i + "号", detail.city,
                    new LatLng(at.latitude + 0.001 * i, at.longitude + 0.001 * i)));
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(at, detail, address, pois);
        if (at == null) {
            result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
