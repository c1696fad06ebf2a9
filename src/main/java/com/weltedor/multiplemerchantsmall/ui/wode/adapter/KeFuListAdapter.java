/*
 * Binds each customer-service entry's name into an item_kefulist row.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.kefulistBean;

/**
 * 客服列表
 */
public class KeFuListAdapter extends BaseQuickAdapter<kefulistBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public KeFuListAdapter(Context context) {
        super(R.layout.item_kefulist, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, kefulistBean.DataBean item) {
        helper.setText(R.id.tv_kefu_name, item.getKefuName());
        // Registers the consult view as a child click target, so taps on it reach the adapter's
        // item-child click listener with the row position instead of acting as a row click.
        helper.addOnClickListener(R.id.tv_zixun);
    }
}
