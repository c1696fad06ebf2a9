/*
 * Shows the logged-in user's list from Contants.ZHULI in a RecyclerView and opens
 * ZhuLiDetailsActivity for a tapped row. initView looks up the list and refresh views, then
 * initLogic builds the adapter, makes the first request through zhuLi and installs the click and
 * refresh listeners. zhuLi stores each parsed reply in the bean field, and the click listener
 * later indexes that field by row position to get the actorId. A Handler also leads back to zhuLi
 * when it receives REFRESH_COMPLETE.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ZhuLiAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZhuLiBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

public class ZhuLiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    private ZhuLiAdapter adapter;
    /**
     * Found by hand in initView rather than through ButterKnife.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rv_zhuli_list;
    /**
     * Holds the latest parsed reply, even one whose success flag is false; the click listener
     * indexes its data by adapter position, so rows and this list must stay in the same order.
     */
    private ZhuLiBean bean;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhuli);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // These lookups have to run before initLogic, which dereferences both fields.
        rv_zhuli_list = (RecyclerView) findViewById(R.id.rv_zhuli_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initLogic() {
        rv_zhuli_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZhuLiAdapter(this );
        rv_zhuli_list.setAdapter(adapter);
        zhuLi();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into bean.getData(); this lines up with the adapter
                // because setNewData was given that same list.
                startActivity(new Intent(ZhuLiActivity.this, ZhuLiDetailsActivity.class).putExtra("actorId",bean.getData().get(position).getActorId()));
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(false);
        // SwipeRefreshLayout holds a single listener, so this replaces the Activity registered two
        // lines above, and swipes call zhuLi directly instead of this class's onRefresh.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                zhuLi();
            }
        });
    }

    private void zhuLi() {
        // Declared final so the anonymous callback below can read it.
        final LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.ZHULI) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showShortToast(R.string.wangluoyichang);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("我的助力活动",s);
                // Any request that was sent already had a non-null login, because of the early
                // return further down.
                if (login != null) {
                    bean = new Gson().fromJson(s,ZhuLiBean.class);
                    if(bean.isSuccess()){
                        adapter.setNewData(bean.getData());
                        refreshLayout.setRefreshing(false);
                    }else {
                        // When success is false, the existing rows are kept and the adapter's
                        // load-more is marked as ended.
                        adapter.loadMoreEnd();
                    }

                }
            }
        };
        // With no stored login, no request is sent and neither callback runs.
        if (login == null) {
            return;
        }
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        httpUtils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * Created with the no-argument constructor on the thread building the activity, so
     * handleMessage runs on that thread's Looper and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:

                      zhuLi();
                    break;
            }
        }
    };
    @Override
    public void onRefresh() {
        // Sends the refresh through the handler, whose REFRESH_COMPLETE case calls zhuLi.
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }
}
