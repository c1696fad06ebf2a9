/*
 * Lists coupons, one item_shixiaoquan row each, showing each coupon's validity period and minimum
 * spend.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ShiXiaoQuanBean;

/**
 * BaseQuickAdapter（item的数据源数据类型，ViewHolder）。
 */


public class ShiXiaoQuanAdapter extends BaseQuickAdapter<ShiXiaoQuanBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public ShiXiaoQuanAdapter(Context context) {
        super(R.layout.item_shixiaoquan, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiXiaoQuanBean.DataBean item) {
        // Shows "valid: start to end" using the two date values exactly as the bean returns them.
        helper.setText(R.id.tv_sp_time, "有效期：" + item.getStartDate() + "至" + item.getEndDate());
        // The minimum spend line reads "满￥100可用" when getLeastConsume returns 100, meaning the
        // coupon is usable on orders of at least that amount.
        helper.setText(R.id.tv_manjian_jine, "满￥" + item.getLeastConsume() + "可用");
    }
}
