/*
 * Lists a shop's coupons and lets the user delete one after confirming it in a dialog. convert
 * fills each row with the coupon amount, minimum spend and validity period, and attaches a delete
 * handler that opens the dialog. The dialog's OK button calls shopDeletePrefer, which posts the
 * deletion and, if the server reports success, removes the matching coupon from the adapter's
 * data.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.YouHuiQuanManageBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class YouHuiQuanManageAdapter extends BaseQuickAdapter<YouHuiQuanManageBean.DataBean, BaseViewHolder> {
    private Context mcontext;

    public YouHuiQuanManageAdapter(Context ctx) {
        super(R.layout.item_youhuiquanmanage, null);
        this.mcontext = ctx;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final YouHuiQuanManageBean.DataBean item) {
        helper.setText(R.id.tv_jine, "金额：" + item.getPreferMoney());
        helper.setText(R.id.tv_xiaofei_least, "最低消费：" + item.getLeastConsume());
        helper.setText(R.id.tv_date, "有效期：" + item.getStartDate() + "至" + item.getEndDate());
        // A new listener is set on every bind, so a recycled row always acts on the item it
        // currently shows.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is rebuilt on each tap from dialog_delete_address, and tapping
                // outside it cancels it.
                final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
                View contentView = View.inflate(mContext, R.layout.dialog_delete_address, null);
                TextView btn_cancle = (TextView) contentView.findViewById(R.id.btn_cancle);
                TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_ok);
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(true);

                Window dialogWindow = dialog.getWindow();
                Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;   // 宽度
                // The final width is 80% of the display width; for example, a display 1080 px wide
                // gives 864 px. The MATCH_PARENT value on the line before is replaced by this one.
                lp.width = (int) (d.getWidth() * 0.8);
                dialogWindow.setAttributes(lp);
                btn_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed right away without waiting for the server, so
                        // the result is reported only through the request callbacks.
                        shopDeletePrefer(item.getShopId(), item.getPreferId(), helper);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Sends the user's id and token with the coupon's preferId and shopId. A network error shows a
     * toast, and a failure reply shows the server's message.
     */
    private void shopDeletePrefer(String shopId, String preferId, final BaseViewHolder helper) {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.SHOPDELETEPREFER) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean booleans = jsonObject.getBoolean("success");
                    if (booleans) {
                        // The row is found again by preferId, not by adapter position, so it is
                        // still matched if other rows have moved while the request was in flight.
                        // TextUtils.equals also treats two null ids as equal. Only the first match
                        // is removed.
                        for (int i = 0; i < getData().size(); i++) {
                            if (TextUtils.equals(getData().get(i).getPreferId(), preferId)) {
                                remove(i);
                                break;
                            }
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("preferId", preferId);
        httpUtils.addParam("shopId", shopId);
        httpUtils.clicent();
    }
}
