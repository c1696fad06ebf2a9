/*
 * Shows each goods line of an order detail in the item_orderall2 layout: picture, name, spec,
 * price and quantity. The base adapter starts with no data and calls convert once per row after
 * data is supplied. For example, price 12.5 and count 2 show "￥12.5" and "x2". The picture uses
 * the default image while loading and if loading fails.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.bean.OrderDetailNewBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

public class DetailsAdapter extends BaseQuickAdapter<OrderDetailNewBean.DataBean.OrderGoodsBean, BaseViewHolder> {
    private Context mContext;
    public DetailsAdapter(Context mContext) {
        // Null data means the list starts empty until data is handed to the base adapter.
        super(R.layout.item_orderall2, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailNewBean.DataBean.OrderGoodsBean item) {
        ImageView picview = helper.getView(R.id.order_image);
        GlideImgManager.glideLoader(mContext, item.getGoodsPic(), R.mipmap.morentu, R.mipmap.morentu, picview, 1);
        helper.setText(R.id.tv_orderall_title, item.getGoodsName());
        helper.setText(R.id.tv_orderall_type, item.getGoodsSpec());
        helper.setText(R.id.tv_orderall_rmb, "￥" + item.getGoodsPrice());
        helper.setText(R.id.tv_orderall_num, "x" + item.getGoodsNum());
    }
}
