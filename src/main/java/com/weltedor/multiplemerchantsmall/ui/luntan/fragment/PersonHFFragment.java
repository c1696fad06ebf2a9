/*
 * Shows the signed-in user's own replies as a paged list fetched from the MYPOSTCOMMENT endpoint.
 * initLogic sets everything up once: it issues the first request, attaches the adapter, and wires
 * pull-to-refresh and a scroll listener that asks for the next page when the last row reaches the
 * bottom of the list. Every load goes through myPostComment, which shares page and isLoadEnd with
 * the refresh handler. A refresh resets both and reloads page 1 so the list is replaced, while a
 * load-more request appends to it. Tapping a reply opens TuWenDetailsActivity with that reply's
 * postId.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.TuWenDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.PersonHFAdapter1;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.MyHuiFuBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.LoadingDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
*  回复fragemnt
* */
public class PersonHFFragment extends BaseFragment {
    private View view;
    private LoadingDialog dialog1;
    private RecyclerView rv_huifu;
    private PersonHFAdapter1 adapter1;
    /**
     * Set once a response carries fewer than 10 replies. While it is true, reaching the bottom
     * shows a toast instead of sending a request. Only the refresh handler clears it.
     */
    private boolean isLoadEnd=false;
    /**
     * Keeps a later call to initLogic from rebuilding the adapter and listeners or sending another
     * first request.
     */
    private boolean isLoaded=false;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Next page number to request, starting at 1. It advances only after a response whose success
     * flag is true, so a failed request is retried with the same page.
     */
    private int page=1;
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * Receives REFRESH_COMPLETE from the pull-to-refresh listener and restarts paging. page goes
     * back to 1 and the end flag is cleared before the fetch, so the response replaces the list
     * instead of appending to it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case REFRESH_COMPLETE:
                    page=1;
                    isLoadEnd=false;
                    myPostComment(true);
                    break;
            }
        }
    };
    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_luntan_personhf,container,false);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Non-cancelable dialog that myPostComment shows only for load-more requests; during a
        // refresh the refresh layout's own spinner is the indicator.
        LoadingDialog.Builder db=new LoadingDialog.Builder(context)
                .setMessage("加载中...")
                .setCancelable(false);
        dialog1 =db.create();
        rv_huifu=view.findViewById(R.id.rv_huifu);

    }

    @Override
    protected void initLogic() {
        if(!isLoaded){
            // The first load is passed true, so it is treated like a refresh and the loading
            // dialog stays hidden.
            myPostComment(true);
            rv_huifu.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter1=new PersonHFAdapter1(getActivity());
            rv_huifu.setAdapter(adapter1);
            refreshLayout.setRefreshing(false);
            refreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The reload runs through the handler rather than directly, so the reset of
                    // page and isLoadEnd in handleMessage always comes before the request.
                    handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
                }
            });
            rv_huifu.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // 滑动状态改变时回调
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // newState:当前滑动的状态。
                }
                // 当列表滑动时回调
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dx:水平滚动距离   dy:垂直滚动距离
                    View lastChildView = recyclerView
                            .getLayoutManager()
                            .getChildAt(
                                    recyclerView.getLayoutManager()
                                            .getChildCount() - 1);
                    // When no child is laid out, for example in an empty list, there is no bottom
                    // edge to compare, so nothing is loaded.
                    if (lastChildView == null) {
                        return;
                    }
//获得最后一个子View的底部距离RecyclerView底部的距离
                    int lastChildBottom = lastChildView.getBottom();
//获得RecyclerView的底部距离RecyclerView底部的距离
                    int recyclerBottom = recyclerView.getBottom()
                            - recyclerView.getPaddingBottom();
//通过LayoutManager找到当前显示的最后的item的postion
                    int lastPosition = recyclerView.getLayoutManager()
                            .getPosition(lastChildView);
//getItemCount()找到Adapter中Item的总数
// (getItemCount() - 1)是因为position角标是从0开始算起的
// 而ItemCount采用1，2，3，4来标记
                    if (lastChildBottom == recyclerBottom
                            && lastPosition == recyclerView.getLayoutManager()
                            .getItemCount() -1) {
                        // 滑动到底部,加载下一页
                        if(!isLoadEnd){
                            // Load-more passes false, which shows the loading dialog. For example,
                            // after pages 1 and 2 each returned 10 rows, page is 3 and this
                            // requests page 3.
                            myPostComment(false);
                        }else{
                            showShortToast("下面没有啦");
                        }
                    }
                }
            });
            isLoaded=true;
        }

    }
    /*
    * 我的回复
    * */
    private void myPostComment(boolean isRefresh) {
        // Without a stored login the method returns without sending anything. The login's userid
        // and token go with every request.
        final LoginModle login= MyApplication.getLogin();
        if(login!=null){
            if(!isRefresh){
                // Only load-more requests show the dialog, and both callbacks hide it under the
                // same condition.
                dialog1.show();
            }
            HttpUtils utils=new HttpUtils(Contants.MYPOSTCOMMENT) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if(!isRefresh){
                        dialog1.hide();
                    }
                    // refreshLayout is a ButterKnife binding released in onDestroyView. The null
                    // check keeps a response that arrives after the view is gone from using it.
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    if(!isRefresh){
                        dialog1.hide();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    try {
                        // The success flag is read first with org.json, and the body is mapped to
                        // MyHuiFuBean with Gson only when it is true. A missing or non-boolean
                        // flag throws JSONException, which is logged and leaves the list and page
                        // unchanged.
                        JSONObject object=new JSONObject(response);
                        boolean success=object.getBoolean("success");
                        if(success){
                            Gson gson=new Gson();
                            MyHuiFuBean bean=gson.fromJson(response,MyHuiFuBean.class);
                            // page still holds the number that was just requested. 1 replaces the
                            // adapter's data, and any higher page is appended.
                            if(page==1){
                                adapter1.setNewData(bean.getData());
                            }else{
                                adapter1.addData(bean.getData());
                            }
                            // Fewer than 10 rows is treated as the last page. For example, 7 rows
                            // sets isLoadEnd, and the next scroll to the bottom only shows the
                            // toast.
                            if(bean.getData().size()<10){
                                isLoadEnd=true;
                            }
                            // The listener is set again after every successful response. It reads
                            // the item from the adapter at the tapped position, so it always
                            // follows what the adapter currently holds.
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                   startActivity(new Intent(getActivity(), TuWenDetailsActivity.class).putExtra("postId",((MyHuiFuBean.DataBean) adapter.getItem(position)).getPostId()));
                                }
                            });
                           page++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // page is sent as text, for example "2" for the second page.
            utils.addParam("id",login.getUserid());
            utils.addParam("token",login.getToken());
            utils.addParam("page",page+"");
            utils.clicent();
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds refreshLayout and the other annotated fields to the root view that the base class
        // built from initContentView. unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }
}
