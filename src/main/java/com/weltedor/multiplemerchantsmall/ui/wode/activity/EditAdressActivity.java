/*
 * Handles both adding and editing a delivery address. An addressId extra in the launching Intent
 * switches the title, prefills the fields from extras and sends the save to Contants.BIANJIDIZHI.
 * Without that extra, the save goes to Contants.TIANJIADIZHI. Tapping the address field opens
 * MapActivity with request code 2000, and its reply sets the address text plus the location and
 * city sent on save. Saving checks the receiver, phone, phone format and address in that order,
 * then posts and closes on success.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;
import com.weltedor.multiplemerchantsmall.utils.PhoneFormatCheckUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增 / 编辑收货地址（带 addressId 时为编辑）
 */
public class EditAdressActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_receiver)
    EditText etReceiver;
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_baocun)
    Button btnBaocun;
    /**
     * Null means add mode. It is read in initView, in the endpoint choice and when deciding
     * whether to send addressId.
     */
    private String addressId;
    /**
     * location and city are set only by a map result. If the map is never used, they are still
     * sent, as null.
     */
    private String location;
    private String city;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Edit mode depends only on whether this extra is present. An empty string still counts as
        // editing.
        addressId = getIntent().getStringExtra("addressId");
        if (addressId != null) {
            tvTitle.setText("编辑收货地址");
            etReceiver.setText(getIntent().getStringExtra("receiver"));
            etTelephone.setText(getIntent().getStringExtra("telephone"));
            etAddress.setText(getIntent().getStringExtra("address"));
        } else {
            tvTitle.setText("新增收货地址");
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @OnClick({R.id.iv_back, R.id.btn_baocun, R.id.et_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_address:
                // Request code 2000 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, MapActivity.class), 2000);
                break;
            case R.id.btn_baocun:
                String phone = etTelephone.getText().toString().trim();
                // The checks run in order, and only the first failing one shows its toast.
                if (TextUtils.isEmpty(etReceiver.getText().toString().trim())) {
                    showShortToast("请输入收货人姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                } else if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
                    showShortToast("您输入的手机号格式有误");
                } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                    showShortToast("请输入收货地址");
                } else {
                    baocun();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that carries an Intent updates the fields.
        if (requestCode == 2000 && data != null) {
            // The extra key must match the one MapActivity writes.
            location = data.getStringExtra("loaction");
            city = data.getStringExtra("city");
            etAddress.setText(data.getStringExtra("address"));
        }
    }

    private void baocun() {
        LoginModle login = MyApplication.getLogin();
        // The endpoint depends on edit or add mode. The parameters differ only by addressId.
        HttpUtils httpUtils = new HttpUtils(addressId == null ? Contants.TIANJIADIZHI : Contants.BIANJIDIZHI) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        showShortToast("保存成功");
                        finish();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        // addressId is sent only when editing.
        if (addressId != null) {
            httpUtils.addParam("addressId", addressId);
        }
        httpUtils.addParam("receiver", etReceiver.getText().toString().trim());
        httpUtils.addParam("telephone", etTelephone.getText().toString().trim());
        httpUtils.addParam("address", etAddress.getText().toString().trim());
        httpUtils.addParam("location", location);
        httpUtils.addParam("city", city);
        httpUtils.clicent();
    }
}
