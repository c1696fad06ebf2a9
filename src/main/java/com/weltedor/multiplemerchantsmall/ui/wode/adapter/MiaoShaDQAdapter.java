/*
 * BaseQuickAdapter over String items that uses the item_miaoshamanage row layout. convert writes
 * nothing, so each row appears as the layout defines it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

public class MiaoShaDQAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public MiaoShaDQAdapter(Context mContext) {
        // Null initial data leaves the list empty until data is set.
        super(R.layout.item_miaoshamanage, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
