/*
 * Shows the logged-in user's bound bank cards and lets the user unbind one. The list is loaded
 * from the server into bankCardList, which the RecyclerView adapter displays. Tapping an item
 * opens a confirmation dialog, and confirming sends an unbind request; if that succeeds, the list
 * is loaded again. Loads are also triggered by a BindBankEvent on EventBus and by every onResume.
 * Each request carries the user id, login name and token from MyApplication.getLogin().
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.MyBankCardAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.BindBankEvent;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.MyBankCardListBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogUitl;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    Context mContext;
    @BindView(R.id.rl_bind)
    RelativeLayout rlBind;
    private RecyclerView rv_card_list;
    /**
     * The adapter holds this same list instance, so refreshes clear and refill it in place and
     * then notify the adapter.
     */
    private List<MyBankCardListBean.DataBean> bankCardList = new ArrayList<>();
    private MyBankCardAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mybankcard);
        ButterKnife.bind(this);

        // The isRegistered check keeps a repeated call from registering this activity twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = this;
        rv_card_list = (RecyclerView) findViewById(R.id.rv_card_list);
        rv_card_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBankCardAdapter(this, bankCardList);
        rv_card_list.setAdapter(adapter);
        // position is captured when the item is tapped and read only when the dialog's confirm
        // button is pressed. The card id is sent as a string, e.g. card id 12 becomes "12".
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                //显示dialog提示
                new DialogUitl(mContext, "提示", "确定", "确定解除绑定?", new DialogUitl.setOnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        unBindBankCard("" + bankCardList.get(position).getCardId());
                    }
                });
            }
        });
        // Initial load; the list stays empty until the response arrives.
        getMyBankList();


    }

    /**
     * Runs on the main thread; each posted BindBankEvent causes one full reload of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindBankEvent(BindBankEvent event) {
        getMyBankList(); //绑定银行卡后数据刷新
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, for example after coming back
        // from BindBanKCardActivity.
        getMyBankList(); //绑定银行卡后数据刷新
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {


    }

    /**
     * Unbinds the card with the given id and reloads the list only when the response's success
     * flag is true, so a refused unbind leaves the shown list as it was. A network error only
     * shows a toast, and malformed JSON is only logged by printStackTrace.
     */
    private void unBindBankCard(String id) {

        HttpUtils httpUtils = new HttpUtils(Contants.UNBINDMEMBERCARD) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("解除银行卡绑定", response);
                try {
                    JSONObject object = new JSONObject(response);
                    boolean isSuccess = object.getBoolean("success");
                    if (isSuccess) { //网络请求成功
                        getMyBankList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", MyApplication.getLogin().getUserid());
        httpUtils.addParam("loginname", MyApplication.getLogin().getLoginname());
        httpUtils.addParam("token", MyApplication.getLogin().getToken());
        httpUtils.addParam("cardId", id);
        httpUtils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * rl_bind opens BindBanKCardActivity; the new card appears here when this screen resumes or a
     * BindBankEvent arrives.
     */
    @OnClick({R.id.iv_back, R.id.rl_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bind:
                startActivity(new Intent(mContext, BindBanKCardActivity.class));
                break;
        }
    }

    /**
     * On success the whole response is parsed with Gson into MyBankCardListBean, and its data
     * replaces the current contents. If success is false nothing changes, and network errors show
     * a toast.
     */
    private void getMyBankList() {
        HttpUtils httpUtils = new HttpUtils(Contants.GETMEMBERCARDS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取我的银行卡列表", response);
                try {
                    JSONObject object = new JSONObject(response);
                    boolean isSuccess = object.getBoolean("success");
                    if (isSuccess) { //网络请求成功
                        MyBankCardListBean myBankCardListBean = new Gson().fromJson(response, MyBankCardListBean.class);
                        // Clearing before addAll keeps reloads from duplicating cards, since the
                        // same list is refilled on every call.
                        bankCardList.clear();
                        bankCardList.addAll(myBankCardListBean.getData());
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", MyApplication.getLogin().getUserid());
        httpUtils.addParam("loginname", MyApplication.getLogin().getLoginname());
        httpUtils.addParam("token", MyApplication.getLogin().getToken());
        httpUtils.clicent();
    }
}
