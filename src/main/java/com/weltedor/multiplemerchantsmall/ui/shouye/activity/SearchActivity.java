/*
 * Searches goods or shops and shows paged results. When opened with a category id, it lists that
 * category directly. type "1" means goods and uses SearchGoodsListAdapter; "2" means shops and
 * uses SearchShopsListAdapter; setType swaps which adapter the results list shows. search takes
 * the trimmed text, clears catId, saves the keyword to the local JILU table and loads page 1.
 * getList picks the keyword or category endpoint from catId, and replaces or appends data
 * depending on page. showJilu reads past keywords back newest first, and tapping one searches it
 * again.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.SearchGoodsListAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.SearchJiluAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.SearchShopsListAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.SearchGoodsBean;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.SearchShopsBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DatabaseHelper;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.UseDatabase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索商品/店铺；带分类 (catId) 进入时直接列出该分类的商品或店铺。type "1" 商品，"2" 店铺
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.radio_goods)
    RadioButton radioGoods;
    @BindView(R.id.radio_shops)
    RadioButton radioShops;
    @BindView(R.id.ll_jilu)
    LinearLayout llJilu;
    @BindView(R.id.rv_jilu)
    RecyclerView rvJilu;
    @BindView(R.id.tv_clear_jilu)
    TextView tvClearJilu;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;

    private SearchJiluAdapter jiluAdapter;
    private SearchGoodsListAdapter goodsAdapter;
    private SearchShopsListAdapter shopsAdapter;
    private UseDatabase useDatabase;
    private String type = "1";
    /**
     * Empty means keyword mode. Any non-empty value makes getList call the category endpoint and
     * send catId instead of searchVal.
     */
    private String catId = "";
    private String catName = "";
    /**
     * Stays empty until a search runs, and reload checks it to decide whether there is anything to
     * query.
     */
    private String keyword = "";
    /**
     * The next page to request. It is reset to 1 for each new query and goes up only after a
     * successful response.
     */
    private int page = 1;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any value other than "2", including a missing one, keeps the default goods type.
        if ("2".equals(extras.getString("type"))) {
            type = "2";
        }
        // Turns null into an empty string, so the later catId.equals calls never see null.
        catId = TextUtils.isEmpty(extras.getString("catId")) ? "" : extras.getString("catId");
        // The "" default keeps catName non-null for setHint.
        catName = extras.getString("catName", "");
    }

    @Override
    protected void initView() {
        useDatabase = new UseDatabase(context);
        rvJilu.setLayoutManager(new LinearLayoutManager(context));
        jiluAdapter = new SearchJiluAdapter(context);
        rvJilu.setAdapter(jiluAdapter);
        jiluAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Putting the saved keyword into the box lets search() read it the same way as
                // typed text.
                etSearch.setText((String) adapter.getData().get(position));
                search();
            }
        });

        rvSearchList.setLayoutManager(new LinearLayoutManager(context));
        // The goods adapter takes a layout and starts with an empty list, while the shops adapter
        // uses its own constructor.
        goodsAdapter = new SearchGoodsListAdapter(context, R.layout.item_fujin_list_linear, new ArrayList<SearchGoodsBean.DataBean>());
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchGoodsBean.DataBean item = (SearchGoodsBean.DataBean) adapter.getData().get(position);
                startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("goodsId", item.getGoodsId()).putExtra("shopId", item.getShopId()));
            }
        });
        // A child view click on a goods row opens the same detail page as a row click.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchGoodsBean.DataBean item = (SearchGoodsBean.DataBean) adapter.getData().get(position);
                startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("goodsId", item.getGoodsId()).putExtra("shopId", item.getShopId()));
            }
        });
        shopsAdapter = new SearchShopsListAdapter(context);
        shopsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchShopsBean.DataBean item = (SearchShopsBean.DataBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("shopId", item.getShopId());
                readyGo(ShopDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initLogic() {
        // setType runs here, after initView has created both adapters, because it uses them.
        setType(type);
        if ("2".equals(type)) {
            radioShops.setChecked(true);
        } else {
            radioGoods.setChecked(true);
        }
        // Without a category the screen starts on the search history. With one, the hint shows the
        // category name and page 1 loads at once.
        if (catId.equals("")) {
            showJilu();
        } else {
            etSearch.setHint(catName);
            page = 1;
            getList();
        }
    }

    @OnClick({R.id.iv_fanhui, R.id.tv_search, R.id.radio_goods, R.id.radio_shops, R.id.tv_clear_jilu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.radio_goods:
                setType("1");
                // Switching type reloads only when there is a keyword or category to query;
                // otherwise the emptied list stays.
                reload();
                break;
            case R.id.radio_shops:
                setType("2");
                reload();
                break;
            case R.id.tv_clear_jilu:
                // After UseDatabase deletes from JILU, showJilu rereads the table and hides the
                // panel if no rows remain.
                useDatabase.delete("JILU");
                showJilu();
                break;
        }
    }

    private void setType(String type) {
        this.type = type;
        BaseQuickAdapter adapter = type.equals("2") ? shopsAdapter : goodsAdapter;
        // The adapter is emptied before it is attached, so old results of this type do not show
        // before the next load.
        adapter.setNewData(null);
        rvSearchList.setAdapter(adapter);
        // The load-more listener is set again on every switch and bound to the list that now shows
        // this adapter.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        }, rvSearchList);
    }

    private void reload() {
        // Example: with keyword "tea" and catId "", tapping the shops radio loads page 1 of shops
        // for "tea".
        if (!catId.equals("") || !keyword.equals("")) {
            page = 1;
            getList();
        }
    }

    private void search() {
        String text = etSearch.getText().toString().trim();
        // Whitespace-only input counts as empty, and nothing is sent.
        if (text.equals("")) {
            showShortToast("请输入搜索内容");
            return;
        }
        keyword = text;
        // A typed search leaves category mode, so reload and paging use the keyword from then on.
        catId = "";
        saveJilu(keyword);
        // The history panel is hidden while results are shown.
        llJilu.setVisibility(View.GONE);
        page = 1;
        getList();
    }

    /**
     * 搜索记录存在本地数据库 JILU 表：INNERID 关键字，DEPTCODE 搜索时间
     */
    private void saveJilu(String text) {
        // Each save opens its own connection and closes it right after the insert.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("INNERID", text);
        values.put("DEPTNAME", text);
        values.put("DEPTCODE", String.valueOf(System.currentTimeMillis()));
        // CONFLICT_REPLACE replaces an existing row on a key conflict. If INNERID is the key,
        // repeating a keyword refreshes its time instead of adding a duplicate.
        db.insertWithOnConflict("JILU", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    private void showJilu() {
        List<String> jilu = new ArrayList<>();
        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        // DEPTCODE holds milliseconds as text, so the descending order is by string. It matches
        // time order while every value has 13 digits.
        Cursor cursor = db.query("JILU", new String[]{"DEPTNAME"}, null, null, null, null, "DEPTCODE desc");
        while (cursor.moveToNext()) {
            jilu.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        jiluAdapter.setNewData(jilu);
        // The history panel is shown only when at least one keyword exists.
        llJilu.setVisibility(jiluAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 按关键字或分类取商品/店铺，分页
     */
    private void getList() {
        LoginModle loginModle = MyApplication.getLogin();
        // The adapter and type are captured now, so a response is applied to the list it was
        // requested for.
        final BaseQuickAdapter adapter = type.equals("2") ? shopsAdapter : goodsAdapter;
        final String listType = type;
        HttpUtils utils = new HttpUtils(catId.equals("") ? Contants.SEARCHGOODSORSHOP : Contants.GETCATAGORYGOODSORSHOPS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                adapter.loadMoreFail();
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("搜索结果", response);
                // If the user switched between goods and shops while the request was in flight,
                // the response is dropped, so shop rows never land in the goods adapter.
                if (!listType.equals(type)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        List data = listType.equals("2")
                                ? new Gson().fromJson(response, SearchShopsBean.class).getData()
                                : new Gson().fromJson(response, SearchGoodsBean.class).getData();
                        // page is read when the response arrives. Page 1 replaces the list and any
                        // later page appends to it.
                        if (page == 1) {
                            adapter.setNewData(data);
                            // Only an empty first page shows the no-results toast; an empty later
                            // page just ends loading.
                            if (data.size() == 0) {
                                showShortToast("没有找到相关结果");
                            }
                        } else {
                            adapter.addData(data);
                        }
                        // A full page is taken to be 10 rows. With 10 or more rows, load-more can
                        // fire again; with fewer, the list is marked as ended. Example: 7 rows on
                        // page 2 shows the end footer.
                        if (data.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        // The counter goes up only on success, so the next load-more asks for a
                        // failed page again.
                        page++;
                    } else {
                        // A server-reported failure ends loading, so load-more does not keep
                        // firing.
                        adapter.loadMoreEnd();
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("type", type);
        // Keyword and category are sent as alternative parameters, chosen by the same catId test
        // as the URL.
        if (catId.equals("")) {
            utils.addParam("searchVal", keyword);
        } else {
            utils.addParam("catId", catId);
        }
        utils.addParam("city", loginModle.getMyCity());
        // Location is sent as a single "longitude,latitude" string.
        utils.addParam("memberLocation", loginModle.getMyLongitude() + "," + loginModle.getMyLatitude());
        utils.addParam("page", "" + page);
        utils.clicent();
    }
}
