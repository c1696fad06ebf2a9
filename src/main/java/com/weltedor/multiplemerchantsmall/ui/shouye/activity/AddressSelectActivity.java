/*
 * Shows the signed-in user's shipping addresses in a pull-to-refresh list and returns the tapped
 * one to the screen that opened it. getAddress sends the user id and token from MyApplication's
 * login to the address endpoint. On a response whose success flag is true, it parses the body with
 * Gson, replaces the shared list and hands that list to the adapter. Item clicks read from the
 * same list, so a position always maps to what the last successful load put there. Loads run from
 * initLogic, from every onResume and from each swipe refresh.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.AddressManageActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.SelectAddressAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddressBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelectActivity extends BaseActivity {


    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.search_address_mannage)
    TextView searchAddressMannage;
    @BindView(R.id.select_address_refresh)
    SwipeRefreshLayout selectAddressRefresh;
    @BindView(R.id.select_address_rv)
    RecyclerView selectAddressRv;
    SelectAddressAdapter adapter;
    /**
     * Backing data shared by the adapter and the click handler; each successful load clears and
     * refills it.
     */
    List<AddressBean.DataBean> list = new ArrayList<>();
    boolean isload = false;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_select);
        ButterKnife.bind(this);
        selectAddressRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectAddressAdapter(this);
        selectAddressRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes into list, which is also the adapter's data after
                // setNewData, so row and record stay in step.
                intent.putExtra("addressId", list.get(position).getAddressId());
                intent.putExtra("address",list.get(position).getAddress());
                intent.putExtra("addressRec",list.get(position).getReceiver());
                intent.putExtra("addressTel",list.get(position).getTelephone());
                intent.putExtra("addressLocation",list.get(position).getLocation());
                // Returns result code 273 with the address id, text, receiver, phone and location
                // extras, then closes.
                setResult(273, intent);
                finish();
            }
        });
        selectAddressRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAddress();
            }
        });
        // Starts with the refresh spinner off; a swipe turns it on until a successful response
        // clears it.
        selectAddressRefresh.setRefreshing(false);
        isload = true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        getAddress();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private void getAddress() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SHOUHUODIZHI) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows the network-error toast and leaves the current list
                // as it was.
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A body whose success flag is false changes nothing, and malformed JSON is
                    // only printed.
                    if (object.getBoolean("success")) {
                        AddressBean addressBean = new Gson().fromJson(response, AddressBean.class);
                        selectAddressRefresh.setRefreshing(false);
                        // Clearing before addAll replaces the list rather than appending, so
                        // repeated loads from onResume and refresh never duplicate entries.
                        list.clear();
                        list.addAll(addressBean.getData());
                        adapter.setNewData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The user id is sent as "id" alongside the token, and both parameters are added before
        // clicent is called.
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.clicent();
    }


    /**
     * The back arrow closes without setting a result, so the caller gets no address; the manage
     * link opens the address editor.
     */
    @OnClick({R.id.iv_fanhui, R.id.search_address_mannage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.search_address_mannage:
                // Because onResume reloads, addresses changed on the management screen appear when
                // the user comes back.
                startActivity(new Intent(context, AddressManageActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, including the first time it is
        // shown.
        getAddress();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
    }
}
