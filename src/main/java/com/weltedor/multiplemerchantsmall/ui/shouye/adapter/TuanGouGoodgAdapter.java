/*
 * Adapts a list of strings to rows inflated from item_miaosha_goods, keeping the given context.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

public class TuanGouGoodgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;
    public TuanGouGoodgAdapter(Context mContext) {
        // A null list makes the base adapter start empty.
        super(R.layout.item_miaosha_goods, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
