/*
 * Lets the user confirm an order for a boost item by choosing a delivery address, typing a remark
 * and submitting. The shop and item ids come from the launching intent in initLogic. Picking an
 * address starts AddressSelectActivity for a result, and onActivityResult stores the returned
 * address id and fills the recipient, phone and address labels. Submitting is blocked until an
 * address id exists; it then reads the remark and posts every value, with the logged-in user's id
 * and token, through an HttpUtils subclass whose callbacks close the screen on success or show a
 * toast.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.AddressSelectActivity;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuLiTijiaodingdanActivity extends BaseActivity {
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.biaoti)
    TintRelativeLayout biaoti;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_shouhuo_address)
    TextView tvShouhuoAddress;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.ll_shouhuodizhi)
    LinearLayout llShouhuodizhi;
    @BindView(R.id.et_beizhu_info)
    EditText etBeizhuInfo;
    /**
     * The empty string means no address has been chosen yet; the submit handler checks for it.
     * Only onActivityResult changes it.
     */
    private String addressId = "";
    private String receiverLocation = "";
    private String shopId = "";
    private String helpGoodsId = "";
    private String orderRemark = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhulitijiaodingdan);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        shopId = getIntent().getStringExtra("shopId");
        helpGoodsId = getIntent().getStringExtra("helpGoodsId");
    }

    /**
     * Both the request code and the result code must be 0x111. A null intent, such as when the
     * picker closes without returning one, leaves the earlier selection and labels unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 0x111 && resultCode == 0x111) {
                addressId = data.getStringExtra("addressId");
                receiverLocation = data.getStringExtra("addressLocation");
                tvName.setText("收货人：" + data.getStringExtra("addressRec"));
                tvNumber.setText("电话号：" + data.getStringExtra("addressTel"));
                tvShouhuoAddress.setText("收货地址：" + data.getStringExtra("address"));
            }
        }
    }

    @OnClick({R.id.iv_fanhui, R.id.tv_tijiao, R.id.ll_shouhuodizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_tijiao:
                // Submitting without a chosen address only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(addressId)) {
                    showShortToast("请选择收货地址");
                    return;
                }
                // The remark is read when the user submits rather than as it is typed, so the
                // latest edit is what gets sent; it may be empty.
                orderRemark = etBeizhuInfo.getText().toString();
                creatOrder();
                break;
            case R.id.ll_shouhuodizhi:
                // The request code 0x111 must stay equal to the one checked in onActivityResult,
                // or the picked address is ignored.
                startActivityForResult(new Intent(context, AddressSelectActivity.class), 0x111);
                break;
        }
    }

    /**
     * Sends nothing when MyApplication has no login, and the user sees no message in that case.
     */
    private void creatOrder() {
        LoginModle login = MyApplication.getLogin();
        if (login != null) {
            HttpUtils utils = new HttpUtils(Contants.CREATEHELPGOODSORDER) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure keeps the screen open so the user can submit again.
                    showShortToast(R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getBoolean throws JSONException if "success" is missing or is not a
                        // boolean; the catch below only prints the stack trace, so the user sees
                        // no feedback.
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            // A successful order simply closes this screen; no result is returned
                            // to the caller.
                            finish();
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Each parameter is added before clicent is called; the user id and token come from
            // the same login object that was null-checked above.
            utils.addParam("id", login.getUserid());
            utils.addParam("token", login.getToken());
            utils.addParam("shopId", shopId);
            utils.addParam("helpGoodsId", helpGoodsId);
            utils.addParam("orderRemark", orderRemark);
            utils.addParam("addressId", addressId);
            utils.clicent();
        }
    }
}
