/*
 * Lets the user type a keyword, searches Baidu map points of interest within the city passed in
 * the "city" intent extra, lists the hits, and returns the chosen one to the calling screen. Each
 * edit of etSearch goes to startPoiSearch, which calls poiSearch.searchInCity. The answer arrives
 * asynchronously in onGetPoiResult, which fills or empties the adapter. A tap on a list entry
 * packs its values into the result intent and finishes the activity. The suggestion search is
 * created and registered, but its callback does nothing.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.SearchListAdapter;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener3;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择完城市 选择地址
 */
public class SearchAddressSelectCityActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {


    /**
     * Created in onCreate with this activity as its result listener and released in onDestroy;
     * every city search goes through it.
     */
    private PoiSearch poiSearch=null;
    private SuggestionSearch mSuggestionSearch=null;
    /**
     * The adapter is built over this list, but later results reach the adapter through setData
     * calls rather than by adding to this list.
     */
    private List<PoiInfo> searchdata;// 搜索结果集合
    private SearchListAdapter adpter;
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView rvSearchList;
    /**
     * City that every search is limited to, read once in onCreate; null if the caller passed no
     * "city" extra.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // etSearch and adpter are used right after this call, so both must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        poiSearch= PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch= SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        city = getIntent().getStringExtra("city");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text is trimmed and searched. For "  " (length 2) the trimmed
                // keyword is "", so startPoiSearch shows its failure toast instead of searching.
                // An empty box clears the list.
                if (s.length() != 0) {
                    startPoiSearch(s.toString().trim());
                }else {
                    adpter.setData(null);
                }
            }

        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_address);
    }

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_search_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel_search);
        rvSearchList = (RecyclerView) findViewById(R.id.rv_activity_search_list);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchAddressSelectCityActivity.this.finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSearchList.setLayoutManager(layoutManager);
        searchdata = new ArrayList<>();
        adpter = new SearchListAdapter(this, searchdata);
        // A tap on an entry hands its five values back to the caller and closes the screen.
        adpter.setOnItemClickListener(new OnItemClickListener3() {
            @Override
            public void onItemClick(String address, String location, String citys, String city, String district) {

                // The caller must read these exact keys, spelled as written here: "address",
                // "loaction", "citys", "city" and "district".
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("loaction", location);
                intent.putExtra("citys", citys);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                setResult(RESULT_OK, intent);
                SearchAddressSelectCityActivity.this.finish();
            }
        });
        rvSearchList.setAdapter(adpter);
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onDestroy() {
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Any error code other than NO_ERROR shows a toast and empties the list.
        if (poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "地点获取失败", Toast.LENGTH_SHORT).show();
            adpter.setData(null);

        } else {
            adpter.setData(poiResult.getAllPoi());
            // A result can arrive after the user has cleared the box. This second check drops it
            // so that an empty box never shows stale hits.
            if (etSearch.getText() == null || etSearch.getText().toString().equals("")) {
                adpter.setData(null);
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    private void startPoiSearch(String ed) {
        if (!"".equals(ed)) {

            PoiCitySearchOption option = new PoiCitySearchOption();
            // Limits the search to the chosen city, returns at most 20 points per page, and passes
            // isReturnAddr(false).
            option.city(city).keyword(ed).pageCapacity(20).isReturnAddr(false);
            poiSearch.searchInCity(option);

        } else {
            Toast.makeText(this, "地点获取失败，请返回重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Suggestion results are ignored; only the point search fills the list.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
    }

}
