/*
 * Inflates item_orderpj2 for each string and binds nothing into it, so all rows match the inflated
 * layout whatever the string is.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

public class OrderPJAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public OrderPJAdapter2(Context context) {
        super(R.layout.item_orderpj2, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
