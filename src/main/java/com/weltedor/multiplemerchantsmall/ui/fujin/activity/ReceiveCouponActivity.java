/*
 * Shows the coupons offered by one shop and lets the signed-in user claim them. initLogic reads
 * the shop id from the launching intent and calls getShopPrefers, which posts the user id, token
 * and shop id and gives the parsed list to the adapter; pull-to-refresh repeats that call.
 * MyHolder binds each row and sets its claim button to call getPreferential. getPreferential reads
 * the shared preferId and preferBelong fields, so they must hold the tapped row's values before
 * the request is built. A successful claim repaints that row as claimed and opens a confirmation
 * dialog.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.activity;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adev.activity.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.ReceiveCouponBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券的页面
 */

public class ReceiveCouponActivity extends BaseRecyclerActivity {

    /**
     * Read once when the activity object is created; both requests take the user id and token from
     * it, so a login change made later is not seen by this screen.
     */
    LoginModle login = MyApplication.getLogin();

    /**
     * Set from the intent extra in initLogic and sent with both the list request and the claim
     * request.
     */
    private String shopId;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receive_coupon);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initItemLayout() {
        setLayoutResId(R.layout.item_receive_coupon);
    }

    @Override
    protected void MyHolder(final BaseViewHolder baseViewHolder, Object item) {
        // Rows are recycled, so every visual change made below for a claimed coupon has to be
        // undone explicitly when the row shows an unclaimed one.
        final ReceiveCouponBean.DataBean  dataBean= (ReceiveCouponBean.DataBean) item;

        final TextView tv_youhui_leixing = baseViewHolder.getView(R.id.tv_youhui_leixing);
        TextView tv_lingqu = baseViewHolder.getView(R.id.tv_lingqu);
        // On the first bind of a fresh row view, saves two things in view tags keyed by each
        // view's own id: the claim button's original background and text, and the type label's
        // original background and text colours. The unclaimed branch below restores from these,
        // because a recycled view may still carry the grey claimed styling.
        if (tv_lingqu.getTag(R.id.tv_lingqu) == null) {
            tv_lingqu.setTag(R.id.tv_lingqu, new Object[]{tv_lingqu.getBackground(), tv_lingqu.getText()});
            tv_youhui_leixing.setTag(R.id.tv_youhui_leixing, new Object[]{tv_youhui_leixing.getBackground(), tv_youhui_leixing.getTextColors()});
        }

        baseViewHolder.setText(R.id.tv_youhui_jine,"金额："+dataBean.getPreferMoney());
        baseViewHolder.setText(R.id.tv_youxiaoqi,"有效期："+dataBean.getPreferStartTime()+"至"+dataBean.getPreferEndTime());
        baseViewHolder.setText(R.id.tv_zuidixiaofei,"最低消费："+dataBean.getLeastConsume());
        // "1" is shown as a platform coupon and "2" as a shop coupon; any other value leaves the
        // label text from the previous bind or from the layout.
        if (dataBean.getPreferBelong().equals("1")){
            tv_youhui_leixing.setText("平台");
        }else if (dataBean.getPreferBelong().equals("2")){
            tv_youhui_leixing.setText("店铺");
        }

        // Overwritten on every bind, so after scrolling these fields hold the last bound row
        // rather than the tapped one; the click listener sets them again before claiming.
        preferId = dataBean.getPreferId();
        preferBelong = dataBean.getPreferBelong();

        // "1" means the user already holds this coupon: the button gets the claimed image and
        // text, and the type label is greyed.
        if (dataBean.getHasGot().equals("1")){
            baseViewHolder.getView(R.id.tv_lingqu).setBackground(getResources().getDrawable(R.mipmap.pic_wd_yhq_youhui));
            TextView textView = baseViewHolder.getView(R.id.tv_youhui_leixing);
            textView.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            textView.setTextColor(getResources().getColor(R.color.gray_dark));
            baseViewHolder.setText(R.id.tv_lingqu,"已领取");
        } else {
            // Puts back the styling saved on first bind. For example, a view that last showed a
            // claimed coupon and is reused for an unclaimed one gets its original button image and
            // text again.
            Object[] lingqu = (Object[]) tv_lingqu.getTag(R.id.tv_lingqu);
            Object[] leixing = (Object[]) tv_youhui_leixing.getTag(R.id.tv_youhui_leixing);
            tv_lingqu.setBackground((Drawable) lingqu[0]);
            tv_lingqu.setText((CharSequence) lingqu[1]);
            tv_youhui_leixing.setBackground((Drawable) leixing[0]);
            tv_youhui_leixing.setTextColor((ColorStateList) leixing[1]);
        }


        // Each bind replaces the previous listener, so a recycled button claims the coupon it
        // currently shows.
        tv_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // claim the coupon of this row, not the last one bound
                preferId = dataBean.getPreferId();
                preferBelong = dataBean.getPreferBelong();
                getPreferential(baseViewHolder);
            }
        });
    }
    /**
     * Shared by MyHolder, the click handler and getPreferential; these fields carry the chosen
     * coupon into the claim request parameters.
     */
    private String preferId,preferBelong;
    /**
     * Sends the claim for the coupon in preferId and preferBelong. On success it updates the given
     * row holder in place, using the same styling as the already-claimed case in MyHolder.
     */
    private void getPreferential(final BaseViewHolder baseViewHolder) {
        HttpUtils httpUtils = new HttpUtils(Contants.PREFERENTIAL) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject =new JSONObject(response);
                    // The server reports the outcome in a "success" boolean; when it is false, its
                    // "message" text is shown as a toast instead.
                    boolean isSuccess = jsonObject.getBoolean("success");
                    if (isSuccess){
                        showShortToast("领取成功");
                        baseViewHolder.getView(R.id.tv_lingqu).setBackground(getResources().getDrawable(R.mipmap.pic_wd_yhq_youhui));
                        TextView textView = baseViewHolder.getView(R.id.tv_youhui_leixing);
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                        textView.setTextColor(getResources().getColor(R.color.gray_dark));
                        baseViewHolder.setText(R.id.tv_lingqu,"已领取");


                        // The dialog is cancelable, so the back key or an outside tap closes it;
                        // no button handling is set here.
                        View view = View.inflate(ReceiveCouponActivity.this,R.layout.dialog_lingqu_yhq,null);
                        final Dialog dialog = new Dialog(ReceiveCouponActivity.this, R.style.dialog);
                        dialog.setContentView(view);
                        dialog.setCancelable(true);
                        dialog.show();
                    }else{
                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON or lacks these fields is only logged, and the
                    // user sees nothing.
                    e.printStackTrace();
                }

            }
        };
        // The claim carries the user's credentials, the shop id, and the coupon's id and ownership
        // type.
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        httpUtils.addParam("shopId",shopId);
        httpUtils.addParam("preferId",preferId);
        httpUtils.addParam("preferBelong",preferBelong);
        // Starts the request; the reply comes back through onError or onResponse above.
        httpUtils.clicent();
    }

    @Override
    protected void initLogic() {
        // The list loads as soon as the shop id is known; the refresh listener below reuses the
        // same request.
        shopId = getIntent().getStringExtra("shopId");
        getShopPrefers();
        ImageView iv_fanhui=findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setListType(0,true,true,new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getShopPrefers();
            }
        });
        mSwipeMenuRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    /**
     * Fetches the shop's coupons and replaces the adapter's whole list with them. If the reply
     * succeeds but has no data field, a "no data" toast is shown and the old list stays. If
     * success is false, nothing is shown.
     */
    private void getShopPrefers() {
        HttpUtils httpUtils = new HttpUtils(Contants.SHOPPREFERS) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast(R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("优惠券",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean  isSuccess = jsonObject.getBoolean("success");
                    if (isSuccess){
                        ReceiveCouponBean couponBean = new Gson().fromJson(response,ReceiveCouponBean.class);
                        if (couponBean.getData() != null){
                            mAdapter.setNewData(couponBean.getData());
                            mAdapter.notifyDataSetChanged();
                        }else{
                            showShortToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        httpUtils.addParam("shopId",shopId);
        httpUtils.clicent();

    }


}
