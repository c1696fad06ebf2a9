/*
 * Lists a shop's activities of actorType "1", filtered by the "type" argument, and lets the user
 * edit, end or delete each one. getSecondList fetches a page and merges it into list, the
 * ArrayList the MiaoShaAllAdapter was built over, so changes appear after notifyDataSetChanged.
 * The page field drives paging: load-more increments it before fetching, while pull-to-refresh, a
 * TeamEvent and a successful end or delete reset it to 1, which clears and rebuilds the list. End
 * and delete go through a confirmation dialog and call teamOver or teamDel with the row's actor
 * id.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.MiaoShaAllAdapter;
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

public class MisoShaAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView miaosha_rv_list;
    private View view;
    private MiaoShaAllAdapter adapter;
    private SwipeRefreshLayout refresh_layout;

    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * Turns REFRESH_COMPLETE, posted by onRefresh, into a page-1 reload.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    page = 1;
                    getSecondList();
                    break;

            }
        }
    };

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_miaoshamanage_all, container, false);
        // Registered here and unregistered in onDestroy, so TeamEvents are received from view
        // creation until the fragment is destroyed.
        EventBus.getDefault().register(this);
        // shopId comes from the host activity's intent and is sent with the list, end and delete
        // requests; if the extra is absent it becomes null, replacing the field's "" default.
        shopId = getActivity().getIntent().getStringExtra("shopId");
        miaosha_rv_list = (RecyclerView) view.findViewById(R.id.miaosha_rv_list);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        // The fragment must be created with arguments holding "type"; otherwise getArguments()
        // returns null and this line throws. The value is passed to the adapter and sent as the
        // list request's type.
        type = getArguments().getString("type");
        miaosha_rv_list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is handed the fragment's own list, so getSecondList edits that list in place
        // and then notifies, instead of calling setNewData.
        adapter = new MiaoShaAllAdapter(R.layout.item_miaoshamanage, list, type);
        miaosha_rv_list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request: once page 1 has loaded, scrolling to the
                // end asks for page 2.
                page++;
                getSecondList();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Edit opens AddTuanGouActivity with type "1", the shopId and the row's bean,
                    // read from list at the clicked position.
                    case R.id.tv_change_second:
                        startActivity(new Intent(context, AddTuanGouActivity.class)
                                .putExtra("type", "1").putExtra("shopId", shopId).putExtra("actorBean", list.get(position)));
                        break;
                    case R.id.tv_finish_second:
                        // Confirming calls teamOver with the row's actor id. The row is looked up
                        // when the dialog is clicked, not when it was opened.
                        new DialogUitl(context, "提示", "确定", "确定结束此活动吗?", new DialogUitl.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                teamOver(list.get(position).getActorId());
                            }
                        });
                        break;
                    // Same flow as ending, except that the confirmation leads to teamDel.
                    case R.id.tv_delete_second:
                        new DialogUitl(context, "提示", "确定", "确定删除此活动吗?", new DialogUitl.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                teamDel(list.get(position).getActorId());
                            }
                        });
                        break;
                }
            }
        });
        refresh_layout.setOnRefreshListener(this);//设置刷新回调
        refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The first fetch happens here while the view is built, with the spinner hidden; onResume
        // does not reload.
        refresh_layout.setRefreshing(false);
        getSecondList();
        return view;
    }

    /**
     * Any TeamEvent, whatever it carries, reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamEvent(TeamEvent teamEvent) {
        page = 1;
        getSecondList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * Declared after the methods but initialised when the fragment is constructed, so list exists
     * before the adapter is built over it.
     */
    int page = 1;
    String shopId = "";
    String type = "";
    List<TeamActorListBean.DataBean> list = new ArrayList<>();

    private void getSecondList() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETTUANGOUMIAOSHA) {
            // On a network failure the spinner is stopped and loadMoreEnd stops further load-more
            // requests; page keeps the value it already had.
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
                Log.e("获取秒杀列表", response);
                TeamActorListBean bean = new Gson().fromJson(response, TeamActorListBean.class);
                // On success, page 1 replaces the list and later pages are appended. For example,
                // page 1 with 10 rows followed by page 2 with 0 rows leaves 10 rows and ends load
                // more.
                if (bean.isSuccess()) {
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    // An empty page signals that there is nothing further; a non-empty one re-arms
                    // load more through loadMoreComplete.
                    if (bean.getData().isEmpty()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // On an unsuccessful reply, a fixed toast is shown and load more is ended; the
                    // list is left unchanged.
                    showShortToast("数据请求失败");
                    adapter.loadMoreEnd(false);
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("actorType", "1");
        utils.addParam("type", type);
        utils.addParam("page", page + "");
        utils.clicent();
    }

    /**
     * Posts the user id, login name, token, shopId and actorId to ENDTEAMACTORS. On success the
     * list is reloaded from page 1, and the server's message is toasted for every reply.
     */
    private void teamOver(String actorId) {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.ENDTEAMACTORS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("结束活动", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    page = 1;
                    getSecondList();
                }
                ToastUtils.showShortToast(context, bean.getMessage());
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("actorId", actorId);
        utils.clicent();
    }

    /**
     * Same as teamOver but against DELTEAMACTORS; a successful delete reloads from page 1, so the
     * removed row disappears.
     */
    private void teamDel(String actorId) {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.DELTEAMACTORS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("删除活动", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    page = 1;
                    getSecondList();
                }
                ToastUtils.showShortToast(context, bean.getMessage());
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("actorId", actorId);
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * This is the layout's only refresh listener. It posts REFRESH_COMPLETE, whose 2000 is an
     * absolute SystemClock.uptimeMillis time rather than a delay, and handleMessage then reloads
     * page 1.
     */
    @Override
    public void onRefresh() {
        //发送请求刷新数据
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }
}
