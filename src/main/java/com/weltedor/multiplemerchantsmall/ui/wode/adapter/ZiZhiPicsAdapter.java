/*
 * Shows a list of image address strings, one item_zizhi cell each, loading every string through
 * GlideImgManager with R.mipmap.morentu passed for both image arguments.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

public class ZiZhiPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ZiZhiPicsAdapter(Context context) {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.item_zizhi, null);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView pic = helper.getView(R.id.zizhiitem);
        GlideImgManager.glideLoader(mContext, item, R.mipmap.morentu, R.mipmap.morentu, pic, 1);
    }
}
