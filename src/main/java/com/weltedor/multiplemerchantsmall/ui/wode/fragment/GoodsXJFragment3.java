/*
 * Shows one shop's goods as a paged list. getShopGoods posts the user id, token, the host
 * activity's shopId, type "2" and the current page, then either replaces the adapter's data (page
 * 1) or appends to it (later pages). The page field is the shared cursor: every full reload
 * (resume, pull-to-refresh, the adapter's doRefresh callback, the handler message) first resets it
 * to 1, and each successful response advances it by one. Errors and unsuccessful replies stop the
 * spinner on page 1, or mark the load-more as failed on later pages.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adev.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.GoodsAllAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.GoodsManageBean;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ShopGoodsEvent;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsXJFragment3 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GoodsAllAdapter.Refresh {
    private RecyclerView rv_guanli;
    private View view;
    private GoodsAllAdapter adapter;
    private SwipeRefreshLayout refresh_layout;
    private String shopId;
    /**
     * Message code that the handler turns into a page-1 reload; onRefresh posts it.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    page=1;
                    getShopGoods();
                    break;

            }
        }
    };
    /**
     * Next page to request. After a successful page-1 load it is 2, so the next load-more asks for
     * page 2.
     */
    private int page=1;
    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goodsmanage_all, container, false);
        // Registration for onShopGoodsEvent; it is paired with the unregister in onDestroyView, so
        // it follows the view's lifetime.
        EventBus.getDefault().register(this);
        rv_guanli = (RecyclerView) view.findViewById(R.id.rv_guanli);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        // shopId comes from the host activity's intent, not from the fragment's arguments, and is
        // sent unchanged with every request; if the extra is absent it is null.
        shopId = getActivity().getIntent().getStringExtra("shopId");
        rv_guanli.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this fragment as its GoodsAllAdapter.Refresh, which is how
        // doRefresh gets called.
        adapter = new GoodsAllAdapter(context, this);
        rv_guanli.setAdapter(adapter);
        //初始化是否打开上拉加载功能
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getShopGoods();
            }
        });
        // SwipeRefreshLayout holds a single refresh listener, so the anonymous listener set below
        // replaces this one and a pull runs the page-1 reload directly.
        refresh_layout.setOnRefreshListener(this);//设置刷新回调
        refresh_layout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 此方法在UI线程中执行
                page = 1;
                getShopGoods();

            }
        });
        return view;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopGoodsEvent(ShopGoodsEvent event){
        if (event.getType().equals("3"))
        {

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {

    }
    /**
     * Each return to the foreground re-fetches page 1, and the reply replaces the adapter's data.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getShopGoods();
    }
    private void getShopGoods() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETSHOPGOODS) {
            // On a network failure the spinner is cleared for a page-1 load, or else the pending
            // load-more is marked failed; load more is switched off in both cases.
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
                if (page == 1) {
                    refresh_layout.setRefreshing(false);
                } else {
                    adapter.loadMoreFail();
                }
                adapter.setEnableLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The same body is parsed twice: Gson reads the typed goods list, and
                    // JSONObject reads the success flag and the message.
                    GoodsManageBean bean = new Gson().fromJson(response, GoodsManageBean.class);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        if (page == 1) {
                            refresh_layout.setRefreshing(false);

                            adapter.setNewData(bean.getData());
                        } else {
                            // An empty or missing page on a later load means there is no more
                            // data, so loadMoreEnd stops further requests; otherwise the rows are
                            // appended.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                                adapter.addData(bean.getData());
                            }
                        }
                        // This runs only on success. For example, resume loads page 1, page
                        // becomes 2, and the next load-more sends "2".
                        page++;
                    } else {
                        // When the reply has success false, page is left unchanged, so a retry
                        // asks for the same page.
                        if (page == 1) {
                            refresh_layout.setRefreshing(false);
                        } else {
                            adapter.loadMoreFail();
                        }
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed; page and the adapter are left as they
                    // were.
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("type", "2");
        utils.addParam("page", page + "");
        utils.clicent();
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * Posts REFRESH_COMPLETE so that handleMessage does the page-1 reload; the 2000 is an absolute
     * SystemClock.uptimeMillis time, not a delay.
     */
    @Override
    public void onRefresh() {
        //发送请求刷新数据
        handler.sendEmptyMessageAtTime(REFRESH_COMPLETE, 2000);
    }

    /**
     * Callback from GoodsAllAdapter through the Refresh interface; it restarts the list from page
     * 1.
     */
    @Override
    public void doRefresh() {
        //更新数据
        page = 1;
        getShopGoods();
    }
}
