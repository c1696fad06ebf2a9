/*
 * Shows the logged-in user's delivery addresses and reloads them from Contants.SHOUHUODIZHI in
 * onResume. Coming back from EditAdressActivity, which btnAdd opens, therefore refreshes the list.
 * The adapter's onListener callback runs the same getAddress reload. On failure, the server
 * message is toasted; a network error shows a string resource instead.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.AddressManagerAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddressBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址管理
 */
public class AddressManageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.btn_add)
    Button btnAdd;
    private AddressManagerAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter can trigger a full reload through this callback.
        adapter = new AddressManagerAdapter(this, new AddressManagerAdapter.onListener() {
            @Override
            public void OnListener() {
                getAddress();
            }
        });
        rvAddress.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * onResume also runs after the first creation, so the initial load happens here and initLogic
     * stays empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAddress();
    }

    private void getAddress() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SHOUHUODIZHI) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The response is checked for success before Gson parses the whole body into
                    // AddressBean.
                    if (object.getBoolean("success")) {
                        AddressBean addressBean = new Gson().fromJson(response, AddressBean.class);
                        // setNewData replaces the entire list each time, so repeated reloads do
                        // not duplicate rows.
                        adapter.setNewData(addressBean.getData());
                    } else {
                        showShortToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The user id and token from the stored login are the only parameters.
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.clicent();
    }

    @OnClick({R.id.iv_back, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add:
                startActivity(new Intent(this, EditAdressActivity.class));
                break;
        }
    }
}
