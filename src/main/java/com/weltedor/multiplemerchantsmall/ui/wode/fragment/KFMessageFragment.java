/*
 * Shows a scrolling list of customer-service entries fetched from the server for the logged-in
 * user. The base fragment's hooks run in order: initContentView inflates the layout, initView
 * looks up the list and the refresh container, and initLogic installs a vertical layout manager
 * before calling updateInterface. The first time updateInterface runs, with no adapter yet, it
 * starts the request and builds the adapter; later calls only redraw the existing rows. The
 * request callback parses the JSON body with Gson and hands any non-null data list to the shared
 * adapter field, which also reports row clicks and delete buttons back to this fragment.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.base.adev.fragment.BaseFragment;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.KeFuMessageAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.kefulistBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

public class KFMessageFragment extends BaseFragment implements KeFuMessageAdapter.onSlidingViewClickListener {
    private RecyclerView sl_kfmessage;
    private View view;
    private SwipeRefreshLayout refresh_layout;
    private static final int REFRESH_COMPLETE = 0X110;

    private KeFuMessageAdapter adapter;
    private boolean isDestory = false;

    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    if (isDestory) {

                    }
                    break;

            }
        }
    };
    /**
     * Page number sent with the list request; it stays at 1 because nothing in this class changes
     * it.
     */
    private int page=1;
    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kefumessage, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        sl_kfmessage = (RecyclerView) view.findViewById(R.id.sl_kfmessage);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initLogic() {
        sl_kfmessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        sl_kfmessage.setAdapter(adapter);
        updateInterface();
    }

    /**
     * Chooses between first load and redraw by whether the adapter field is still null, so calls
     * after the first send no new request.
     */
    private void updateInterface() {
        if (adapter == null) {
            getKeFu();
            adapter = new KeFuMessageAdapter(getActivity());
            sl_kfmessage.setAdapter(adapter);
            sl_kfmessage.setItemAnimator(new DefaultItemAnimator());
        } else {
            adapter.notifyDataSetChanged();
        }
        // Runs after both branches, so the fragment is the slide and click listener on whichever
        // adapter is current.
        adapter.setOnSlidListener(this);

    }

    private void getKeFu() {
        LoginModle loginModle = MyApplication.getLogin();
        // The endpoint key goes to the constructor, and the anonymous subclass supplies the error
        // and response callbacks.
        HttpUtils utils = new HttpUtils(Contants.PLATFORMKEFU) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取客服列表", response);
                kefulistBean bean = new Gson().fromJson(response, kefulistBean.class);
                // A response whose data is null leaves the rows already shown in place instead of
                // clearing them.
                if (bean.getData() != null) {
                    adapter.setNewData(bean.getData());
                }
            }
        };
        // Every request parameter except the page comes from the stored login, read once at the
        // top of the method.
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("loginname", loginModle.getLoginname());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("city", loginModle.getMyCity());
        utils.addParam("page", page + "");
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {

    }
}
