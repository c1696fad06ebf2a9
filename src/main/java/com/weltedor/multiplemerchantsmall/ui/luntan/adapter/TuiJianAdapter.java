/*
 * A quick adapter that inflates item_luntan_tuijian for each String item. convert binds nothing,
 * so each row shows only what the layout itself contains.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

/**
 * 推荐视频（示例数据）
 */
public class TuiJianAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public TuiJianAdapter(Context context) {
        // Created with no data; rows appear only once items are set through the base adapter.
        super(R.layout.item_luntan_tuijian, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
