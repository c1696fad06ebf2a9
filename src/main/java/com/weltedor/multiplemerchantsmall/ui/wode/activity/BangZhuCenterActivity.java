/*
 * Fetches the user's help entries from the server, lists them, and opens the detail screen for the
 * one tapped. The base class drives setup: initContentView inflates and binds the layout, initView
 * finds the RecyclerView, and initLogic attaches the adapter and click listener before intiData
 * starts the request. The parsed reply is kept in bean, and the click listener reads it by row
 * position. That works because the same list is handed to the adapter. A tap passes the entry's
 * help id as the "helpid" extra and closes this screen.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.BangZhuCenterAdapter;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.BangZhuBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
*
*帮助中心页
*/

public class BangZhuCenterActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in initContentView; its click is routed to onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private RecyclerView rv_bangzhu_list;
    private BangZhuCenterAdapter adapter;
    /**
     * Last successful reply. Its data list is the one given to the adapter, so a row position maps
     * straight back to an entry here.
     */
    private BangZhuBean bean;
    /**
     * Help id of the last tapped row, sent as the "helpid" extra.
     */
    private String helpid="";
    private LoginModle login;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bangzhucenter);
        // Binding has to follow setContentView so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        rv_bangzhu_list = (RecyclerView) findViewById(R.id.rv_bangzhu_list);
    }

    @Override
    protected void initLogic() {
        rv_bangzhu_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BangZhuCenterAdapter(this);
        rv_bangzhu_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes bean.getData(), the same list passed to setNewData, so row
                // 2 on screen is element 2 here.
                helpid = bean.getData().get(position).getHelpId();
                startActivity(new Intent(BangZhuCenterActivity.this,HelpDetailsActivity.class)
                .putExtra("helpid",helpid));
                // Finishing here means leaving the detail screen does not land back on this list.
                finish();
            }
        });
        intiData();
    }

    private void intiData() {
        // The login session supplies the id, token and loginname added as request parameters
        // below.
        login = MyApplication.getLogin();
       HttpUtils utils = new HttpUtils(Contants.BANGZHUZHONGXIN) {
           @Override
           public void onError(Call call, Exception e, int i) {
               showShortToast(R.string.wangluoyichang);
           }

           @Override
           public void onResponse(String response, int i) {
               try {
                   JSONObject jsonObject = new JSONObject(response);
                   // getBoolean throws JSONException if "success" is missing or not boolean. The
                   // catch only logs it, and the list stays as it was.
                   boolean success = jsonObject.getBoolean("success");
                   if (success){
                       Gson gson = new Gson();
                       bean = gson.fromJson(response,BangZhuBean.class);
                       // A null data list leaves the adapter showing what it had before, which is
                       // nothing on first load.
                       if(null != bean.getData()){
                           adapter.setNewData(bean.getData());
                       }
                   }else{
                       showShortToast(jsonObject.getString("message"));
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
           }
       };
       utils.addParam("id",login.getUserid());
        utils.addParam("token",login.getToken());
        utils.addParam("loginname",login.getLoginname());
        // Called only after all three parameters are added.
        utils.clicent();
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }



    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
