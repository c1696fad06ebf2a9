/*
 * Shows a shop's qualification details, including name, trade, contact, phone, addresses and a
 * grid of pictures, and opens XiuGaiZiZhiActivity to edit them. initContentView binds the views,
 * registers with EventBus, sets up a three-column picture grid and starts the fetch. The response
 * callback fills both the labels and the String fields that the edit button later forwards as
 * intent extras. Because of this, those fields stay null until a successful response arrives. Any
 * ZiZhiEvent posted on the default bus closes the screen, and onDestroy unregisters it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.ZiZhiPicsAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZiZhiEvent;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZiZhiOfStoreBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZiZhiOfStoreActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_xiugai)
    TextView tvXiugai;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_store_location2)
    TextView etStoreLocation2;
    @BindView(R.id.store_location_ll2)
    LinearLayout storeLocationLl2;
    @BindView(R.id.zizhiPicsll)
    RecyclerView zizhiPicsll;
    @BindView(R.id.zizhiPicsll1)
    LinearLayout zizhiPicsll1;
    ZiZhiPicsAdapter adapter;
    private String shopId;
    private String shopName;
    private String trade;
    private String shoAddress;
    private String location;
    private String shopContact;
    private String shopContactTel;
    private String shopCity;
    private String simpleAddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zizhi);
        ButterKnife.bind(this);
        // This registration is paired with the unregister call in onDestroy; without that call the
        // default bus would keep this activity reachable after it is destroyed.
        EventBus.getDefault().register(this);
        shopId = getIntent().getStringExtra("shopId");
        // The adapter and layout manager are set before getShopZiZhi runs, so the response
        // callback can hand the picture list straight to the adapter.
        adapter = new ZiZhiPicsAdapter(context);
        zizhiPicsll.setLayoutManager(new GridLayoutManager(context, 3));
        zizhiPicsll.setAdapter(adapter);
        getShopZiZhi();
    }

    /**
     * Runs on the main thread whatever thread posts the event. The event's contents are ignored;
     * receiving one is enough to finish this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZiZhiEvent(ZiZhiEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initLogic() {
    }

    /**
     * Sends the stored shopId with the user id and token, and fills the fields and views only when
     * the parsed bean reports success. A failed result leaves the screen blank, and a network
     * error shows a toast.
     */
    private void getShopZiZhi() {
        final LoginModle login = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETSHOPZIZHI) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("商户资质", response);
                ZiZhiOfStoreBean bean = new Gson().fromJson(response, ZiZhiOfStoreBean.class);
                if (bean.isSuccess()) {
                    shopName = bean.getData().getShopName();
                    tvName.setText(shopName);
                    trade = bean.getData().getTrade();
                    tvHangye.setText(trade);
                    shopContact = bean.getData().getShopContact();
                    tvPerson.setText(shopContact);
                    shopContactTel = bean.getData().getShopContactTel();
                    tvNumber.setText(shopContactTel);
                    simpleAddr = bean.getData().getShopSimpleAddr();
                    shoAddress = bean.getData().getShopAddress();
                    shopCity = bean.getData().getShopCity();
                    // The short address goes to tvLocation and the full address to
                    // etStoreLocation2, matching the simpleAddr and shoAddress fields stored just
                    // above.
                    tvLocation.setText(bean.getData().getShopSimpleAddr());
                    etStoreLocation2.setText(bean.getData().getShopAddress());
                    location = bean.getData().getShopLocation();
                    pics = bean.getData().getShopPic();
                    // The picture string is a comma-separated list. For example, "a.jpg,b.jpg"
                    // becomes two grid items, while an empty string becomes one empty item because
                    // String.split returns a one-element array.
                    String[] strs = bean.getData().getShopPic().split(",");
                    List<String> listpics = new ArrayList<>();
                    for (int i = 0; i < strs.length; i++) {
                        listpics.add(strs[i]);
                    }
                    // Hands the new list to the adapter, replacing the pictures shown before.
                    adapter.setNewData(listpics);
                }

            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        utils.clicent();
    }

    /**
     * Keeps the raw comma-separated picture string rather than the split list; it starts empty and
     * is overwritten by each successful response.
     */
    String pics = "";

    @OnClick({R.id.iv_back, R.id.tv_xiugai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Forwards the cached values as extras under these exact keys, so the receiving screen
            // must read the same strings. Tapping before the response arrives sends null values,
            // except for pics, which is still an empty string.
            case R.id.tv_xiugai:
                Intent intent = new Intent(this, XiuGaiZiZhiActivity.class);
                intent.putExtra("shopLocation", location);
                intent.putExtra("shopName", shopName);
                intent.putExtra("trade", trade);
                intent.putExtra("shopContact", shopContact);
                intent.putExtra("shopContactTel", shopContactTel);
                intent.putExtra("simpleAddr", simpleAddr);
                intent.putExtra("shoAddress", shoAddress);
                intent.putExtra("shopCity", shopCity);
                intent.putExtra("pics", pics);
                startActivity(intent);
                break;
        }
    }
}
