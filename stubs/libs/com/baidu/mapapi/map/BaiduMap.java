// Stand-in for the Baidu location/map/search SDK (com.baidu), written from the app's calls; not the SDK.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The map's state: its status (centre and zoom, first Beijing at zoom 12 as the SDK starts), the "my location"
 * layer and data, the change listener. Status updates apply at once; the listener is kept (nothing drags the map).
 */
public class BaiduMap {
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void clear() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // This stub jumps at once and calls no listener, while the real map animates and reports
        // to OnMapStatusChangeListener.
        setMapStatus(update);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }
}
