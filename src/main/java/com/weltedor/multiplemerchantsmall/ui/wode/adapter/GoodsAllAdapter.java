/*
 * Binds each goods-management row with name, price, stock, image and a status label, and shows
 * only the action buttons that fit the row's goods state. The tv_shangjia and tv_xiajia buttons
 * call shangjia or xiajia. Both post to Contants.SHOPUPDOWNDOODS with type "1" or "2", plus the
 * user id and token from the login read when the adapter was built. On a success response they
 * toast and call Refresh.doRefresh so the owner can reload the list. The tv_xiugai button opens
 * ChangeGoodsInfoActivity with the goods id, and tv_shanchu opens a two-button dialog.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adev.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.bean.LoginModle;
import com.weltedor.multiplemerchantsmall.ui.wode.activity.ChangeGoodsInfoActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.GoodsManageBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.HttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsAllAdapter extends BaseQuickAdapter<GoodsManageBean.DataBean, BaseViewHolder> {
    /**
     * These four fields hold the buttons of whichever row convert bound last. The listeners are
     * attached in that same call, so each one still acts on its own row's item.
     */
    private TextView tv_shanchu;
    private TextView tv_shangjia;
    private TextView tv_xiajia;
    private TextView tv_xiugai;
    /**
     * Read once at construction, not per click, so a login must already exist when the adapter is
     * created for the requests to carry an id and token.
     */
    LoginModle login = MyApplication.getLogin();
    private Context mContext;
/**
 * Supplied by the owner and called only after a successful up or down request.
 */
private Refresh refresh;

    public GoodsAllAdapter(Context mContext,Refresh refresh) {
        // Data starts as null, so rows appear only once data is set through the base adapter.
        super(R.layout.item_shangpinguanli, null);
        this.mContext = mContext;
this.refresh = refresh;
    }

    /**
     * Implemented by the screen holding this adapter so it can reload the goods after a state
     * change succeeds.
     */
    public interface  Refresh{
        void doRefresh();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsManageBean.DataBean item) {
        tv_shanchu = helper.getView(R.id.tv_shanchu);
        tv_shangjia = helper.getView(R.id.tv_shangjia);
        tv_xiajia = helper.getView(R.id.tv_xiajia);
        tv_xiugai = helper.getView(R.id.tv_xiugai);
        // The listener captures this row's item, so a click sends the shop and goods ids shown in
        // that row at bind time.
        tv_shangjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shangjia(item.getShopId(),item.getGoodsId());
            }
        });

        tv_xiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiajia(item.getShopId(),item.getGoodsId());
            }

        });

        tv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //自定义对话框
                final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
                View contentView = View.inflate(mContext, R.layout.dialog_delete_address, null);
                TextView cancel = (TextView) contentView.findViewById(R.id.btn_cancle);
                TextView confirm = (TextView) contentView.findViewById(R.id.btn_ok);


                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(true); //点击Dialog以外区域，Dialog消失
                //获得dialog的window窗口
                Window window = dialog.getWindow();
                //获得窗口管理器
                WindowManager wm = window.getWindowManager();
                //得到屏幕宽度（X轴宽度）
                Display display = wm.getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The dialog is 80% of the display width, e.g. 864 px on a 1080 px wide screen.
                lp.width = (int) (display.getWidth() * 0.8);
                // The changed attributes must be written back to the window for the new width to
                // apply.
                window.setAttributes(lp);


                //取消点击事件
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击取消，关闭对话框
                        dialog.dismiss();

                    }
                });

                //确定点击事件
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();




            }
        });



        helper.setText(R.id.tv_shangpin_name, item.getGoodsName());

        // State "1" shows only tv_xiajia, "2" shows tv_shangjia and tv_xiugai, and "3" shows only
        // tv_xiugai. tv_shanchu is hidden in all three cases. Any other value leaves the label and
        // buttons as the reused view last had them.
        if (!item.getGoodsState().equals("1")) {

            if (item.getGoodsState().equals("2")) {
                helper.setText(R.id.tv_shangjia_status, "已下架");
                tv_xiajia.setVisibility(View.GONE);
                tv_shangjia.setVisibility(View.VISIBLE);
                tv_shanchu.setVisibility(View.GONE);
                tv_xiugai.setVisibility(View.VISIBLE);

            } else if (item.getGoodsState().equals("3")) {
                helper.setText(R.id.tv_shangjia_status, "未上架");
                tv_shangjia.setVisibility(View.GONE);
                tv_xiajia.setVisibility(View.GONE);
                tv_xiugai.setVisibility(View.VISIBLE);
                tv_shanchu.setVisibility(View.GONE);
            }
        } else {
            helper.setText(R.id.tv_shangjia_status, "上架中");
            tv_shangjia.setVisibility(View.GONE);
            tv_xiajia.setVisibility(View.VISIBLE);
            tv_xiugai.setVisibility(View.GONE);
            tv_shanchu.setVisibility(View.GONE);           }

        tv_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Only the goods id is passed, under the extra key "goodsId".
                    Intent intent = new Intent(mContext, ChangeGoodsInfoActivity.class);
                    intent.putExtra("goodsId", item.getGoodsId());
                    mContext.startActivity(intent);


            }
        });


        // Price and stock are shown as received, with a prefix added, e.g. price "9.90" becomes
        // "￥9.90".
        helper.setText(R.id.tv_jine, "￥" + item.getGoodsPrice());
        helper.setText(R.id.tv_kucun_num, "库存：" + item.getGoodsCount());
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // With a null picture the image view is left alone, so it keeps whatever a recycled row
        // last showed.
        if (item.getGoodsPic() != null) {
            GlideImgManager.glideLoader(mContext, item.getGoodsPic(), R.mipmap.morentu, R.mipmap.morentu, iv_pic,1);
        }
    }

    /**
     * Sends type "2" for the given shop and goods. On success it toasts and triggers the refresh
     * callback; otherwise it toasts the server's "message". A network error shows a string
     * resource. Malformed JSON or a missing "success" or "message" field is only printed to the
     * log.
     */
    private void xiajia(String shopId, String goodsId) {


        HttpUtils utils = new HttpUtils(Contants.SHOPUPDOWNDOODS) {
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
                        ToastUtils.showShortToast(mContext,"下架成功");
                    refresh.doRefresh();
                    }else{
                        ToastUtils.showShortToast(mContext,jsonObject.getString("message"));

                    }




                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        };
        // The id and token come from the login captured at construction.
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("goodsId", goodsId);
        utils.addParam("type", "2");
        utils.clicent();
    }
    /**
     * Builds the same request as xiajia except for type "1" and the success toast text.
     */
    private void shangjia(String shopId, String goodsId) {


        HttpUtils utils = new HttpUtils(Contants.SHOPUPDOWNDOODS) {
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
                        ToastUtils.showShortToast(mContext,"上架成功");
                    refresh.doRefresh();
                    }else{
                        ToastUtils.showShortToast(mContext,jsonObject.getString("message"));

                    }




                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
        utils.addParam("id", login.getUserid());
        utils.addParam("token", login.getToken());
        utils.addParam("shopId", shopId);
        utils.addParam("goodsId",  goodsId);
        utils.addParam("type", "1");
        utils.clicent();
    }

}
