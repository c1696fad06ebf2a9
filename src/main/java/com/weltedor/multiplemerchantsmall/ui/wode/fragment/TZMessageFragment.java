/*
 * Lists notice messages for one shop, whose id comes from the host activity's intent. initView
 * finds the list and refresh views and reads shopId, and initLogic then attaches the adapter and
 * calls getShopMessage, using the fields initView set. getShopMessage posts the user id, token and
 * shopId, and on a success response passes the parsed data to the adapter. Pull-to-refresh posts a
 * delayed message whose handler case does nothing, and the row click and delete callbacks have
 * empty bodies.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.adev.fragment.BaseFragment;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.TZMessageAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.TZMessageBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TZMessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,TZMessageAdapter.onSlidingViewClickListener {
   private View view;
    private static final int REFRESH_COMPLETE = 0X110;
    private RecyclerView sl_tzmessage;
    private SwipeRefreshLayout refresh_layout;
    private String shopId;
    private TZMessageAdapter adapter;
    private Handler mHandler = new Handler() {
        //handleMessage为处理消息的方法
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    if (!iSDestroy) {
                    }
                    break;
            }
        }
    };
    private boolean iSDestroy = false;
    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_noticemessage,container,false);
        return view;
    }

    @Override
    protected void initView(View view) {
        sl_tzmessage= (RecyclerView) view.findViewById(R.id.sl_tzmessage);
        refresh_layout= (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        // getStringExtra returns null when the intent carries no "shopId" extra, and that value is
        // what the request later sends.
        shopId=getActivity().getIntent().getStringExtra("shopId");
    }

    @Override
    protected void initLogic() {
        sl_tzmessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new TZMessageAdapter(getActivity());
        sl_tzmessage.setAdapter(adapter);
        // The fragment registers itself for the adapter's row click and delete callbacks.
        adapter.setOnSlidListener(this);
        getShopMessage();
    }

    private void getShopMessage(){
        // Read once and held in a final local so the response callback sees the same login.
        final LoginModle login=MyApplication.getLogin();
        HttpUtils utils=new HttpUtils(Contants.SHOPMESSAGE) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only shows a toast; the list keeps whatever it showed before.
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (login!=null) {
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        boolean status=jsonObject.getBoolean("success");
                        if (status){
                            TZMessageBean bean=new Gson().fromJson(response,TZMessageBean.class);
                            // Non-success responses are dropped without a message, so the list is
                            // left unchanged.
                            adapter.setList(bean.getData());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Without a login the request object is built but never sent.
        if (login == null) {
            return;
        }
        utils.addParam("id",login.getUserid());
        utils.addParam("token",login.getToken());
        utils.addParam("shopId",shopId);
        utils.clicent();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onRefresh() {
        // Posts REFRESH_COMPLETE to be handled after 2000 ms.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {

    }
}
