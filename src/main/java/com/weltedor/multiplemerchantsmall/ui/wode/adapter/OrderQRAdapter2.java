/*
 * Inflates item_orderqr2 for each string with nothing bound, so every inner row is identical and
 * the string value has no effect on it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

public class OrderQRAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public OrderQRAdapter2(Context context) {
        super(R.layout.item_orderqr2, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }



}
