/*
 * Binds review picture paths to square thumbnail cells in the three-column grid built by the
 * review adapters. Each cell is sized from MyApplication.width before its image is loaded.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

public class GoodsCommentsItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public GoodsCommentsItemAdapter(Context context) {
        super(R.layout.item_goods_pingjia_item_pic, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.goods_detail_userPic).getLayoutParams();
        // The side length is a fifth of MyApplication.width plus 40, using integer division. With
        // 1080 this is 216 + 40 = 256 for both width and height.
        layoutParams.width = MyApplication.width/5 +40;
        layoutParams.height = MyApplication.width/5 +40;
        // The modified params are set back so the new size is applied to the view.
        helper.getView(R.id.goods_detail_userPic).setLayoutParams(layoutParams);
        ImageView meHeadPic = (ImageView) helper.getView(R.id.goods_detail_userPic);
        // A null entry skips loading. Relative paths get the Contants.URL prefix, as in the review
        // adapters.
        if (item!= null) {
            GlideImgManager.glideLoader(mContext, item.startsWith("http") ? item : Contants.URL + item, R.mipmap.morentu, R.mipmap.morentu, meHeadPic,1);
        }

    }
}
