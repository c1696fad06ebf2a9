/*
 * Lists the posts published by another member. That member's id arrives in the fragment arguments
 * under "id" and is sent to the POSTLIST endpoint as memberId. initLogic runs its setup once: it
 * issues the first load and wires pull-to-refresh and a scroll check that fires at the bottom of
 * the list. Every load goes through postlist, which shares page and isLoadEnd with the refresh
 * handler. dataBeanList keeps its own copy of the rows the adapter shows, because a tap is
 * resolved by position in that list before TuWenDetailsActivity opens. Once onDestroy has run, a
 * late response only hides the indicators.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.TuWenDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.TuiJianTuWenAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.PostListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 他人的发布
* */
public class PersonYFBFragment extends BaseFragment {
    private View view;
    private RecyclerView rv_yfb;
    private TuiJianTuWenAdapter adapter;
    Unbinder unbinder;
    /**
     * Most recent parsed response; only its data list is read.
     */
    private PostListBean postListBean;
    /**
     * Next page to request. It goes up by one only after a response whose success flag is true.
     */
    int page=1;
    /**
     * Must match the adapter row for row, because the item click calls dataBeanList.get(position).
     * Page 1 replaces it, and each later page appends the same rows to both this list and the
     * adapter.
     */
    private List<PostListBean.DataBean> dataBeanList=new ArrayList<>();

    private boolean isLoadEnd=false;
    /**
     * Set in onDestroy. onResponse checks it so a late response leaves the list, the adapter and
     * page untouched.
     */
    private boolean isDestroy=false;
    /**
     * Member whose posts are listed, read in getBundleExtras and sent as memberId.
     */
    private String id;
    private boolean isLoaded=false;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * On REFRESH_COMPLETE, resets page to 1, clears the end flag and empties dataBeanList, then
     * fetches page 1 as a refresh so the response replaces both lists.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case REFRESH_COMPLETE:
                    page=1;
                    isLoadEnd=false;
                    dataBeanList.clear();
                    postlist(true);
                    break;
            }
        }
    };


    /**
     * Arguments are attached only when a bundle is given; getBundleExtras later reads "id" from
     * them.
     */
    public static PersonYFBFragment newInstance(Bundle bundle) {
        PersonYFBFragment fragment = new PersonYFBFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_luntan_personyfb,container,false);
        return view;
    }

    @Override
    protected void initView(View view) {
        rv_yfb=view.findViewById(R.id.rv_yfb);
    }

    @Override
    protected void initLogic() {
        if(!isLoaded){
            // The first load is passed true, so it is treated as a refresh and the progress HUD is
            // not shown.
            postlist(true);
            rv_yfb.setLayoutManager(new LinearLayoutManager(context));
            adapter=new TuiJianTuWenAdapter(getActivity());
            adapter.setItemClickListener(new TuiJianTuWenAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                     // position indexes dataBeanList, which holds the same rows in the same order
                     // as the adapter.
                     PostListBean.DataBean bean=dataBeanList.get(position);
                     startActivity(new Intent(getActivity(), TuWenDetailsActivity.class).putExtra("postId",bean.getPostId()));

                }
            });

            rv_yfb.setAdapter(adapter);
            refreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setRefreshing(false);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The reload goes through the handler so that dataBeanList and page are reset
                    // before the request is built.
                    handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
                }
            });
            rv_yfb.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                    // When no child is laid out there is no bottom edge to compare, so nothing is
                    // loaded.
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
                            // Load-more passes false, which shows the app-wide progress HUD until
                            // a callback hides it.
                            postlist(false);
                        }else{
                            showShortToast("下面没有啦");
                        }
                    }
                }
            });
            isLoaded=true;
        }
    }


    /**
     * @param isRefresh 是否是刷新操作 - 不显示弹窗
     */
    private void postlist(boolean isRefresh) {
        // Without a stored login nothing is requested. The login's userid and token are sent with
        // every request.
        final LoginModle login=MyApplication.getLogin();
        if(login!=null){
            if(!isRefresh){
                MyApplication.mSVProgressHUDShow(context);
            }
            // The refresh spinner is stopped as soon as the request is sent, and both callbacks
            // stop it again.
            refreshLayout.setRefreshing(false);
            HttpUtils utils=new HttpUtils(Contants.POSTLIST) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if(!isRefresh) {
                        MyApplication.mSVProgressHUDHide();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    if(!isRefresh) {
                        MyApplication.mSVProgressHUDHide();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    Log.e("我的已发布",response);
                    // Neither JSON parsing nor list updates run after onDestroy, but the
                    // indicators above are still reset.
                    if(!isDestroy){
                        try {
                            // The success flag is read with org.json before Gson maps the whole
                            // body. A missing flag throws JSONException, which is logged and
                            // leaves page unchanged.
                            JSONObject object=new JSONObject(response);
                            boolean success=object.getBoolean("success");
                            if(success){
                                Gson gson=new Gson();
                                postListBean=gson.fromJson(response,PostListBean.class);
                                if(page==1){
                                    // 单独的副本，避免与适配器共用同一个列表
                                    dataBeanList=postListBean.getData()==null?new ArrayList<PostListBean.DataBean>():new ArrayList<>(postListBean.getData());
                                    // The adapter receives a second copy, so appending to
                                    // dataBeanList later does not change the adapter's list by
                                    // itself. This is why each later page is added to both.
                                    adapter.setNewData(new ArrayList<>(dataBeanList));
                                }else{
                                    // Appends the same rows to both lists in the same order. For
                                    // example, 10 rows from page 1 and 4 from page 2 give 14 rows
                                    // in each, and the short page sets isLoadEnd.
                                    dataBeanList.addAll(postListBean.getData());
                                    adapter.addData(postListBean.getData());
                                }
                                // A null data list ends paging just like a short page. Fewer than
                                // 10 rows does as well.
                                if(postListBean.getData()==null||postListBean.getData().size()<10){
                                    isLoadEnd=true;
                                }
                                page++;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }
            };
            // The request carries the login credentials, the listed member's id, empty postCatId
            // and postType values, and the page number as text.
            utils.addParam("id",login.getUserid());
            utils.addParam("token",login.getToken());
            utils.addParam("memberId", id);
            utils.addParam("postCatId","");
            utils.addParam("postType","");
            utils.addParam("page",page+"");
            utils.clicent();

        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Stores the member id that postlist later sends as memberId; if the key is missing, id
        // stays null.
        id=bundle.getString("id");
        Log.i("==========",""+id);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the flag that onResponse checks, then unbinds. Here this happens in onDestroy, not
        // in onDestroyView.
        isDestroy=true;
        unbinder.unbind();

    }
}
