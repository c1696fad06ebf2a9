/*
 * Renders the user's saved delivery addresses and lets each row be edited, deleted or made the
 * default. Editing opens EditAdressActivity with the row's fields as extras. Deleting asks for
 * confirmation in a dialog, posts the address id with the logged-in user's id and token, and on
 * success drops the matching row from the adapter's own data. Setting the default posts the same
 * kind of request and, on success, only notifies the host through onListener. Server replies are
 * JSON with a boolean success and, on failure, a message shown as a toast.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.EditAdressActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddressBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressManagerAdapter extends BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Host callback fired after a default change succeeds; in that case the adapter does not
     * change any rows itself.
     */
    private onListener mOnListener;

    public AddressManagerAdapter(Context context, onListener onListener) {
        // Passes null as the initial data, so rows appear only once the host supplies them.
        super(R.layout.item_addressmanage, null);
        this.mContext = context;
        this.mOnListener = onListener;
    }

    /**
     * Held as fields but reassigned on every convert call, so they point only at the views of the
     * most recently bound row.
     */
    private TextView tv_moren_address1;
    private TextView tv_moren_address2;

    @Override
    protected void convert(final BaseViewHolder helper, final AddressBean.DataBean item) {

        TextView tv_delete = helper.getView(R.id.tv_delete);
        TextView tv_edit = helper.getView(R.id.tv_edit);
        tv_moren_address1 = helper.getView(R.id.tv_moren_address1);
        tv_moren_address2 = helper.getView(R.id.tv_moren_address2);

        // A flag of "1" marks the default address: that row shows the second marker and gets no
        // set-default action, while other rows show the first marker, which is tappable. The flag
        // must be non-null, or equals throws.
        if (item.getDoesDefault().equals("1")) {
            tv_moren_address2.setVisibility(View.VISIBLE);
            tv_moren_address1.setVisibility(View.GONE);
        } else {
            tv_moren_address1.setVisibility(View.VISIBLE);
            tv_moren_address2.setVisibility(View.GONE);
            // The listener captures this row's item, so a tap targets the address bound here.
            tv_moren_address1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMoRen(item.getAddressId());
                }
            });
        }

        helper.setText(R.id.tv_name, "收货人：" + item.getReceiver());
        helper.setText(R.id.tv_number, "电话号码：" + item.getTelephone());
        helper.setText(R.id.tv_shouhuo_address, "收货地址：" + item.getAddress());


        //编辑地址
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras carry the address id and the current receiver, phone and address under
                // these keys; the row itself is not changed here.
                Intent intent = new Intent(mContext, EditAdressActivity.class);
                intent.putExtra("addressId", item.getAddressId());
                intent.putExtra("receiver", item.getReceiver());
                intent.putExtra("telephone", item.getTelephone());
                intent.putExtra("address", item.getAddress());
                mContext.startActivity(intent);
            }
        });

        //删除地址
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对话框
                View view = View.inflate(mContext, R.layout.dialog_delete_address, null);
                final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
                // The dialog is not cancelable, so the back key and outside taps leave it open;
                // only the two buttons close it.
                dialog.setCancelable(false);
                dialog.setContentView(view);
                dialog.show();
                Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
                Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is sent before the dialog closes; the row is removed
                        // later, and only when the server reports success.
                        delete(item.getAddressId(), helper);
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


    }

    /**
     * Asks the server to make addressId the default. Unlike delete, it reads the login session
     * without a null check, so it expects a logged-in user.
     */
    private void setMoRen(String addressId) {
        LoginModle login = MyApplication.getLogin();
        HttpUtils httpUtils = new HttpUtils(Contants.MORENDIZHI) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; no row changes.
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when success is missing or not a boolean;
                    // that exception is printed and the reply is otherwise dropped.
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        // The marker rows stay as they are until the host supplies data again.
                        mOnListener.OnListener();
                    } else {
                        ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Parameters are added first, and clicent() is called as the last step.
        httpUtils.addParam("id", login.getUserid());
        httpUtils.addParam("token", login.getToken());
        httpUtils.addParam("addressId", addressId);
        httpUtils.clicent();
    }

    /**
     * The parameter named item holds the address id, not a bean. Nothing is sent when no user is
     * logged in, and no message is shown in that case.
     */
    private void delete(String item, final BaseViewHolder helper) {
        LoginModle login = MyApplication.getLogin();
        if (login != null) {
            HttpUtils httpUtils = new HttpUtils(Contants.SHANCHUDIZHI) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        if (status) {
                            // Removes the first row whose id matches; for example, ids [a, b, c]
                            // and item b remove index 1. TextUtils.equals also accepts null ids,
                            // and if no row matches, nothing is removed.
                            for (int i = 0; i < getData().size(); i++) {
                                if (TextUtils.equals(getData().get(i).getAddressId(), item)) {
                                    remove(i);
                                    break;
                                }
                            }
                            // A full refresh follows the removal so that every remaining row is
                            // rebound.
                            notifyDataSetChanged();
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
            httpUtils.addParam("addressId", item);
            httpUtils.clicent();
        }
    }

    /**
     * Single host callback, called only from the success branch of setMoRen.
     */
    public interface onListener {
        void OnListener();
    }


}
