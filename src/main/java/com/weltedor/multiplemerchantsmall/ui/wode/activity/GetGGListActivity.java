/*
 * Shows the ad locations fetched for the logged-in user and returns the one tapped to the calling
 * screen. initView builds the adapter over a shared list and then requests the data, so the reply
 * fills that list and notifies an adapter that already exists. Tapping a row puts the location's
 * id, name and cost into a result intent with code 291 and closes the screen.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.GetAdListAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ADLocationBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GetGGListActivity extends BaseActivity {

    RecyclerView getAdRv;
    GetAdListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Shared by the adapter and the click listener; the position passed to onItemClick indexes
     * into it.
     */
    List<ADLocationBean.DataBean> list = new ArrayList<>();

    /**
     * 获取广告位
     */
    private void getAdList() {
        LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETADLOCATIONS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取广告位置", response);
                // The whole reply is parsed with Gson, and only isSuccess decides between
                // refreshing the list and a failure toast.
                ADLocationBean bean = new Gson().fromJson(response, ADLocationBean.class);
                if (bean.isSuccess()) {
                    // Cleared and refilled in place, so it stays the same object that was handed
                    // to GetAdListAdapter.
                    list.clear();
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showShortToast("数据请求失败");
                }
            }
        };
        utils.addParam("id",login.getUserid());
        utils.addParam("token",login.getToken());
        utils.clicent();
    }



    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_get_gglist);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        getAdRv = (RecyclerView) findViewById(R.id.get_ad_rv);
        adapter = new GetAdListAdapter(this,list);
        getAdRv.setLayoutManager(new LinearLayoutManager(context));
        getAdRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent i = new Intent();
                i.putExtra("ADId",list.get(position).getAdLocationId());
                i.putExtra("ADName",list.get(position).getAdLocationName());
                i.putExtra("ADPrice",list.get(position).getAdLocationCost());
                // The caller's onActivityResult has to check for result code 291 to read these
                // extras.
                setResult(291,i);
                finish();
            }
        });

        // Called last so the adapter and list are in place before any reply arrives.
        getAdList();
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
