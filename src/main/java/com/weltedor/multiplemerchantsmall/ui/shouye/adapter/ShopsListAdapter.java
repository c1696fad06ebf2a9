/*
 * Binds recommended shops to rows of item_goodslist with the same fields and star rating as the
 * search list. It also fills up to two promotion labels from a comma-separated preferential
 * string. Each call to convert resets the labels and star icons before filling them, because the
 * library reuses row holders between shops.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TuiJanShopsBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

/**
 * Each row is one TuiJanShopsBean.DataBean. The context is used for image loading and for building
 * the star ImageViews.
 */
public class ShopsListAdapter extends BaseQuickAdapter<TuiJanShopsBean.DataBean, BaseViewHolder> {
    Context mContext;

    /**
     * Passing null data makes the base adapter start with an empty list. Items arrive later
     * through the library's data-setting calls.
     */
    public ShopsListAdapter(Context mContext) {
        super(R.layout.item_goodslist, null);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TuiJanShopsBean.DataBean item) {

        String preferential = item.getPreferential();


        helper.setText(R.id.item_tui_shop_name, item.getShopName());

        // Only the exact string "1" shows the pickup or delivery badge. Each branch sets
        // visibility explicitly so a reused row cannot keep an old badge.
        if (item.getDoesZiti().equals("1")) {
            helper.getView(R.id.item_tui_shop_ziti).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_tui_shop_ziti).setVisibility(View.GONE);
        }
        if (item.getDoesPeisong().equals("1")) {
            helper.getView(R.id.item_tui_shop_pei).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_tui_shop_pei).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_qisong_peisong, "起送价¥" + item.getQisongJia() + " |  配送费¥" + item.getPostPrice());
        helper.setText(R.id.tv_xiaoliang, "销量：" + item.getShopSaleVolume());
        helper.setText(R.id.tv_shijian_juli, item.getPeisongTime() + " | " + item.getDistance());

        helper.setText(R.id.tv_goods_num, "商品数 " + item.getShopGoodsCount());
        Log.i("============", String.valueOf(item.getPreferential()));

        // Both promotion labels are hidden first, so a reused row drops labels left by a shop with
        // more offers. The block below re-shows only the labels this item fills.
        helper.getView(R.id.tv_huodong1).setVisibility(View.GONE);
        helper.getView(R.id.tv_huodong2).setVisibility(View.GONE);
        if (item.getPreferential() != null) {
            if (item.getPreferential().equals("")) {

            } else {
                // At most two offers are shown. "a,b,c" puts a in tv_huodong1 and b in tv_huodong2
                // and drops c. A single "a" leaves the second label hidden, and a null or empty
                // string leaves both hidden.
                String[] split = item.getPreferential().split(",");
                for (int i = 0; i < split.length && i < 2; i++) {
                    if (i == 0) {
                        TextView tv_shop = helper.getView(R.id.tv_huodong1);
                        tv_shop.setText(split[0]);
                        tv_shop.setVisibility(View.VISIBLE);
                    } else {
                        TextView tv_shop = helper.getView(R.id.tv_huodong2);
                        tv_shop.setText(split[1]);
                        tv_shop.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


        GlideImgManager.glideLoader(mContext, item.getShopPic(), R.mipmap.morentu, R.mipmap.morentu, (ImageView) helper.getView(R.id.iv_goods_icon), 1);
        LinearLayout llStart = helper.getView(R.id.ll_star);
        // Remove the previous bind's star icons before adding five new ones.
        llStart.removeAllViews();
        String xing = "0";
        String xiao = "0";
        String score = item.getShopScore();
        // "4.5" yields whole 4 and fraction 5; "2" yields 2 and 0. An empty score keeps both at 0,
        // so all five stars show empty.
        if (score.contains(".")) {//1.5
            String[] scoreParts = score.split("\\.");
            xing = scoreParts[0];
            xiao = scoreParts[1];
        } else if (!score.isEmpty()) {
            xing = score;
        }
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(8, 0, 0, 0);
            imageView.setLayoutParams(params);
            // Stars below the whole part are full. The star at that index is half only when the
            // fraction is non-zero, so 4.5 gives four full and one half, while 4.0 gives four full
            // and one empty.
            if (i < Integer.valueOf(xing)) {
                imageView.setImageResource(R.mipmap.xingxing1);
            } else if (i == Integer.valueOf(xing) && Integer.valueOf(xiao) != 0) {
                imageView.setImageResource(R.mipmap.icon_dplb_banxingx);
            } else {
                imageView.setImageResource(R.mipmap.xingxing2);
            }
            llStart.addView(imageView);
        }

        // A status of "1" hides the tv_xiuxi marker; any other value shows it.
        if (item.getShopStatus().equals("1")) {
            helper.getView(R.id.tv_xiuxi).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_xiuxi).setVisibility(View.VISIBLE);
        }
    }
}
