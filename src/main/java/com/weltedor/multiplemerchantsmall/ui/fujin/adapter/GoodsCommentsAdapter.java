/*
 * Binds product review entries to rows that show the reviewer's name, dates, text and purchased
 * spec. Each row also shows a circular avatar, a row of five score icons and a three-column grid
 * of review pictures. The picture grid is a nested RecyclerView that gets a fresh
 * GoodsCommentsItemAdapter on each bind.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailInfoBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsDetailInfoBean.CommentsBean, BaseViewHolder> {
    Context mContext;

    public GoodsCommentsAdapter(Context context) {
        super(R.layout.item_goods_pingjia, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailInfoBean.CommentsBean item) {
        helper.setText(R.id.tv_user_name, item.getMemberName());
        helper.setText(R.id.goods_comment_tiems, item.getCommentDate());
        helper.setText(R.id.tv_user_comment, item.getComment());
        helper.setText(R.id.tv_buy_time, "购买日期：" + item.getBuyDate());
        helper.setText(R.id.tv_goods_info, "商品信息：" + item.getGoodsSpec());
        ImageView meHeadPic = (ImageView) helper.getView(R.id.goods_detail_userPic);
        RequestManager glideRequest = Glide.with(mContext);
        if (item.getMemberPhoto() != null) {
            // Values already beginning with http are loaded as given, and other paths are prefixed
            // with Contants.URL. The result is cropped by GlideCircleTransform.
            glideRequest.load(item.getMemberPhoto().startsWith("http") ? item.getMemberPhoto() : Contants.URL + item.getMemberPhoto()).transform(new GlideCircleTransform(mContext)).into(meHeadPic);
        }

        LinearLayout llStart = helper.getView(R.id.ll_star);
        // Rows are recycled, so the star container is emptied first. Without this, a rebound row
        // would gain five more icons each time.
        llStart.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(8, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            // Icon i is filled while i is below the score. A score of 3 fills icons 0 to 2 and
            // gives icons 3 and 4 the other image; a score of 0 or less fills none.
            if (i < item.getAvgScore())
                imageView.setImageResource(R.mipmap.icon_dplb_pingfenx);
            else
                imageView.setImageResource(R.mipmap.icon_dplb_pingfenh);
            llStart.addView(imageView);
        }

        RecyclerView comments = helper.getView(R.id.rv_comment_images);
        if (item.getPics() != null) {
            List<String> lists = new ArrayList<>();
            // The pictures are copied into a new list that is handed to the nested adapter.
            lists.addAll(item.getPics());
            // A new three-column manager and adapter are created on each bind, replacing whatever
            // the recycled row held.
            comments.setLayoutManager(new GridLayoutManager(mContext, 3));
            GoodsCommentsItemAdapter adapter = new GoodsCommentsItemAdapter(mContext);
            comments.setAdapter(adapter);
            adapter.setNewData(lists);
        } else {
            // Removing the adapter keeps a recycled row from showing the previous review's
            // pictures when this review has none.
            comments.setAdapter(null);
        }

    }
}
