/*
 * BaseQuickAdapter that fills each item_shop_pingjia row from a comment bean: member name, comment
 * date and text, buy date and goods spec, a circle-cropped avatar and a row of five score stars.
 * The data list starts empty and is filled later through the base adapter's data methods.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailCommetBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideCircleTransform;

public class ShopCommentsAdapter extends BaseQuickAdapter<GoodsDetailCommetBean.DataBean, BaseViewHolder> {
    Context mContext;

    public ShopCommentsAdapter(Context context) {
        // Passing null data makes BaseQuickAdapter start with an empty list.
        super(R.layout.item_shop_pingjia, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailCommetBean.DataBean item) {
        helper.setText(R.id.tv_user_name, item.getMemberName());
        helper.setText(R.id.goods_comment_tiems, item.getCommentDate());
        helper.setText(R.id.tv_user_comment, item.getComment());
        helper.setText(R.id.tv_buy_time, "购买日期：" + item.getBuyDate());
        helper.setText(R.id.tv_goods_info, "商品信息：" + item.getGoodsSpec());
        ImageView meHeadPic = helper.getView(R.id.goods_detail_userPic);
        RequestManager glideRequest = Glide.with(mContext);

        if (item.getMemberPhoto() != null) {
            // Photos starting with "http" load as they are; any other value is treated as a path
            // and prefixed with Contants.URL.
            glideRequest.load(item.getMemberPhoto().startsWith("http") ? item.getMemberPhoto() : Contants.URL + item.getMemberPhoto())// 加载图片
                    .transform(new GlideCircleTransform(mContext))
                    .into(meHeadPic);
        }
        LinearLayout ll_star = helper.getView(R.id.ll_star);
        // Recycled rows still hold the previous bind's stars, so they are cleared before five new
        // ones are added.
        ll_star.removeAllViews();
        // Star i uses the first icon when i < avgScore, so a score of 3 gives three of the first
        // icon (i = 0, 1, 2) followed by two of the second.
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 8 left margin is in pixels, since setMargins takes raw pixel values.
            layoutParams.setMargins(8, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            if (i < item.getAvgScore()) {
                imageView.setImageResource(R.mipmap.icon_dplb_pingfenx);
            } else {
                imageView.setImageResource(R.mipmap.icon_dplb_pingfenh);
            }
            ll_star.addView(imageView);
        }
    }
}
