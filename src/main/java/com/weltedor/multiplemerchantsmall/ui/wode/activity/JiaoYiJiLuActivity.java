/*
 * Shows a paged list of records fetched from the server: transaction records when the "type"
 * intent extra is "1", withdrawal records otherwise. initContentView picks the endpoint and title,
 * wires the RecyclerView and adapter, and sends the first request. Pull-to-refresh resets the page
 * counter, and scrolling to the exact bottom of the last item requests the next page. initData
 * sends the login fields plus the current page. Each successful response either replaces or
 * appends adapter data and advances the shared page counter.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.JiaoYiJiLuAdapter1;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.JiaoYiBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录
 */

public class JiaoYiJiLuActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private RecyclerView rv_jiaoyi;
    private SwipeRefreshLayout refresh_layout;
    private JiaoYiJiLuAdapter1 adapter1;

    /**
     * Rebuilt on every successful response, so it only ever holds the one DataBean taken from that
     * response.
     */
    List<JiaoYiBean.DataBean> list = new ArrayList<>();
    private String url ="";
    /**
     * Only "1" selects transaction records; any other value selects the withdrawal endpoint and
     * also makes initData send merchantId.
     */
    private String type ="";
    private String merchantId ="";
    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_jiaoyijilu);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        merchantId = getIntent().getStringExtra("merchantId");
        if (type.equals("1")){
            url = Contants.GETJIAOYIJILU;
            tv_title.setText("交易记录");
        }else {
            url = Contants.GETSHOPJIAOYIJILU;
            tv_title.setText("提现记录");
        }

        rv_jiaoyi = (RecyclerView) findViewById(R.id.rv_jiaoyi);
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);

        rv_jiaoyi.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new JiaoYiJiLuAdapter1(this);
        rv_jiaoyi.setAdapter(adapter1);

        refresh_layout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh_layout.setRefreshing(false);
        // Resetting page to 1 before reloading makes onResponse replace the adapter data instead
        // of appending to it.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }
        });
        rv_jiaoyi.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the last laid-out child, not the last adapter item; it is null when
                // nothing is laid out yet, which skips the check.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (lastChildView != null) {
                    int lastChildBottom = lastChildView.getBottom();
                    int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                    // Both conditions must hold: the bottoms must match exactly and the child must
                    // be the adapter's final item. For example, with 20 items, position 19 whose
                    // bottom equals the list bottom minus its bottom padding triggers a request
                    // for the current page value.
                    if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        initData();
                    }
                }
            }
        });
        // The first load runs with page 1, so its result replaces the adapter data.
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {

    }
    /**
     * The page to request next. It starts at 1, rises by one after each successful response and is
     * reset by pull-to-refresh. After the first load it is 2, so the next scroll-triggered request
     * asks for page 2.
     */
    int page=1;
    private void initData() {
        LoginModle loginModle = MyApplication.getLogin();
        // The callbacks are anonymous overrides on HttpUtils; the request only goes out at
        // clicent(), after all params are added.
        HttpUtils utils = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
                refresh_layout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The spinner is stopped before parsing, so it ends even when success is false or
                // the JSON is malformed.
                refresh_layout.setRefreshing(false);
                Log.e("交易记录", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // When success is false nothing is shown and page stays unchanged, so the next
                    // request asks for the same page again.
                    if (success) {
                        JiaoYiBean bean = new Gson().fromJson(response, JiaoYiBean.class);
                        list = new ArrayList<>();
                        if (page==1){
                            // The whole data object of the response becomes a single adapter item;
                            // page 1 replaces the existing items, later pages append.
                            list.add(bean.getData());
                            adapter1.setNewData(list);
                        }else {
                            list.add(bean.getData());
                            adapter1.addData(list);
                        }
                        page++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("loginname", loginModle.getLoginname());
        if (!type.equals("1")) {
            utils.addParam("merchantId", merchantId);
        }
        utils.addParam("city",loginModle.getMyCity());
        utils.addParam("id",loginModle.getUserid());
        utils.addParam("token",loginModle.getToken());
        Log.e("页数", page + "");
        utils.addParam("page", page + "");
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views again once the base onCreate has returned.
        ButterKnife.bind(this);
    }


    /**
     * Tapping the back arrow closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
