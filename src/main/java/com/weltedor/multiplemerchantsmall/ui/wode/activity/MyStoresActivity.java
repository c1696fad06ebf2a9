/*
 * Shows the merchant's own shop dashboard. getMyStoreInfo posts the login user id and token to
 * Contants.WODEDIANPU, then fills the name, address, sales totals, today's order count and shop
 * picture from the reply. It also caches shopId, the open/closed flag and the address strings in
 * fields. The fetch runs from initContentView and again on every onResume. Every entry in
 * onViewClicked except back and the open/close button starts a sub-screen carrying the cached
 * shopId. The open/close button asks for confirmation first, then bidians sends the opposite flag
 * and, on success, fetches the info again so the button text follows the server.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adev.activity.BaseActivity;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.MyStoreBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.DialogUitl;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的店铺
 */
public class MyStoresActivity extends BaseActivity {

    @BindView(R.id.stores_fanhui)
    ImageView storesFanhui;
    @BindView(R.id.stores_message)
    TextView storesMessage;
    @BindView(R.id.store_head)
    ImageView storeHead;
    @BindView(R.id.stores_name)
    TextView storesName;
    @BindView(R.id.stores_address)
    TextView storesAddress;
    @BindView(R.id.stores_hexiao)
    TextView storesHexiao;
    @BindView(R.id.stores_order)
    LinearLayout storesOrder;
    @BindView(R.id.goods_guanli)
    LinearLayout goodsGuanli;
    @BindView(R.id.youhuijuan_guanli)
    LinearLayout youhuijuanGuanli;
    @BindView(R.id.zhuli_guanli)
    LinearLayout zhuliGuanli;
    @BindView(R.id.tuangou_guanli)
    LinearLayout tuangouGuanli;
    @BindView(R.id.miaosha_guanli)
    LinearLayout miaoshaGuanli;
    @BindView(R.id.message_tongzhi)
    LinearLayout messageTongzhi;
    @BindView(R.id.shuju_tongji)
    LinearLayout shujuTongji;
    @BindView(R.id.shanghu_zizhi)
    LinearLayout shanghuZizhi;
    @BindView(R.id.guanggaowei_shenqing)
    LinearLayout guanggaoweiShenqing;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_jine_all)
    TextView tvJineAll;
    @BindView(R.id.tv_jine_today)
    TextView tvJineToday;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_shangjiayue)
    LinearLayout ll_shangjiayue;
    @BindView(R.id.btn_bidian)
    Button btnBidian;

    /**
     * Stays "" until the first successful shop-info response, so a sub-screen opened before that
     * receives an empty shopId extra.
     */
    private String shopId = "";

    private MyStoreBean storeBean;
    /**
     * Open state as sent by the server. "2" makes the button read 开店 and makes bidians send "1".
     * Any other value, including this initial "", makes it read 闭店 and send "2".
     */
    private String onOffType = "";
    /**
     * name, address and dAddress are cached only to be passed to XiuGaiStoreInfoActivity when the
     * shop-info entry is tapped.
     */
    private String name = "";
    private String address = "";
    private String dAddress = "";
    private String yue = "";
    private String merchantId = "";
    /**
     * Stays null if the server gives no picture path; the head image is then not loaded and a null
     * "picurl" extra is passed on.
     */
    private String picurl;
    /**
     * Set in onDestroy. Both shop-info callbacks check it, so a late response or error does not
     * toast or write to views after the activity is gone.
     */
    private boolean isDestroy = false;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mystores);
        ButterKnife.bind(this);
        // First load of the dashboard; onResume requests it again, so each return from a
        // sub-screen re-reads the shop data.
        getMyStoreInfo();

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
    protected void onResume() {
        super.onResume();
        getMyStoreInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the getMyStoreInfo callbacks read this flag; the bidians callbacks toast
        // regardless.
        isDestroy = true;

    }

    /**
     * 获取我的店铺信息
     */
    private void getMyStoreInfo() {

        LoginModle login = MyApplication.getLogin();
        // Anonymous HttpUtils subclass whose callbacks handle the reply; nothing is sent until
        // clicent() runs after the parameters are added below.
        HttpUtils httpUtils = new HttpUtils(Contants.WODEDIANPU) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isDestroy)
                    showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("获取店铺信息", response);
                if (!isDestroy)
                    try {
                        JSONObject js = new JSONObject(response);
                        // The raw "success" flag is checked before Gson parsing. When it is false
                        // nothing is shown at all, so the "数据请求失败" toast is reached only when the
                        // raw flag is true but the parsed bean reports failure.
                        if (js.getBoolean("success")) {
                            storeBean = new Gson().fromJson(response, MyStoreBean.class);
                            if (storeBean.isSuccess()) {
                                onOffType = storeBean.getData().getShopOnOff();//开业状态
                                // The button text is chosen here and in onViewClicked from the
                                // same field. This keeps the dialog wording in step with the flag
                                // bidians will send.
                                if (onOffType.equals("2")) {
                                    btnBidian.setText("开店");
                                } else {
                                    btnBidian.setText("闭店");
                                }
                                name = storeBean.getData().getShopName();
                                address = storeBean.getData().getShopSimpleAddress();
                                dAddress = storeBean.getData().getShopAddress();
                                storesName.setText(name);
                                storesAddress.setText(address);
                                // Amounts are shown exactly as the server formats them, with only
                                // the ￥ sign prepended.
                                tvJineAll.setText("￥" + storeBean.getData().getTotalSaleMoney());
                                tvJineToday.setText("￥" + storeBean.getData().getTodaySaleMoney());
                                tvOrderNum.setText(storeBean.getData().getTodayOrderCount());
                                shopId = storeBean.getData().getShopId();
                                picurl = storeBean.getData().getShopPicPath();
                                // R.mipmap.moren is passed as both the placeholder and the error
                                // image, so a failed load still shows the default picture.
                                if(picurl != null){
                                    GlideImgManager.glideLoader(context, picurl, R.mipmap.moren, R.mipmap.moren, storeHead, 0);
                                }

                            } else {
                                showShortToast("数据请求失败");
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed. The views and cached fields keep
                        // whatever the previous successful load set.
                        e.printStackTrace();
                    }
            }
        };
        // Each request identifies the user by the id and token from the application's login model.
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.clicent();
    }

    @OnClick({R.id.stores_fanhui, R.id.stores_hexiao, R.id.stores_message, R.id.stores_order, R.id.goods_guanli,
            R.id.youhuijuan_guanli, R.id.zhuli_guanli, R.id.tuangou_guanli, R.id.miaosha_guanli, R.id.message_tongzhi,
            R.id.shuju_tongji, R.id.shanghu_zizhi, R.id.guanggaowei_shenqing, R.id.ll_shangjiayue, R.id.btn_bidian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bidian://闭店/开店
                // Example: with onOffType "2" the dialog asks "确定开店?"; with "1" or "" it asks
                // "确定闭店?".
                String startDian = onOffType.equals("2") ? "开店" : "闭店";
                new DialogUitl(context,
                        "提示",
                        "确定",
                        "确定" + startDian + "?", new DialogUitl.setOnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle request goes out only after the user confirms in the dialog.
                        bidians();
                    }
                });
                break;
            case R.id.stores_fanhui:
                finish();
                break;
            case R.id.stores_hexiao: // 核销二维码
                // shopId is read at click time, so it reflects the latest successful load.
                startActivity(new Intent(this, HeXiaoActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.stores_message: // 店铺信息
                // The edit screen receives every cached shop value, including a possibly null
                // picurl.
                Intent intent = new Intent(MyStoresActivity.this, XiuGaiStoreInfoActivity.class);
                intent.putExtra("storesName", name);
                intent.putExtra("address", address);
                intent.putExtra("dAddress", dAddress);
                intent.putExtra("picurl", picurl);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.stores_order: // 我的订单
                startActivity(new Intent(this, ShopOrdersActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.goods_guanli: // 商品
                startActivity(new Intent(this, GoodsManageActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.youhuijuan_guanli:// 优惠券
                startActivity(new Intent(this, YouHuiQuanManageActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.zhuli_guanli:// 助力
                startActivity(new Intent(this, ZhuLiManageActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.tuangou_guanli: // 团购
                startActivity(new Intent(this, TuanGouManageActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.miaosha_guanli:// 秒杀
                startActivity(new Intent(this, MiaoShaManageActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.message_tongzhi:// 消息通知
                startActivity(new Intent(this, SystemMsgActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.shuju_tongji:// 数据统计
                startActivity(new Intent(this, DataStatisticsActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.shanghu_zizhi:// 商户资质
                startActivity(new Intent(this, ZiZhiOfStoreActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.guanggaowei_shenqing:// 广告位申请
                startActivity(new Intent(this, ApplyGuangGaoActivity.class)
                        .putExtra("shopId", shopId));
                break;
            case R.id.ll_shangjiayue://商家余额
                startActivity(new Intent(this, MyShopWalletActivity.class)
                        .putExtra("shopId", shopId));
                break;
        }
    }

    /**
     * 闭店/开店
     */
    private void bidians() {
        LoginModle login = MyApplication.getLogin();
        // Toggles the shop's open state on the server using the current shopId and onOffType.
        HttpUtils httpUtils = new HttpUtils(Contants.BIDIAN) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("闭店", response);
                try {
                    JSONObject js = new JSONObject(response);
                    // On success the state is not flipped locally. Re-fetching replaces onOffType
                    // and the button text with what the server now reports.
                    if (js.getBoolean("success")) {
                        getMyStoreInfo();
                    }
                    // The server's message is toasted for both outcomes. If the "message" key is
                    // missing, getString throws and the catch below swallows it, so no toast
                    // appears.
                    Toast.makeText(context, js.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("shopId", shopId);
        // Example: onOffType "2" sends "1"; onOffType "1" or "" sends "2".
        httpUtils.addParam("onOffType", onOffType.equals("2") ? "1" : "2");
        httpUtils.clicent();
    }


}
