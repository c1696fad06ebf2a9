/*
 * Lists past search terms as text rows. Each row shows one string and reports taps on it through
 * the adapter's child-click listener.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

public class SearchJiluAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public SearchJiluAdapter(Context context) {
        // Created with no data; terms appear once a list is set on the adapter.
        super(R.layout.item_search_jilu);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_item, item);
        // The tapped row's position lets the host look up which term was chosen.
        helper.addOnClickListener(R.id.tv_search_item);
    }
}
