/*
 * Lets the user pick a place. It finds the device with the Baidu location client, moves the map
 * there, and reverse-geocodes that point to fill a list of nearby points of interest. When a map
 * move ends, the new center is reverse-geocoded and the list is refilled. Choosing a list row, or
 * getting a result back from SearchAddressActivity, returns address, location and city extras with
 * result code 1004 and finishes.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.SearchListAdapter;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener3;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity implements OnGetGeoCoderResultListener, OnGetSuggestionResultListener {

    private MapView mapView;
    private BaiduMap map;
    private LocationClient client;
    private MyLocationListener listener;
    private CenterScrollListener scrollListener;
    /**
     * Stays null until initMap runs, and onDestroy calls destroy on it without a null check.
     */
    private GeoCoder mSearch = null; // 搜索模块
    /**
     * Holds the latest map center. It is updated on every movement frame and read when a move
     * finishes.
     */
    private LatLng mapCenter;

    private String address;
    private RecyclerView rvMapList;
    private LinearLayout llSearch;
    private List<PoiInfo> datalist;
    private SearchListAdapter adapter;
    /**
     * This is only a starting value, and it is overwritten with location.getCity() on each
     * location fix, which can leave it null.
     */
    private String currentCity = "北京";
    /**
     * Both exit paths use this as the result code instead of RESULT_OK, so the caller has to
     * compare against this value.
     */
    private static final int RESULT_CODE_ITEMS = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both init methods dereference rvMapList and mapView, so initView must already have set
        // them by the time super.onCreate returns.
        initRecylerView();

        initMap();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);

    }


    @Override
    protected void initView() {
        mapView = (MapView) findViewById(R.id.mv_activity_map);
        rvMapList = (RecyclerView) findViewById(R.id.rv_activity_map);
        llSearch = (LinearLayout) findViewById(R.id.ll_activity_map_search);
        ImageView iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fix without a city can leave currentCity null or empty, so a fallback name is
                // put in before it is passed as the "city" extra.
                if (currentCity == null || currentCity.equals("")) {
                    currentCity = "杭州市";
                }
                Intent i = new Intent(MapActivity.this, SearchAddressActivity.class);
                i.putExtra("city", currentCity);
                // The request code is RESULT_CODE_SEARCH, which onActivityResult checks before
                // relaying the search screen's result.
                startActivityForResult(i, RESULT_CODE_SEARCH);
            }
        });
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Frees the map view and the geocoder and stops location updates. All three objects are
        // created in initMap during onCreate.
        mapView.onDestroy();
        mSearch.destroy();
        client.stop();
        super.onDestroy();

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result shows a toast and leaves the current list as it was.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        } else {
            address = reverseGeoCodeResult.getAddress();

            Log.i("address", "onGetReverseGeoCodeResult: " + address);
            // The list is cleared first, so it shows only the newest result's points. A result
            // with a null POI list leaves it empty.
            datalist.clear();
            if (reverseGeoCodeResult.getPoiList() != null) {
                datalist.addAll(reverseGeoCodeResult.getPoiList());
            }
            adapter.notifyDataSetChanged();

        }
    }

    // 初始化列表
    private void initRecylerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMapList.setLayoutManager(manager);
        // The adapter holds this same list object. Results are therefore applied by changing it in
        // place and calling notifyDataSetChanged, never by replacing the reference.
        datalist = new ArrayList<>();
        adapter = new SearchListAdapter(this, datalist);
        rvMapList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener3() {
            @Override
            public void onItemClick(String address, String loaction,String citys,String city, String district) {
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("loaction", loaction);
                intent.putExtra("citys", citys);
                intent.putExtra("city", city);
                setResult(RESULT_CODE_ITEMS, intent);
                finish();
            }
        });
    }

    private static final int RESULT_CODE_SEARCH = 1005;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is relayed only when the search screen returns RESULT_OK with data. A
        // cancelled search leaves the map screen open.
        if (requestCode == RESULT_CODE_SEARCH && resultCode == RESULT_OK && data != null) {
            String location = data.getStringExtra("loaction");
            String address = data.getStringExtra("address");
            String citys = data.getStringExtra("citys");
            String city = data.getStringExtra("city");
            Log.e("MapView",address);
            Intent intent = new Intent();
            intent.putExtra("address", address);
            intent.putExtra("loaction", location);
            intent.putExtra("citys", citys);
            intent.putExtra("city", city);
            // Uses the same four extra keys as the list-row path, so the caller reads either path
            // the same way.
            setResult(RESULT_CODE_ITEMS, intent);
            finish();
        }
    }

    // 初始化地图
    private void initMap() {
        map = mapView.getMap();
        map.clear();
        map.setMyLocationEnabled(true);
        listener = new MyLocationListener();
        scrollListener = new CenterScrollListener();
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        // Sets zoom 17 before any fix arrives, and each fix later animates to the fix point at
        // that same zoom.
        MapStatus mMapStatus = new MapStatus.Builder().zoom(17).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);// 更新可视范围大小为以上

        map.setMapStatus(mMapStatusUpdate);

        client = new LocationClient(getApplicationContext());
        client.registerLocationListener(listener);
        // Gives mapCenter a value from the map's status target before any move or fix has
        // happened.
        mapCenter = map.getMapStatus().target;
        // 初始化GeoCoder
        mSearch = GeoCoder.newInstance();
        // Reverse-geocode results come back to onGetReverseGeoCodeResult in this activity.
        mSearch.setOnGetGeoCodeResultListener(this);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
        locationClientOption.setNeedDeviceDirect(true);// 获取设备的朝向
        locationClientOption.setCoorType("bd09ll");// 设置百度自己的独特坐标
        locationClientOption.setOpenGps(true);// 打开GPS
        locationClientOption.setAddrType("all");// 让获取的百度地址有中文显示
        locationClientOption.setIsNeedAddress(true);// 让获取的百度地址有中文显示
        client.setLocOption(locationClientOption);
        // The client starts only after the listener is registered and the options are set, so the
        // first fix already uses high-accuracy, bd09ll coordinates with an address.
        client.start();
    }


    /**
     * For each fix it receives, moves the map to the fix point, updates currentCity, attaches the
     * move listener, asks for POIs around the fix, and draws the location marker with the fix's
     * accuracy radius.
     */
    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes can still arrive until client.stop runs in onDestroy, so both the fix and the
            // map view are checked first.
            if (location == null || mapView == null) {
                return;
            }
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 17);
            currentCity = location.getCity();
            map.animateMapStatus(mapStatusUpdate);
            // The move listener is attached only here. Map moves made before the first fix do not
            // start a search.
            map.setOnMapStatusChangeListener(scrollListener);// 地图状态改变监听
            // The search uses the fix position, not mapCenter, so the first list matches the
            // device location even while the camera is still animating.
            SearchProcess(latLng);
            MapStatusUpdateFactory.newLatLng(mapCenter);
            MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            map.setMyLocationData(data);

        }
    }

    // 地图状态改变监听
    class CenterScrollListener implements BaiduMap.OnMapStatusChangeListener {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

            // Only the finish callback below starts a search, so one drag produces one
            // reverse-geocode request rather than one per frame.
            mapCenter = mapStatus.target;

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            SearchProcess(mapCenter);
        }

    }


    // 根据中心点搜索poi
    private void SearchProcess(LatLng location) {
        ReverseGeoCodeOption reverseGeoCode = new ReverseGeoCodeOption();
        // No radius or paging options are set. The result arrives later through
        // onGetReverseGeoCodeResult, not as a return value.
        mSearch.reverseGeoCode(reverseGeoCode.location(location));
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }


}
