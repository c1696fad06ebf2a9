/*
 * Lists image URLs for a picture-and-text detail page. Each one is loaded into the row's iv_pic
 * through GlideImgManager, with R.mipmap.morentu passed for both image resource arguments.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

/**
 * 图文详情页面的图片
 */
public class TuWenAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public TuWenAdapter1(Context context) {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.item_luntan_sc3, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideImgManager.glideLoader(mContext, item, R.mipmap.morentu, R.mipmap.morentu, (ImageView) helper.getView(R.id.iv_pic));
    }
}
