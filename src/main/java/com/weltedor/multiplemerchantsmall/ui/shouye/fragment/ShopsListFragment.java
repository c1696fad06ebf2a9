/*
 * Shows a vertical list of recommended shops fetched from the RECOMMENDSHOPS endpoint, and fetches
 * it again whenever a sort radio button is tapped or a LocationEvet is posted on the EventBus.
 * initContentView binds the views and registers for events. initLogic sets up the RecyclerView and
 * adapter once, then requests data. getStores builds the request from the logged-in user's fields
 * and the current sortType. Each successful response replaces the contents of the shared list,
 * which item clicks read to open the shop detail screen.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.base.adev.fragment.BaseFragment;
import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LocationEvet;
import com.weltedor.multiplemerchantsmall.ui.fujin.activity.ShopDetailActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.TwoClassNewActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.ShopsListAdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TuiJanShopsBean;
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

/**
 * 推荐店铺列表
 */
public class ShopsListFragment extends BaseFragment {


    @BindView(R.id.radio_1)
    RadioButton                   radio1;
    @BindView(R.id.radio_2)
    RadioButton                   radio2;
    @BindView(R.id.radio_3)
    RadioButton                   radio3;
    @BindView(R.id.tv_shaixuan)
    TextView                      tvShaixuan;
    @BindView(R.id.rv_goodslist)
    RecyclerView                  rvShopsList;
    @BindView(R.id.iv_list_type)
    ImageView                     ivListType;
    private ShopsListAdapter      shopsListAdapter;
    /**
     * Guards the one-time setup in initLogic, so later calls keep the existing adapter and only
     * fetch again.
     */
    private boolean               isLoade  = false;
    /**
     * Holds the last successful result; click positions index into it, so it must stay the same
     * object that is passed to the adapter.
     */
    List<TuiJanShopsBean.DataBean> list    = new ArrayList<>();
    /**
     * Sent as the sortType parameter: empty for the first radio button, "3" for the second and "4"
     * for the third.
     */
    String                        sortType = "";

    public static ShopsListFragment newInstance() {
        ShopsListFragment fragment = new ShopsListFragment();
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_goodslist, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister call in onDestroy, which stops refresh from receiving events
        // after the fragment is gone.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 刷新
     *
     * @param locationEvet*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LocationEvet locationEvet) {
        // The event's contents are not read; the request uses the current sortType and the
        // location stored on the login object.
        getStores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initLogic() {
        if (!isLoade) {
            // The list-type toggle is hidden, so only the linear layout set below is used.
            ivListType.setVisibility(View.GONE);//只保留列表模式
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvShopsList.setLayoutManager(linearLayoutManager);
            shopsListAdapter = new ShopsListAdapter(context);
            rvShopsList.setAdapter(shopsListAdapter);
            shopsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The position maps straight into list because the adapter was given this same
                    // list instance through setNewData.
                    bundle.putString("shopId", list.get(position).getShopId());//店铺id
                    readyGo(ShopDetailActivity.class, bundle);
                }
            });
            // Checks the first option to match sortType's initial empty value.
            radio1.setChecked(true);
            isLoade = true;
        }
        getStores();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @OnClick({R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.tv_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_1:
                sortType = "";
                getStores();
                break;
            case R.id.radio_2:
                sortType = "3";
                getStores();
                break;
            case R.id.radio_3:
                sortType = "4";
                getStores();
                break;
            case R.id.tv_shaixuan:
                // Opens TwoClassNewActivity with type "2"; sortType and the current list are left
                // as they are.
                context.startActivity(new Intent(context, TwoClassNewActivity.class)
                        .putExtra("type", "2"));
                break;
        }
    }

    /**
     * 获取商家
     */
    private void getStores() {
        HttpUtils httpUtils = new HttpUtils(Contants.RECOMMENDSHOPS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("推荐店铺", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "success" key throws JSONException, which is caught below and
                    // logged. A false value also leaves the list and adapter unchanged.
                    boolean b = jsonObject.getBoolean("success");
                    if (b) {
                        Gson gson = new Gson();
                        TuiJanShopsBean bean = gson.fromJson(response, TuiJanShopsBean.class);
                        // Clearing and refilling, instead of assigning a new list, keeps the
                        // object that the click listener reads in step with what is displayed.
                        list.clear();
                        list.addAll(bean.getData());
                        // refresh can fire once registration happens in initContentView, before
                        // initLogic has created the adapter; in that case the data is still kept
                        // in list for later.
                        if (shopsListAdapter != null) {
                            shopsListAdapter.setNewData(list);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", MyApplication.getLogin().getUserid());
        httpUtils.addParam("loginname", MyApplication.getLogin().getLoginname());
        httpUtils.addParam("token", MyApplication.getLogin().getToken());
        httpUtils.addParam("sortType", sortType);
        httpUtils.addParam("city", MyApplication.getLogin().getMyCity());
        // 只有定位信息齐全时才发起请求
        if (MyApplication.getLogin().getMyLongitude() != null && MyApplication.getLogin().getMyLatitude() != null
                && !MyApplication.getLogin().getMyLongitude().equals("") && !MyApplication.getLogin().getMyLatitude().equals("")) {
            // Joined as longitude first, then latitude: longitude "116.4" and latitude "39.9" give
            // "116.4,39.9".
            httpUtils.addParam("memberLocation", MyApplication.getLogin().getMyLongitude() + "," + MyApplication.getLogin().getMyLatitude());
            // The request is sent only from inside this branch, after all parameters have been
            // added.
            httpUtils.clicent();
        }
    }

}
