/*
 * Inflates item_orderall2 for each string and binds nothing into it, so every row shows the layout
 * exactly as inflated, whatever the string holds.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

public class OrderAllAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public OrderAllAdapter2(Context context) {
        super(R.layout.item_orderall2, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
