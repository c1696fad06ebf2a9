/*
 * Shows a shop's group-buy activities in a pull-to-refresh, paged list and lets the user delete,
 * end or edit each one. getTeamList is the single loader: it sends the current page with the shop,
 * fixed actor type and tab type, then replaces or extends the shared list that the adapter draws
 * from. Pull-to-refresh, a TeamEvent on the event bus, and a successful delete or end all reset
 * page to 1 and reload. Scrolling to the end increments page before loading. The fragment
 * registers with EventBus when its view is built and unregisters in onDestroy.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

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
import android.widget.Toast;

import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.BaseBean;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.AddTuanGouActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.TuanGouAllAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.TeamActorListBean;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.TeamEvent;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogUitl;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :  全部团购
 */
public class TuanGouAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private RecyclerView tuangou_rv_list;
    private static final int REFRESH_COMPLETE = 0X110;
    private SwipeRefreshLayout refresh_layout;
    /**
     * Main-thread handler that turns a finished pull gesture into a reload from the first page, so
     * a refresh always throws away the pages loaded so far.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    page = 1;
                    getTeamList();
                    break;
            }
        }
    };
    private TuanGouAllAdapter adapter;

    /**
     * Page to request next. It is 1 for a fresh load. Load-more raises it before the request, so
     * after two scrolls the third request sends page 3.
     */
    int page = 1;
    /**
     * Read from the host activity's intent, not from this fragment's arguments, and sent with
     * every request in this class.
     */
    String shopId = "";
    /**
     * Tab filter from this fragment's arguments, passed as the "type" parameter of the list
     * request only.
     */
    String type = "";


    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tuangoumanage_all, container, false);
        // getActivity() is not null-checked here, so the fragment must already be attached to an
        // activity when its view is inflated.
        shopId = getActivity().getIntent().getStringExtra("shopId");
        EventBus.getDefault().register(this);
        tuangou_rv_list = (RecyclerView) view.findViewById(R.id.tuangou_rv_list);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        // getArguments() is dereferenced directly, so whoever creates this fragment must supply a
        // Bundle holding "type".
        type = getArguments().getString("type");
        tuangou_rv_list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the list field itself. Later clear and addAll calls in getTeamList
        // change the adapter's data in place, which is why a notifyDataSetChanged is enough to
        // redraw. The list is a field initializer, so it exists before this line runs.
        adapter = new TuanGouAllAdapter(R.layout.item_tuangoumanage1, list);
        tuangou_rv_list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before the request and is not rolled back if it fails.
                page++;
                getTeamList();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_team_del:
                        // Deletion only happens after the user confirms in the dialog. The item's
                        // actorId is read at confirm time from the current list.
                        new DialogUitl(context, "提示", "确定", "确定删除此活动吗?", new DialogUitl.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                teamDel(list.get(position).getActorId());
                            }
                        });
                        break;
                    case R.id.tv_team_over:
                        new DialogUitl(context, "提示", "确定", "确定结束此活动吗?", new DialogUitl.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                teamOver(list.get(position).getActorId());
                            }
                        });
                        break;
                    case R.id.tv_team_push:
                        // Opens the edit screen with type "2", the shop id and the whole row bean.
                        startActivity(new Intent(context, AddTuanGouActivity.class).putExtra("type", "2").putExtra("shopId", shopId).putExtra("actorBean", list.get(position)));
                        break;
                }
            }
        });

        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Starts with the spinner hidden. The first load below is shown only through the list
        // filling in.
        refresh_layout.setRefreshing(false);
        //网络请求
        getTeamList();
        return view;
    }

    /**
     * Delivered on the main thread, so resetting page and reloading here touches the adapter
     * safely. Any TeamEvent posted elsewhere refreshes this list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamEvent(TeamEvent teamEvent) {
        page = 1;
        getTeamList();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initContentView. This runs in onDestroy, not
        // onDestroyView, so events can still arrive while the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initLogic() {

    }

    /**
     * Asks the server to end one activity for this shop, sending the logged-in user's id, login
     * name and token. On success the list reloads from page 1. The server's message is toasted
     * either way.
     */
    private void teamOver(String actorId) {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.ENDTEAMACTORS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("结束活动", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.isSuccess()) {
                    page = 1;
                    getTeamList();
                }
                ToastUtils.showShortToast(context, baseBean.getMessage());
            }
        };
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("loginname", loginModle.getLoginname());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.addParam("shopId", shopId);
        httpUtils.addParam("actorId", actorId);
        httpUtils.clicent();
    }

    /**
     * Same request shape as teamOver but aimed at the delete endpoint. On success the list reloads
     * from page 1 so the removed row disappears.
     */
    private void teamDel(String actorId) {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.DELTEAMACTORS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("删除活动", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.isSuccess()) {
                    page = 1;
                    getTeamList();
                }
                ToastUtils.showShortToast(context, baseBean.getMessage());
            }
        };
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("loginname", loginModle.getLoginname());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.addParam("shopId", shopId);
        httpUtils.addParam("actorId", actorId);
        httpUtils.clicent();
    }

    /**
     * Backing data shared with the adapter. It is cleared only when a page-1 response succeeds.
     */
    List<TeamActorListBean.DataBean> list = new ArrayList<>();

    /**
     * Loads one page of group-buy activities. Page 1 replaces the list and later pages append to
     * it. A network error or a failed response ends load-more, so paging stops until the next
     * refresh.
     */
    private void getTeamList() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.GETTUANGOUMIAOSHA) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
                if (refresh_layout != null) {
                    refresh_layout.setRefreshing(false);
                }
                adapter.loadMoreEnd(false);
            }

            @Override
            public void onResponse(String response, int id) {
                if (refresh_layout != null) {
                    refresh_layout.setRefreshing(false);
                }
                // Releases the adapter's loading state first. An empty page then overrides it with
                // loadMoreEnd.
                adapter.loadMoreComplete();
                Log.e("获取团购列表", response);
                TeamActorListBean actorListBean = new Gson().fromJson(response, TeamActorListBean.class);
                if (actorListBean.isSuccess()) {
                    if (page == 1) {
                        // Clearing only here means a failed refresh leaves the old rows on screen.
                        list.clear();
                    }
                    list.addAll(actorListBean.getData());
                    // An empty page marks the end of the data. For example, if page 3 comes back
                    // empty, nothing is appended and no more load-more calls follow.
                    if (actorListBean.getData().isEmpty()) {
                        adapter.loadMoreEnd(false);
                    }

                    adapter.notifyDataSetChanged();

                } else {
                    showShortToast("数据请求失败");
                    adapter.loadMoreEnd(false);
                }
            }
        };
        httpUtils.addParam("id", loginModle.getUserid());
        httpUtils.addParam("token", loginModle.getToken());
        httpUtils.addParam("shopId", shopId);
        // Actor type is fixed at "2" for this screen, whatever the tab.
        httpUtils.addParam("actorType", "2");
        httpUtils.addParam("type", type);
        httpUtils.addParam("page", page + "");
        httpUtils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onRefresh() {
        // sendEmptyMessageAtTime takes an absolute uptime in milliseconds, so the message is
        // dispatched once uptime is past 2000 ms. The reload itself happens in the handler.
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }
}
