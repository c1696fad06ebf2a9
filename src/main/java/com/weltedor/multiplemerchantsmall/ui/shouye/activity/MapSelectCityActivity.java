/*
 * Lets the user pick a delivery location and returns the choice to the calling screen. The
 * location can come from places around the map centre or from the user's saved address list. On
 * start, the Baidu location client finds the device; that fix moves the map, records the current
 * city, turns on drag tracking and is reverse-geocoded. After that, every finished drag
 * reverse-geocodes the new centre, and the returned POI list refills the nearby list. Saved
 * addresses are fetched from the server while the view is set up. Each exit (nearby item, saved
 * address, or search-screen result) puts address, location, city and district extras into an
 * Intent, sets RESULT_CODE_ITEMS and finishes.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.AddressSelectAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.SearchListAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddressBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener3;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the reverse-geocode listener for mSearch; the geocode and suggestion callbacks it must
 * also implement are left empty.
 */
public class MapSelectCityActivity extends BaseActivity implements OnGetGeoCoderResultListener, OnGetSuggestionResultListener {


    private String address;
    private MyLocationListener listener;
    private BaiduMap map;
    private LocationClient client;
    /**
     * Last map centre seen; CenterScrollListener updates it on every movement and searches it when
     * a drag ends.
     */
    private LatLng mapCenter;
    private CenterScrollListener scrollListener;
    private LinearLayout llSearch;
    private GeoCoder mSearch = null;
    private RadioButton radioBtFujin;
    private RadioButton radioBtWode;
    private RadioGroup radio_group;
    private SearchListAdapter adapter;
    private AddressSelectAdapter addressSelectAdapter;
    /**
     * Backing list handed to SearchListAdapter; onGetReverseGeoCodeResult clears and refills it in
     * place before notifying the adapter.
     */
    private List<PoiInfo> datalist;
    /**
     * Starting city until a location fix overwrites it with the city reported by BDLocation; it is
     * passed to the search screen.
     */
    private String currentCity ="北京";
    private RecyclerView rvMapList;
    private RecyclerView rvShouhuodizhi;
    /**
     * Last server response for saved addresses; saved-list clicks read the chosen entry from its
     * data by position.
     */
    private AddressBean addressBean;
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initRecylerView and initMap use rvMapList and mapView, so they rely on initView having
        // looked those views up before they run.
        super.onCreate(savedInstanceState);
        initRecylerView();
        initMap();
    }

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_map);
    }

    @Override
    protected void initView() {
        mapView = (MapView) findViewById(R.id.mv_activity_map);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        radio_group.setVisibility(View.VISIBLE);
        rvMapList = (RecyclerView) findViewById(R.id.rv_activity_map);
        rvShouhuodizhi = (RecyclerView) findViewById(R.id.rv_shouhuodizhi);
        llSearch = (LinearLayout) findViewById(R.id.ll_activity_map_search);
        radioBtFujin = (RadioButton) findViewById(R.id.radiobt_fujin);
        radioBtWode = (RadioButton) findViewById(R.id.radiobt_wode);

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
                // A location fix can leave the city null or empty, and the search screen then gets
                // this fixed city instead.
                if (currentCity == null || currentCity.equals("")) {
                    currentCity = "杭州市";
                }
                Intent i = new Intent(MapSelectCityActivity.this, SearchAddressSelectCityActivity.class);
                i.putExtra("city", currentCity);
                // Sent as the request code; onActivityResult only reacts when this code comes back
                // with RESULT_OK.
                startActivityForResult(i, RESULT_CODE_SEARCH);
            }
        });

        initShouHuoDiZhiRecylerView();
        getAddress();
        radioBtFujin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    rvMapList.setVisibility(View.VISIBLE);
                    rvShouhuodizhi.setVisibility(View.GONE);
                }else{
                    rvMapList.setVisibility(View.GONE);
                    rvShouhuodizhi.setVisibility(View.VISIBLE);
                }
            }
        });
        // Checked after the listener is attached, so when the state changes the listener shows the
        // nearby list and hides the saved list.
        radioBtFujin.setChecked(true);
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onPause() {
        // The MapView has to receive the activity's pause, resume and destroy calls to manage its
        // own rendering.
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
        mapView.onDestroy();
        // mSearch and client are created in initMap, so they are released here after the map view.
        mSearch.destroy();
        client.stop();
        super.onDestroy();
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        //获取地理编码结果

    }


    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // A failed or empty reverse geocode leaves the nearby list as it is and only shows a
        // toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapSelectCityActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        } else {
            address = result.getAddress();
            Log.i("address", "onGetReverseGeoCodeResult: " + address);
        }
        // The list is cleared even when the result carries no POIs, so such a result leaves the
        // nearby list empty.
        datalist.clear();
        if (result.getPoiList() != null) {
            datalist.addAll(result.getPoiList());
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecylerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMapList.setLayoutManager(manager);
        datalist = new ArrayList<>();
        adapter = new SearchListAdapter(this, datalist);
        rvMapList.setAdapter(adapter);
        // Choosing a nearby place returns its fields to the caller with RESULT_CODE_ITEMS and
        // closes this screen.
        adapter.setOnItemClickListener(new OnItemClickListener3() {
            @Override
            public void onItemClick(String address, String location, String citys,String city,String district) {
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // The key is spelled "loaction" in all three result paths here; whoever reads the
                // result must use the same spelling.
                intent.putExtra("loaction", location);
                intent.putExtra("citys", citys);
                intent.putExtra("city", city);
                intent.putExtra("district", district);

                setResult(RESULT_CODE_ITEMS, intent);
                finish();
            }
        });
    }

    private void initShouHuoDiZhiRecylerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShouhuodizhi.setLayoutManager(manager);
        datalist = new ArrayList<>();
        addressSelectAdapter = new AddressSelectAdapter(this);
        rvShouhuodizhi.setAdapter(addressSelectAdapter);
        addressSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the data of addressBean, which getAddress also handed to the
                // adapter, so a click needs that response to have arrived.
                AddressBean.DataBean dataBean = addressBean.getData().get(position);
                String location = dataBean.getLocation();
                String address = dataBean.getAddress();
                String city = dataBean.getCity();
                String district = "";
                // 从地址中截取"市"之后的区或县
                if (dataBean.getAddress().toString().contains("区")){
                    String[] strings = dataBean.getAddress().toString().split("市");
                    if (strings.length >= 2){
                        String[] qu = strings[1].split("区");
                        district = qu[0]+"区" ;
                    }
                }else if (dataBean.getAddress().toString().contains("县")){
                    String[] strings = dataBean.getAddress().toString().split("市");
                    if (strings.length >= 2){
                        String[] xian = strings[1].split("县");
                        district = xian[0]+"县";
                    }
                }
                // Unlike the other two result paths, no "citys" extra is sent here.
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("loaction", location);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                setResult(RESULT_CODE_ITEMS, intent);
                finish();
            }
        });
    }

    /**
     * RESULT_CODE_ITEMS is the result code handed back to the caller; RESULT_CODE_SEARCH is the
     * request code used for the search screen.
     */
    private final static int RESULT_CODE_ITEMS = 1004;
    private final static int RESULT_CODE_SEARCH = 1005;

    /**
     * 城市搜索返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result from the search screen leaves this screen open.
        if (requestCode == RESULT_CODE_SEARCH && resultCode == Activity.RESULT_OK && data != null) {


            String location = data.getStringExtra("loaction");
            String address = data.getStringExtra("address");
            String citys = data.getStringExtra("citys");
            String city = data.getStringExtra("city");
            String district = data.getStringExtra("district");
            Log.e("MapView", address);
            // The search screen's choice is forwarded unchanged to this screen's caller and this
            // screen closes, so the caller receives a single result whichever path was taken.
            Intent intent = new Intent();
            intent.putExtra("address", address);
            intent.putExtra("loaction", location);
            intent.putExtra("citys", citys);
            intent.putExtra("city", city);
            intent.putExtra("district", district);
            setResult(RESULT_CODE_ITEMS, intent);
            finish();
        }
    }
    private void initMap() {
        map = mapView.getMap();
        map.clear();
        //允许地图上可以使用定位图层
        map.setMyLocationEnabled(true);
        //创建定位监听
        listener = new MyLocationListener();
        //创建地图滑动监听
        scrollListener = new CenterScrollListener();
        //禁止3d视角的切换
        map.getUiSettings().setOverlookingGesturesEnabled(false);
        //设置地图的放大级别
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build()));
        //注册百度定位客户端
        client = new LocationClient(getApplicationContext());
        client.registerLocationListener(listener);
        //获取地图中心点坐标
        mapCenter = map.getMapStatus().target;
        //创建搜索对象
        mSearch = GeoCoder.newInstance();
        // Only reverse-geocode results are used; they arrive asynchronously in
        // onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // bd09ll requests Baidu's own latitude/longitude system, the one the Baidu map draws in,
        // so a fix can be placed on the map directly.
        option.setCoorType("bd09ll");

        option.setNeedDeviceDirect(true);

        option.setOpenGps(true);

        option.setAddrType("all");

//可选，是否需要地址信息，默认为不需要，即参数为false

//如果开发者需要获得当前点的地址信息，此处必须为true

        option.setIsNeedAddress(true);
        // The client gets its listener and options before start; each fix is then delivered to
        // MyLocationListener.
        client.setLocOption(option);
        //开启定位请求
        client.start();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }


    /**
     * 获取收货地址列表
     */
    private void getAddress() {
        // Without a login no request is sent, and the saved-address list stays empty.
        LoginModle login = MyApplication.getLogin();
        if (login == null) {
            showShortToast("未登录");
            return;
        }
        HttpUtils utils = new HttpUtils(Contants.SHOUHUODIZHI) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("获取收货地址", "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("收货地址", response);
                // Kept in addressBean so saved-list clicks can read the chosen entry; the adapter
                // only receives the data when success is true.
                addressBean = new Gson().fromJson(response, AddressBean.class);
                if (addressBean.isSuccess()) {
                    addressSelectAdapter.setNewData(addressBean.getData());
                }
            }
        };
        // The login's user id and token are the only request parameters.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.clicent();
    }



    private void SearchProcess(LatLng key) {
        // Asynchronous: the POIs come back in onGetReverseGeoCodeResult, which replaces the nearby
        // list.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(key));
    }


    /**地图滑动监听，滑动结束后按中心点检索周边
     *
     */
    class CenterScrollListener implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            // Tracks the centre during movement, so the finish callback searches the final
            // position.
            mapCenter = mapStatus.target;
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            SearchProcess(mapCenter);
        }
    }


    /**
     * 定位后设置相关的参数 让定位图标回到定位点
     */
    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && mapView != null) {
                //定义一个定位点
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                //移动到定位点并设置缩放级别
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 17);
                // May be null or empty; the search click covers that case with its own fallback
                // city.
                currentCity = bdLocation.getCity();
                //开启移动模式
                map.animateMapStatus(u);
                //注册监听器
                map.setOnMapStatusChangeListener(scrollListener);
                // The fix itself is reverse-geocoded at once, so the nearby list fills without the
                // user having to drag.
                SearchProcess(ll);
                MapStatusUpdateFactory.newLatLng(mapCenter);
                //设置定位图层
                MyLocationData locationData = new MyLocationData.Builder()
                        //定位精度
                        .accuracy(bdLocation.getRadius())
                        //设置定位图标的方向
                        .direction(100)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                //设置定位给地图
                map.setMyLocationData(locationData);
            }
        }
    }
}
