/*
 * Binds each favourited goods row with price, sales count, image and name, and adds a suffix to
 * the name when the goods type is "2".
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.GoodsCollectBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

/**
 * 商品收藏的适配器
 */
public class GoodsCollectAdapter extends BaseQuickAdapter<GoodsCollectBean.DataBean, BaseViewHolder> {
    private Context mContext;
    public GoodsCollectAdapter(Context mContext) {
        super(R.layout.item_goods_collect, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCollectBean.DataBean item) {
        helper.setText(R.id.tv_jiage,"￥"+item.getGoodsPrice());
        // For example, a sales number of 12 shows as "销量：12件".
        helper.setText(R.id.tv_goodsnum,"销量："+item.getGoodsSaleNum()+"件");
        ImageView pic=helper.getView(R.id.iv_goods_icon);
        GlideImgManager.glideLoader(mContext,item.getGoodsPic(),R.mipmap.morentu,R.mipmap.morentu,pic,1);
        // Registers the row container for child clicks, so taps reach the base adapter's
        // item-child click listener set by the owner, not this class.
        helper.addOnClickListener(R.id.item_goods_collect_ll);
        if (item.getGoodsType().equals("2")){
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // failing.
            helper.setText(R.id.tv_goodsname,""+item.getGoodsName()+"（活动商品）");
        }else{
            helper.setText(R.id.tv_goodsname,""+item.getGoodsName());
        }
    }
}
