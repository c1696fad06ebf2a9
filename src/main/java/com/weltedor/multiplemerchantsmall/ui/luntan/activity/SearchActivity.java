/*
 * Lists forum posts matching the keyword passed in the starting intent, with pull-to-refresh and
 * load-more paging. initView reads the keyword and builds a loading dialog. initLogic requests
 * page one, then sets up the adapter, item clicks, the refresh listener and a scroll listener.
 * postlist is the single request path: it sends the login, page and keyword, then replaces or
 * appends adapter data depending on page, and advances page. isLoading and noMore are shared
 * between the scroll listener and postlist, and stop load-more during a request or after an empty
 * page.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.TuiJianTuWenAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.LoadingDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;
    private TuiJianTuWenAdapter adapter;
    private String keyword;
    /**
     * Next page to request. It starts at 1, is reset to 1 by a refresh, and goes up by one after
     * each successful reply.
     */
    private int page = 1;
    private LoadingDialog dialog1;
    private PostListBean bean;
    /**
     * Message code that handler turns into a refresh.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * True from the start of a request until either callback runs.
     */
    private boolean isLoading = false;//请求中
    /**
     * Recomputed after each successful reply: true when that page came back null or empty. A
     * refresh that returns data clears it again.
     */
    private boolean noMore = false;//没有更多数据

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_luntan_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // A non-cancelable dialog, shown only for load-more requests.
        LoadingDialog.Builder db = new LoadingDialog.Builder(context).setMessage("加载中...").setCancelable(false);
        dialog1 = db.create();
        Intent intent = getIntent();
        // May be null when the intent lacks the extra. It is sent to the server as is.
        keyword = intent.getStringExtra("keywords");

    }

    @Override
    protected void initLogic() {
        // The first page is requested as a refresh, so no dialog appears. Because page is still 1,
        // the reply replaces the adapter data.
        postlist(true);


        rvSearchList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TuiJianTuWenAdapter(this);
        rvSearchList.setAdapter(adapter);
        adapter.setItemClickListener(new TuiJianTuWenAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the adapter's current list, which holds every page loaded so
                // far.
                PostListBean.DataBean dataBean = adapter.getDatas().get(position);
                startActivity(new Intent(context, TuWenDetailsActivity.class)
                        .putExtra("postId",dataBean.getPostId()));
            }
        });


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // handler reacts to this code by resetting page to 1 and calling postlist(true).
                handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
            }
        });
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        refreshLayout.setRefreshing(false);

        rvSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 最后一个子条目的itemView 的 底部
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                // There are no children while the list is empty, so there is nothing to measure.
                if (lastChildView == null) {
                    return;
                }

                int lastChildBottom = lastChildView.getBottom();

                // 得到recyclerView 的底部位置
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();

                // 最后一个子条目 对应的下标
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);

                // 滑到底部时加载下一页
                if (!isLoading && !noMore && lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    // Fires only when no request is in flight, the last page was not empty, the
                    // last child's bottom sits exactly at the list's inner bottom, and that child
                    // is the adapter's last item. Example: with 10 items and position 9 flush with
                    // the bottom, the current page is requested.
                    postlist(false);
                }

            }
        });



    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 返回
     *
     * */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void postlist(boolean isRefresh) {
        // With no login nothing is sent and isLoading stays false. isRefresh only decides whether
        // the dialog is shown and hidden; the page field decides replace versus append.
        final LoginModle loginModle = MyApplication.getLogin();
        if(loginModle!=null) {
            // Set before sending so that further scrolling cannot start a second request.
            isLoading = true;
            if (!isRefresh) {
                dialog1.show();
            }
            HttpUtils utils = new HttpUtils(Contants.POSTLIST) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The error path resets the dialog, flag and spinner but leaves page
                    // unchanged, so the next attempt asks for the same page.
                    if (!isRefresh) {
                        dialog1.hide();
                    }
                    isLoading = false;
                    refreshLayout.setRefreshing(false);
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!isRefresh) {
                        dialog1.hide();
                    }
                    refreshLayout.setRefreshing(false);
                    isLoading = false;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        // When success is false only the flags and spinner change; page and noMore
                        // keep their values.
                        if (success) {
                             bean = new Gson().fromJson(response, PostListBean.class);


                            // Page 1 replaces the list and any later page appends. Example: a
                            // refresh sets page 1, its reply replaces the list and page becomes 2.
                            // The next scroll load appends page 2 and page becomes 3.
                            if (page == 1) {
                                adapter.setNewData(bean.getData());
                            } else {
                                adapter.addData(bean.getData());
                            }
                            noMore = bean.getData() == null || bean.getData().size() == 0;
                            page++;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            };
            utils.addParam("id",loginModle.getUserid());
            utils.addParam("token",loginModle.getToken());
            utils.addParam("page", page + "");
            utils.addParam("keywords",keyword);
            utils.clicent();

        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity. REFRESH_COMPLETE restarts
     * paging from page 1 as a refresh, which replaces the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    page = 1;
                    postlist(true);
                    break;
            }
        }
    };
}
