/*
 * Shows a paged list of posts fetched from the POSTLIST endpoint in a pull-to-refresh
 * RecyclerView, and opens the details screen with the post id when an item is tapped. Loading
 * restarts at page 1 on every resume, on a pull-down (through the handler message) and on a
 * QieHuanTuWen event, which also switches the post type. Reaching the bottom of the list requests
 * the next page. The fields page, isLoading and noMore are shared between the scroll listener and
 * the response callback: a response advances page and recomputes noMore, and isLoading blocks
 * further bottom-of-list loads until the request finishes.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adev.fragment.BaseFragment;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.TuWenDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.TuiJianTuWenAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostListBean;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.QieHuanTuWen;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiJianTuWenFragment extends BaseFragment {

    private TuiJianTuWenAdapter adapter;
    private SwipeRefreshLayout refresh_layout;
    private RecyclerView rv_tuijian;
    private View view;
    /**
     * Read once when the fragment instance is created; postlist checks it for null and shows a
     * timeout toast instead of sending a request.
     */
    LoginModle login = MyApplication.getLogin();
    private PostListBean postListBean;
    private LoadingDialog dialog1;
    /**
     * Next page to request; reset to 1 before every refresh and incremented after each successful
     * response while an adapter is set.
     */
    private int page = 1;//页码
    /**
     * Overwritten by getBundleExtras from the "postCatId" argument; the value "-2" makes postlist
     * also send the user's city.
     */
    private String postCatId = "";//帖子分类id
    private String memberId;//用户id
    /**
     * Sent as the postType parameter; refresh replaces it with the event's post type.
     */
    private String postType = "1";//1是图文
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * Backing list for the adapter and for click positions; cleared when page 1 arrives and
     * appended to for later pages.
     */
    private List<PostListBean.DataBean> dataBeen = new ArrayList<>();

    /**
     * The bundle, if given, becomes the fragment arguments, expected to carry "postCatId".
     */
    public static TuiJianTuWenFragment newInstance(Bundle bundle) {
        TuiJianTuWenFragment tuiJianVideoFragment = new TuiJianTuWenFragment();
        if (bundle != null) {
            tuiJianVideoFragment.setArguments(bundle);
        }
        return tuiJianVideoFragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_luntan_tuijian_tuwen, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the event bus stops delivering QieHuanTuWen
        // to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can touch views; switches the post type and reloads from page
     * 1 without the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(QieHuanTuWen payEvent) {//刷新
        postType = "" + payEvent.getPostType();
        page = 1;
        postlist(true);
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        // Non-cancelable dialog, shown only for next-page loads (isRefresh false).
        LoadingDialog.Builder db = new LoadingDialog.Builder(context).setMessage("加载中...").setCancelable(false);
        dialog1 = db.create();
        refresh_layout = view.findViewById(R.id.refresh_layout);
        rv_tuijian = view.findViewById(R.id.rv_tuijian_tuwen);

    }

    private boolean isLoad = false;
    private boolean isLoading = false;//请求中
    private boolean noMore = false;//没有更多数据

    @Override
    protected void initLogic() {
        // isLoad guards the one-time setup so the listeners and adapter are not attached again if
        // initLogic runs more than once.
        if (!isLoad) {
            refresh_layout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // A pull-down does not load directly; the handler's REFRESH_COMPLETE
                            // case resets page and reloads.
                            handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
                        }
                    });
            refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refresh_layout.setRefreshing(false);
            rv_tuijian.setLayoutManager(new LinearLayoutManager(getActivity()));

            adapter = new TuiJianTuWenAdapter(getActivity());
            adapter.setItemClickListener(new TuiJianTuWenAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes dataBeen, the same list handed to the adapter through
                    // setNewData.
                    PostListBean.DataBean dataBean = dataBeen.get(position);
                    //跳转详情
                    startActivity(new Intent(getActivity(), TuWenDetailsActivity.class).putExtra("postId", dataBean.getPostId()));
                }
            });

            rv_tuijian.setAdapter(adapter);
            rv_tuijian.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Takes the last laid-out child; it is null when the list has no children,
                    // which skips the check.
                    View view = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                    if (view != null) {
                        int itemBottom = view.getBottom();
                        int recyclerViewBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                        int lastItemPosition = recyclerView.getLayoutManager().getPosition(view);
                        // Loads the next page only when the last visible child is the adapter's
                        // final item, its bottom edge sits exactly at the list's inner bottom, no
                        // request is in flight and the last response was not empty. Example: 10
                        // items, last child at position 9 with bottom equal to height minus bottom
                        // padding, isLoading and noMore false, so postlist(false) runs.
                        if (!isLoading && !noMore && itemBottom == recyclerViewBottom && lastItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {//到底了,加载下一页
                            postlist(false);

                        }
                    }
                }
            });
            isLoad = true;
        }

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE://刷新
                    page = 1;
                    postlist(true);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1, so coming back from the details screen replaces the list
        // with the first page.
        page = 1;
        postlist(true);
    }

    /**
     * isRefresh true means a first-page reload with no dialog; false means paging behind the
     * blocking dialog. Both callbacks clear isLoading and stop the refresh indicator.
     */
    private void postlist(final boolean isRefresh) {
        if (login == null) {
            showShortToast("登录超时");
        } else {
            // Set before the request so the scroll listener starts no second page load; cleared in
            // both onError and onResponse.
            isLoading = true;
            if (!isRefresh) {
                dialog1.show();
            }
            HttpUtils utils = new HttpUtils(Contants.POSTLIST) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (!isRefresh) {
                        dialog1.hide();
                    }
                    isLoading = false;
                    showShortToast(R.string.wangluoyichang);
                    refresh_layout.setRefreshing(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!isRefresh) {
                        dialog1.hide();
                    }
                    refresh_layout.setRefreshing(false);
                    isLoading = false;
                    Log.e("帖子列表", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a true "success" updates the list; false leaves both list and page
                        // unchanged, and a JSONException is just printed.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            postListBean = new Gson().fromJson(response, PostListBean.class);
                            // Page 1 replaces the contents; later pages append.
                            if (page == 1) {
                                dataBeen.clear();
                                if (adapter != null && postListBean.getData().size() > 0) {
                                    dataBeen.addAll(postListBean.getData());
                                }
                            } else {
                                dataBeen.addAll(postListBean.getData());
                            }
                            // Recomputed on every successful response, so an empty page stops
                            // scroll loading and a later refresh that returns items enables it
                            // again.
                            noMore = postListBean.getData().size() == 0;
                            if (adapter != null) {
                                adapter.setNewData(dataBeen);
                                // Page advances only after the data reaches the adapter; loading
                                // page 1 leaves page = 2 for the next scroll load.
                                page++;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            utils.addParam("id", login.getUserid());
            utils.addParam("token", login.getToken());
            utils.addParam("memberId", "");
            utils.addParam("postType", postType);
            // Category "-2" also sends the user's city; any other id sends only the category.
            if (postCatId.equals("-2")) {
                utils.addParam("postCatId", postCatId);
                utils.addParam("city", login.getMyCity());
            } else {
                utils.addParam("postCatId", postCatId);
            }
            // Sent as text and holds the page being requested, before the response increments it.
            utils.addParam("page", "" + page);
            if (login != null) {
                utils.clicent();
            }
            Log.e("帖子列表的id", "" + postCatId);
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Supplies the category id that postlist sends with every request.
        postCatId = bundle.getString("postCatId");
    }

}
