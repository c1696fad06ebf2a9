/*
 * Binds goods names into spinner_item rows for picking the goods of a help activity. Each
 * AddGoodsDataBean.DataBean sets only the name text, and the adapter starts with no data.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddGoodsDataBean;

public class ZhuLiGoodsDataAdapter extends BaseQuickAdapter<AddGoodsDataBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public ZhuLiGoodsDataAdapter(Context mContext) {

        super(R.layout.spinner_item, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddGoodsDataBean.DataBean item) {
        helper.setText(R.id.textView32, item.getGoodsName());

    }
}
