/*
 * Shows the signed-in user's collected shops in a pull-to-refresh list, and opens a shop's detail
 * page when the left part of a row is tapped. initView finds the views and builds the loading
 * dialog, and initLogic uses those views to start the first load and wire the list. Each load
 * posts the user's id, token, page and location, and a successful page-1 reply replaces list2, the
 * rows the click handler indexes by position. A swipe goes through the handler, which resets page
 * to 1 and reloads.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ShoucangAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ShopCollectBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏
 */
public class ShouCangActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ShoucangAdapter adapter;
    private RecyclerView rv_guanzhu;
    /**
     * Page number sent with the next request; each successful reply raises it by one.
     */
    private int page = 1;
    private static final int REFRESH_COMPLETE = 0X110;
    private SwipeRefreshLayout refreshLayout;
    private LoadingDialog dialog1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    page = 1;
                    myCollect(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_myshoucang);
    }

    @Override
    protected void initView() {
        // This dialog is non-cancelable. It shows only for loads with isRefresh false and is
        // hidden again in both callbacks.
        LoadingDialog.Builder db = new LoadingDialog.Builder(context)
                .setMessage("加载中...")
                .setCancelable(false);
        dialog1 = db.create();

        rv_guanzhu = findViewById(R.id.rv_guanzhu);
        refreshLayout = findViewById(R.id.refresh_layout);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initLogic() {
        myCollect(true);
        refreshLayout.setOnRefreshListener(ShouCangActivity.this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Starts with the spinner off; a swipe turns it on, and both request callbacks turn it
        // off.
        refreshLayout.setRefreshing(false);

        adapter = new ShoucangAdapter(this);
        rv_guanzhu.setLayoutManager(new LinearLayoutManager(context));
        rv_guanzhu.setAdapter(adapter);
        adapter.setItemClickListener(new ShoucangAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.layout_left) {
                    // Only taps on layout_left open a shop. position indexes list2, so list2 must
                    // match the rows last given to the adapter.
                    startActivity(new Intent(ShouCangActivity.this, ShopDetailActivity.class).putExtra("shopId", list2.get(position).getShopId()));
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Rows from the latest successful page-1 reply, kept as a field so the click handler can look
     * up a row's shopId by position.
     */
    List<ShopCollectBean.DataBean> list2 = new ArrayList<>();

    //收藏列表
    private void myCollect(final  boolean isRefresh) {
        if (!isRefresh) {
            dialog1.show();
        }
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.SHOUCANG) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isRefresh) {
                    dialog1.hide();
                }
                showShortToast(R.string.wangluoyichang);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isRefresh) {
                    dialog1.hide();
                }
                refreshLayout.setRefreshing(false);
                Log.i("message", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a boolean success field throws JSONException, which is only
                    // printed, so no toast appears.
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        ShopCollectBean bean = new Gson().fromJson(response, ShopCollectBean.class);
                        // Only page 1 replaces the list. Example: the first load sends page 1,
                        // fills list2 and leaves page at 2; a later load without a reset would
                        // send page 2 and only advance page to 3, leaving the rows unchanged.
                        if (page == 1) {
                            rv_guanzhu.setLayoutManager(new LinearLayoutManager(ShouCangActivity.this));
                            list2.clear();
                            list2.addAll(bean.getData());
                            adapter.setList(list2);
                        }
                        page = page + 1;
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("page", page + "");
        // Location is sent as longitude then latitude, joined by a comma.
        utils.addParam("memberLocation",loginModle.getMyLongitude()+","+loginModle.getMyLatitude());
        utils.clicent();
    }

    @Override
    public void onRefresh() {
        // Queues REFRESH_COMPLETE so the reload runs from handleMessage, which resets page before
        // calling myCollect.
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }
}
