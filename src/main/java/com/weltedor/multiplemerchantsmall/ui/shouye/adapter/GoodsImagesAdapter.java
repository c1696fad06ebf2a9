/*
 * Backs a list of image URLs for a goods detail page using item_goodsdetail_images. convert binds
 * nothing, so each row shows that layout as inflated.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

public class GoodsImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
   /**
    * Holds the context passed to the constructor.
    */
   Context mContext;
    public GoodsImagesAdapter(Context context) {
        super(R.layout.item_goodsdetail_images, null);
        mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
