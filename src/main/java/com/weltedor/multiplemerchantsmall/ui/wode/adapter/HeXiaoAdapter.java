/*
 * Fills each row with one goods entry's name, spec, price, quantity and picture.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.HeXiaoBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

/**
 * 核销商品适配器
 */
public class HeXiaoAdapter extends BaseQuickAdapter<HeXiaoBean.DataBean.GoodsInfoBean, BaseViewHolder> {
    private Context mContext;

    public HeXiaoAdapter(Context mContext) {
        super(R.layout.item_hexiao, null);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, HeXiaoBean.DataBean.GoodsInfoBean item
    ) {


            helper.setText(R.id.item_hexiao_goods_titile, item.getGoodsName());
            helper.setText(R.id.item_hexiao_goods_type, item.getGoodsSpec());
            // Price gets a ¥ prefix and quantity an x prefix, e.g. price "25" and quantity 2 show
            // as "¥25" and "x2".
            helper.setText(R.id.item_hexiao_goods_price, "¥" + item.getGoodsPrice());
            helper.setText(R.id.item_hexiao_goods_num, "x" + item.getGoodsNum());
            ImageView picview = helper.getView(R.id.item_hexiao_goods_image);
            // Unlike GoodsAllAdapter, the picture is passed to the loader on every bind without a
            // null check.
            GlideImgManager.glideLoader(mContext, item.getGoodsPic(), R.mipmap.morentu, R.mipmap.morentu, picview,1);


    }








}
