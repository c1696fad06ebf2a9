/*
 * Inflates item_orderps2 for every string and leaves it unbound, so each inner row shows the
 * layout's own content and the string is ignored.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

public class OrderPSAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public OrderPSAdapter2(Context context) {
        super(R.layout.item_orderps2, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
