/*
 * Lists platform customer-service agents and opens a RongIM private chat with the agent whose item
 * child is tapped. getKeFu posts the login details and current page to the platform service
 * endpoint. On success it clears the shared list when page is 1, appends the reply and hands the
 * whole list to the adapter. Load-more is enabled only when 10 or more items came back.
 * Pull-to-refresh resets page to 1, and load-more increments page before fetching.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.KeFuListAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.kefulistBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服列表
 */

public class KeFuListActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_kefu_list)
    RecyclerView rvKefuList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.vp_bhuihua_pager)
    ViewPager vpBhuihuaPager;
    /**
     * Looked up again by the same ids as the bound fields above, and used by all the code below.
     */
    private SwipeRefreshLayout refresh_layout;
    private RecyclerView rv_kefu_list;
    private List<Fragment> list_fragment;
    private viewAdapter vAdapter;
    private KeFuListAdapter adpater;
    private static final int REFRESH_COMPLETE = 0X110;

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_kefulist);
        // Must bind before the views are configured, because the click handler and bound fields
        // come from it.
        ButterKnife.bind(this);
        rv_kefu_list = (RecyclerView) findViewById(R.id.rv_kefu_list);
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        rv_kefu_list.setLayoutManager(new LinearLayoutManager(this));
        adpater = new KeFuListAdapter(this);
        rv_kefu_list.setAdapter(adpater);
        refresh_layout.setOnRefreshListener(this);

        refresh_layout.setRefreshing(false);
        // Load-more stays off until a reply shows a full page.
        adpater.setEnableLoadMore(false);
        adpater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before the request is sent. On failure the advanced value is
                // kept and load-more is switched off.
                page++;
                refresh_layout.setRefreshing(false);
                getKeFu();
            }
        }, rv_kefu_list);
        adpater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is looked up in the activity's list, the same list passed to
                // setNewData, to get the agent's RongIM id and display name.
                RongIM.getInstance().startPrivateChat(context, list.get(position).getKefuRongyunId(), list.get(position).getKefuName());
            }
        });
        getKeFu();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * Page sent with the next request. It is set to 1 by a pull and incremented by load-more.
     */
    int page = 1;
    /**
     * Accumulates every loaded page and is cleared only when a page-1 reply succeeds.
     */
    List<kefulistBean.DataBean> list = new ArrayList<>();

    /**
     * Sends one paged request. The reply merges into list, and load-more is then turned on or off
     * to match the page size.
     */
    private void getKeFu() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.PLATFORMKEFU) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure stops the spinner and turns load-more off, so only a pull can fetch
                // again.
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
                refresh_layout.setRefreshing(false);
                adpater.setEnableLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                refresh_layout.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        kefulistBean bean = new Gson().fromJson(response, kefulistBean.class);
                        // A page-1 reply (first load or pull) starts the list over instead of
                        // adding to stale entries.
                        if (page==1){
                            list.clear();
                        }
                        list.addAll(bean.getData());
                        // Hands the whole accumulated list to the adapter each time, not just the
                        // new page.
                        adpater.setNewData(list);
                        // A short page ends paging. For example, 10 items enables load-more, while
                        // 6 disables it.
                        if (bean.getData().size()<10) {
                            adpater.setEnableLoadMore(false);
                        } else {
                            adpater.setEnableLoadMore(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The stored login is dereferenced directly, so one must exist before any request.
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("city", loginModle.getMyCity());
        utils.addParam("page",page+"");
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onRefresh() {
        // Restarts from the first page so the reply clears and refills the list.
        page = 1;
        getKeFu();
    }

    /**
     * Pager adapter that serves fragments from a list given at construction.
     */
    public class viewAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> list_fragment;

        public viewAdapter(FragmentManager fm, List<Fragment> list_fragment) {
            super(fm);
            this.list_fragment = list_fragment;

        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {

            return list_fragment.size();
        }


        @Override
        public int getItemPosition(Object object) {

            // Returning POSITION_NONE makes the pager treat every page as changed, so
            // notifyDataSetChanged rebuilds all of its fragments.
            return POSITION_NONE;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back arrow closes the screen.
        finish();
    }
}
