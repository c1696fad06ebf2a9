/*
 * Shows a paged list of recommended goods from a remote endpoint, which the user can switch
 * between a one-column list and a two-column grid and sort three ways. initView wires the adapter
 * and its listeners once, and initLogic resets to page 1, picks the layout manager and loads.
 * getGoods does every request; sort buttons, location events and the adapter's load-more callback
 * all lead into it. The fields page, sortType and type are shared across these paths: page is
 * reset to 1 before a fresh load and advanced only after a successful reply. Event subscription
 * starts when the view is inflated and ends in onDestroy.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LocationEvet;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.NormalMultipleEntity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.GoodsDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TwoClassNewActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.GoodsListAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TuiJianGoodsBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListFragment extends BaseFragment {


    @BindView(R.id.rv_goodslist)
    RecyclerView rvGoodsList;
    @BindView(R.id.iv_list_type)
    ImageView ivListType;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.radio_1)
    RadioButton radio1;
    @BindView(R.id.radio_2)
    RadioButton radio2;
    @BindView(R.id.radio_3)
    RadioButton radio3;
    private GoodsListAdapter goodsListAdapter;
    private ArrayList<NormalMultipleEntity> strings;
    private int type = 0;//0长列表1为格子列表
    /**
     * Guards initView so the adapter and its listeners are created only on the first call.
     */
    private boolean isLoade = false;


    String shopId = "";
    String goodsId = "";
    /**
     * Next page number to request; 1 means the reply replaces the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Sent as the sortType parameter: empty for the first radio button, "3" or "4" for the other
     * two.
     */
    String sortType = "";

    Unbinder unbinder1;


    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_goodslist, container, false);
        // Binding must happen here, before initView reads the bound views; the Unbinder is kept in
        // unbinder1.
        unbinder1 = ButterKnife.bind(this, view);
        // Lets refresh receive LocationEvet posts; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        if (!isLoade) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGoodsList.setLayoutManager(linearLayoutManager);
            goodsListAdapter = new GoodsListAdapter(context, R.layout.item_fujin_list_grid);
            rvGoodsList.setAdapter(goodsListAdapter);
            goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast holds because getGoods fills the adapter only with
                    // TuiJianGoodsBean.DataBean items.
                    TuiJianGoodsBean.DataBean dataBean = (TuiJianGoodsBean.DataBean) adapter.getData().get(position);
                    startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("goodsId", dataBean.getGoodsId()).putExtra("shopId", dataBean.getShopId()));
                }
            });

            // A click on a child view opens the same detail screen as a click on the row.
            goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    TuiJianGoodsBean.DataBean dataBean = (TuiJianGoodsBean.DataBean) adapter.getData().get(position);
                    startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("goodsId", dataBean.getGoodsId()).putExtra("shopId", dataBean.getShopId()));

                }
            });
            // Load-more calls getGoods with the current page, which a successful reply has already
            // moved one past the last page shown.
            goodsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getGoods();
                }
            }, rvGoodsList);
            isLoade = true;
        }

    }

    @Override
    protected void initLogic() {
        // Resetting page makes the coming reply replace the adapter's data.
        page = 1;
        if (type == 1) {
            // Grid mode uses two columns; list mode below uses one.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGoodsList.setLayoutManager(linearLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGoodsList.setLayoutManager(linearLayoutManager);
        }
        getGoods();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * Delivered on the main thread because the reload ends up touching the adapter; a location
     * change reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LocationEvet locationEvet) {
        page = 1;
        getGoods();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes no arguments, matching getBundleExtras, which reads nothing.
     */
    public static GoodsListFragment newInstance() {
        GoodsListFragment fragment = new GoodsListFragment();
        return fragment;
    }


    private void getGoods() {
        // The page is captured at request time so the reply is applied to the page it asked for.
        // Replace or append is decided by askedPage, even if page has changed while the request
        // was in flight.
        final int askedPage = page;
        HttpUtils httpUtils = new HttpUtils(Contants.RECOMMENDGOODS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a load-more request is reported to the adapter as failed; a failed first
                // page shows the toast alone.
                if (page!=1){
                    goodsListAdapter.loadMoreFail();
                }
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("推荐商品 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        TuiJianGoodsBean tuiJianGoodsBean = new Gson().fromJson(response, TuiJianGoodsBean.class);
                        // Both branches copy the current display mode into each new item so it
                        // renders in the same mode as the items already shown.
                        if (type == 1) {
                            for (int i = 0; i < tuiJianGoodsBean.getData().size(); i++) {
                                tuiJianGoodsBean.getData().get(i).type = type;
                            }
                        } else {
                            for (int i = 0; i < tuiJianGoodsBean.getData().size(); i++) {
                                tuiJianGoodsBean.getData().get(i).type = type;
                            }
                        }
                        // Page 1 replaces the list, any later page appends; for example askedPage
                        // 2 adds its items after those of page 1.
                        if (askedPage==1){
                            goodsListAdapter.setNewData(tuiJianGoodsBean.getData());
                        }else{
                            goodsListAdapter.addData(tuiJianGoodsBean.getData());
                        }
                        // An empty page stops further load-more calls; a non-empty one lets the
                        // adapter ask for the next page.
                        if (tuiJianGoodsBean.getData().size() == 0) {
                            goodsListAdapter.loadMoreEnd();
                        } else {
                            goodsListAdapter.loadMoreComplete();
                        }

                        // For example, a successful reply to page 2 sets page to 3. On error, page
                        // is left unchanged, so the next load-more asks for the same page again.
                        page = askedPage + 1;

                    } else {
                        // A reply with success false is treated as having no more data.
                        goodsListAdapter.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Credentials and location come from MyApplication's login object on every request.
        httpUtils.addParam("id", MyApplication.getLogin().getUserid());
        httpUtils.addParam("loginname", MyApplication.getLogin().getLoginname());
        httpUtils.addParam("token", MyApplication.getLogin().getToken());
        httpUtils.addParam("sortType", sortType);
        httpUtils.addParam("city", MyApplication.getLogin().getMyCity());
        // The page number is sent as a decimal string.
        httpUtils.addParam("pageNum", page + "");
        // Location is sent as longitude and latitude joined by a comma.
        httpUtils.addParam("memberLocation", MyApplication.getLogin().getMyLongitude() + "," + MyApplication.getLogin().getMyLatitude());
        httpUtils.clicent();
    }


    @OnClick({R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.iv_list_type, R.id.tv_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_1:
                // Each sort button stores its sort code, resets to page 1 and reloads.
                sortType = "";
                page=1;
                getGoods();
                break;
            case R.id.radio_2:
                sortType = "3";
                page=1;
                getGoods();

                break;
            case R.id.radio_3:
                sortType = "4";
                page=1;
                getGoods();

                break;
            case R.id.iv_list_type:
                // Toggling rewrites type on the items already loaded and swaps the layout manager,
                // so the current items redraw in the other mode without a new request.
                if (type == 1) {
                    ivListType.setImageResource(R.mipmap.btn_sy_gongge_n);
                    type = 0;
                    List<TuiJianGoodsBean.DataBean> list = goodsListAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).type = type;
                        goodsListAdapter.setNewData(list);
                    }
                    // One column for list mode.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvGoodsList.setLayoutManager(linearLayoutManager);


                } else {
                    ivListType.setImageResource(R.mipmap.btn_sy_liebiao_n);
                    type = 1;
                    List<TuiJianGoodsBean.DataBean> list = goodsListAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).type = type;
                        goodsListAdapter.setNewData(list);
                    }
                    // Two columns for grid mode.
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvGoodsList.setLayoutManager(linearLayoutManager);

                }

                break;
            case R.id.tv_shaixuan:
                // Opens TwoClassNewActivity with the extra type set to "2".
                context.startActivity(new Intent(context, TwoClassNewActivity.class).putExtra("type","2"));
                break;
        }
    }
}
