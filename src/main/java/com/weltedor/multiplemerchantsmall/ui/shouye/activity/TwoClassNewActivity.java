/*
 * Shows a five-column grid of second-level categories. onCreate inflates the layout, binds views
 * and creates the adapter with the "type" intent extra. It then requests the category list from
 * the server using the logged-in user's id, token and city. On a successful response the shared
 * list is refilled and handed to the adapter. Failures show a toast with either a network message
 * or the server's message. The BaseActivity hooks are empty, so all setup lives in onCreate.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.base.adev.utils.ToastUtils;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.adapter.TwoClassNewdapter;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TwoClassBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoClassNewActivity extends BaseActivity {
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.fenlei_rv)
    RecyclerView fenleiRv;
    TwoClassNewdapter adapter;
    /**
     * Backing list reused across responses; it is cleared and refilled rather than replaced, and
     * the same instance is passed to the adapter.
     */
    List<TwoClassBean.DataBean> list = new ArrayList<>();

    @Override
    protected void initContentView(Bundle savedInstanceState) {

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_class_new);
        ButterKnife.bind(this);
        // The adapter receives the "type" string from the launching intent; a missing extra
        // arrives as null.
        adapter = new TwoClassNewdapter(context, getIntent().getStringExtra("type"));
        // Five cells per row, for example 12 categories fill two full rows and two cells of a
        // third.
        fenleiRv.setLayoutManager(new GridLayoutManager(context, 5));
        fenleiRv.setAdapter(adapter);
        // The request runs only after the adapter is attached, so the response callback can always
        // call adapter.setNewData.
        getTwoClasses();
    }

    @OnClick(R.id.iv_fanhui)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a request to the category endpoint, fills in the user parameters, then sends it with
     * clicent; the callbacks below handle the reply.
     */
    private void getTwoClasses() {
        LoginModle loginModle = MyApplication.getLogin();
        HttpUtils utils = new HttpUtils(Contants.GETiNDEXCAT) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures, such as no connection or a timeout, end here with a long
                // toast of the network error string.
                Toast.makeText(TwoClassNewActivity.this.context, R.string.wangluoyichang, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The "success" flag is read with a plain JSON parse before any Gson mapping;
                    // a missing flag throws JSONException and is only logged.
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        // Only a successful response is mapped to TwoClassBean, whose data field
                        // holds the category rows.
                        TwoClassBean bean = new Gson().fromJson(response, TwoClassBean.class);
                        list.clear();
                        list.addAll(bean.getData());
                        adapter.setNewData(list);
                    } else {
                        // On failure the server's "message" text is shown as a short toast and the
                        // current grid is left unchanged.
                        ToastUtils.showShortToast(TwoClassNewActivity.this.context, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        utils.addParam("id", loginModle.getUserid());
        utils.addParam("token", loginModle.getToken());
        utils.addParam("city", loginModle.getMyCity());
        // Parameters must be added before this call, since it sends whatever has been collected so
        // far.
        utils.clicent();
    }
}
