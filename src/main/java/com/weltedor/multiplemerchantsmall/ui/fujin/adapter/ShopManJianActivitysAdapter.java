/*
 * BaseQuickAdapter that shows each PrefersBean from a shop's detail data as one item_shopmanjian
 * row, setting the bean's prefer name into tv_manjian_xinxi. The list starts empty and is filled
 * through the base adapter's data methods.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.fujin.bean.ShopDetailsBean;

public class ShopManJianActivitysAdapter extends BaseQuickAdapter<ShopDetailsBean.PrefersBean, BaseViewHolder> {
    Context mContext;

    public ShopManJianActivitysAdapter(Context context) {
        super(R.layout.item_shopmanjian, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.PrefersBean item) {
        helper.setText(R.id.tv_manjian_xinxi, item.getPreferName());
    }
}
