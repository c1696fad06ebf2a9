/*
 * Shows the user's history of viewed forum posts from the MYPOSTHIS endpoint and lets the user
 * clear it. Paging relies on the adapter's own load-more support: the adapter calls back for the
 * next page, and myPostHis answers with loadMoreComplete, loadMoreEnd or loadMoreFail.
 * Pull-to-refresh goes through the handler, which sets page back to 1 before reloading. Clearing
 * calls CLEARPOSTHIS and, on success, empties the adapter and tells the host PersonActvity to
 * update its tab. Both requests use the login captured when the fragment object is built.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.PersonActvity;
import com.weltedor.multiplemerchantsmall.ui.luntan.activity.TuWenDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.luntan.adapter.PersonZJAdapter;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.ZuJiBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 足迹
*
* */
public class PersonZJFragment extends BaseFragment {
    private View view;
    private RecyclerView rv_zuji;
    private PersonZJAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request. It advances after every response that Gson parses, whether or not that
     * response carried data.
     */
    private int page=1;
    private static final int REFRESH_COMPLETE = 0X110;
    private boolean iSDestroy=false;
    @BindView(R.id.tv_clean_history)
    TextView tvCleanHistory;
    private boolean isLoad=false;
    /**
     * Read once when the fragment object is built. myPostHis and clearPostHis both send its userid
     * and token.
     */
    LoginModle login= MyApplication.getLogin();
    /**
     * On REFRESH_COMPLETE, sets page back to 1 and reloads as a refresh, so the response replaces
     * the adapter's data instead of appending to it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case REFRESH_COMPLETE:
                    page=1;
                    myPostHis(true);
                    break;
            }
        }
    };

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_luntan_personzj,container,false);
        return view;
    }

    @Override
    protected void initView(View view) {
        rv_zuji=view.findViewById(R.id.rv_zuji);

    }


    @Override
    protected void initLogic() {
        if(!isLoad){
            // The first load is passed true, so an error during it does not report loadMoreFail to
            // the adapter.
            myPostHis(true);
            LinearLayoutManager manager=new LinearLayoutManager(getActivity());
            rv_zuji.setLayoutManager(manager);
             adapter=new PersonZJAdapter(getActivity());
            rv_zuji.setAdapter(adapter);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
                }
            });
            refreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            refreshLayout.setRefreshing(false);
            // The adapter calls this when the list reaches its end. Passing rv_zuji attaches the
            // callback to this RecyclerView.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    myPostHis(false);
                }
            },rv_zuji);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the tapped row from the adapter itself, so the position always matches
                    // the data shown.
                    ZuJiBean.DataBean dataBean= (ZuJiBean.DataBean) adapter.getItem(position);
                    startActivity(new Intent(context,TuWenDetailsActivity.class).putExtra("postId",dataBean.getPostId()));
                }
            });
        }

    }
    /**
     * isresh is true for the first load and for refreshes, and false for load-more. Only load-more
     * reports loadMoreFail on error.
     */
    private void myPostHis(final boolean isresh){
        HttpUtils utils=new HttpUtils(Contants.MYPOSTHIS) {
            @Override
            public void onError(Call call, Exception e, int id) {
               if(!isresh){
                   adapter.loadMoreFail();
               }
                showShortToast(R.string.wangluoyichang);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                Log.i ("message",response);
                    Gson gson=new Gson();
                    // The body is mapped straight to ZuJiBean with no success check. Null data
                    // shows a no-data toast and leaves the adapter as it was.
                    ZuJiBean zuJiBean=gson.fromJson(response,ZuJiBean.class);
                    if (zuJiBean.getData()!=null) {
                      // page 1 replaces the adapter's data; any later page is appended.
                      if(page==1) {
                          adapter.setNewData(zuJiBean.getData());
                      }else {
                          adapter.addData(zuJiBean.getData());
                      }

                      // Fewer than 10 rows tells the adapter there is nothing more, so it stops
                      // asking. A full page of 10 lets it request the next page. For example, a
                      // third page with 6 rows ends loading.
                      if (zuJiBean.getData().size()<10){
                          adapter.loadMoreEnd();
                      }else {
                          adapter.loadMoreComplete();
                      }




                    }else {
                        showShortToast("暂无数据");
                    }
                page++;
            }
        };
        utils.addParam("id",login.getUserid());
        utils.addParam("token",login.getToken());
        utils.addParam("page",""+page);
        utils.clicent();

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }
    /**
     * Asks the server to delete the whole history, using the same login as myPostHis.
     */
    private void clearPostHis(){
        HttpUtils httpUtils=new HttpUtils(Contants.CLEARPOSTHIS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // The success flag decides between emptying the list and showing the server's
                    // message. A missing field throws JSONException, which is logged.
                    boolean status= jsonObject.getBoolean("success");
                    if(status){
                        showShortToast("已清空");
                        // Marks loading as finished, then swaps in an empty list, so no further
                        // page is requested for the cleared history.
                        adapter.loadMoreEnd();
                        adapter.setNewData(new ArrayList<ZuJiBean.DataBean>());
                        // Casts the host activity to PersonActvity, so this fragment must be
                        // hosted there. setTabZuJiKong is called to reflect the emptied history.
                        PersonActvity personActvity= (PersonActvity) getActivity();
                        personActvity.setTabZuJiKong();
                    }else {

                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        httpUtils.clicent();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds refreshLayout, tvCleanHistory and the click handler to the root view built from
        // initContentView. onDestroyView releases them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }


    /**
     * A tap on the clear-history label runs clearPostHis through the ButterKnife click binding.
     */
    @OnClick(R.id.tv_clean_history)
    public void onViewClicked() {
        clearPostHis();
    }
}
