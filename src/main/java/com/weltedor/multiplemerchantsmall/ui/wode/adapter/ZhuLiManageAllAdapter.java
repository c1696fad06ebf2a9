/*
 * Binds rows of ZhuLiManageBean.DataBean into item_zhulimanage views and gives each row two server
 * actions: delete, which asks for confirmation first, and end, which is sent at once. Both actions
 * build an HttpUtils request with the logged-in user id and token plus the row's shopId and
 * actorId, send it with clicent, and read success and message from the JSON reply. On success,
 * each action posts a ZhuLiEvent on the default EventBus so subscribers can reload. Delete also
 * drops the matching row from this adapter's data. Network failures and unsuccessful replies end
 * in a toast.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adev.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZhuLiEvent;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZhuLiManageBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login model is fetched once, in the constructor, so both requests send the id and token that
 * were current when the adapter was built.
 */
public class ZhuLiManageAllAdapter extends BaseQuickAdapter<ZhuLiManageBean.DataBean,BaseViewHolder> {

    private Context mContext;
    private LoginModle login;

    public ZhuLiManageAllAdapter(Context context) {
        super(R.layout.item_zhulimanage,null);
        login=MyApplication.getLogin();
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuLiManageBean.DataBean item) {

        // Listeners are set again on every bind, so a recycled view always acts on the item now
        // bound to it rather than the one it showed before.
        TextView tv_shanchu = helper.getView(R.id.tv_shanchu);
        tv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = View.inflate(mContext, R.layout.dialog_delete_address, null);
                final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
                // The dialog is not cancelable, so back presses and outside taps do not close it;
                // only the two buttons below do.
                dialog.setCancelable(false);
                dialog.setContentView(view);
                dialog.show();
                Button btn_cancle = view.findViewById(R.id.btn_cancle);
                Button btn_ok=view.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is only started here; the row stays on screen until the
                        // reply arrives and shopDeleteHelpActor removes it.
                        shopDeleteHelpActor(item.getShopId(),item.getActorId(),helper);
                        dialog.dismiss();
                    }
                });
                btn_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        helper.getView(R.id.tv_jieshu_zhuli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike delete, ending has no confirmation step and leaves the list untouched; it
                // relies on ZhuLiEvent subscribers to refresh.
                shopEndHelpActor(item.getShopId(),item.getActorId());
            }
        });

        helper.setText(R.id.tv_shangpin_name,item.getGoodsName());
        helper.setText(R.id.tv_jine,item.getActorPrice());
        helper.setText(R.id.tv_end_time,"结束时间："+item.getEndTime());
        // recycled views may still have the button hidden from an ended item
        helper.getView(R.id.tv_jieshu_zhuli).setVisibility(View.VISIBLE);
        // Only state 3 hides the end button; states 1 and 2 keep it visible from the reset above.
        if (item.getActorState().equals("1")){
            helper.setText(R.id.tv_status,"未开始");
        }else if (item.getActorState().equals("2")){
            helper.setText(R.id.tv_status,"已开始");
        }else if (item.getActorState().equals("3")){
            helper.setText(R.id.tv_status,"已结束");
            helper.getView(R.id.tv_jieshu_zhuli).setVisibility(View.GONE);
        }

        // Values starting with http are loaded as they are; anything else is treated as relative
        // and prefixed, so a value of upload/a.jpg loads Contants.URL followed by upload/a.jpg.
        Glide.with(mContext).load(item.getActorPic().startsWith("http")?item.getActorPic():Contants.URL + item.getActorPic()).into((ImageView) helper.getView(R.id.iv_pic));
    }

    private void shopEndHelpActor(String shopId,String actorId) {
        HttpUtils httpUtils=new HttpUtils(Contants.SHOPENDHELP) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure only shows the wangluoyichang string; nothing is retried.
                ToastUtils.showShortToast(mContext,R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // getBoolean throws JSONException when success is missing or cannot be read as
                    // a boolean. That lands in the catch below, which only prints the trace, so
                    // the user sees no toast.
                    boolean success = jsonObject.getBoolean("success");
                    if (success){
                        ToastUtils.showShortToast(mContext,"已成功结束助力");
                        EventBus.getDefault().post(new ZhuLiEvent());
                    }else {
                        ToastUtils.showShortToast(mContext,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        httpUtils.addParam("shopId",shopId);
        httpUtils.addParam("actorId",actorId);
        httpUtils.clicent();
    }

    private void shopDeleteHelpActor(String shopId,String actorId,final BaseViewHolder helper) {
        HttpUtils httpUtils=new HttpUtils(Contants.SHOPDELETEHELP) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(mContext,R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success){
                        // The row is found again by shopId and actorId instead of by the bound
                        // position, because the data can shift while the request is in flight. For
                        // rows (s1,a1) and (s1,a2) and a delete of (s1,a2), the loop stops at
                        // position 1. TextUtils.equals also counts two null ids as equal.
                        int position = -1;
                        for (int i = 0; i < getData().size(); i++) {
                            ZhuLiManageBean.DataBean bean = getData().get(i);
                            if (TextUtils.equals(bean.getShopId(), shopId) && TextUtils.equals(bean.getActorId(), actorId)) {
                                position = i;
                                break;
                            }
                        }
                        // If no row matches, for instance because it was already removed, nothing
                        // is removed, but the event and the success toast still follow.
                        if (position >= 0) {
                            remove(position);
                        }
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new ZhuLiEvent());
                        ToastUtils.showShortToast(mContext,"删除成功");
                    }else {
                        ToastUtils.showShortToast(mContext,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("id",login.getUserid());
        httpUtils.addParam("token",login.getToken());
        httpUtils.addParam("shopId",shopId);
        httpUtils.addParam("actorId",actorId);
        httpUtils.clicent();
    }
}
