/*
 * Lists the goods of an order being submitted, one row of item_choice_goods2 per goods entry. Each
 * row shows the name, the price prefixed with ¥, the quantity and the main picture.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GetCommitOrderBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

//提交订单商品适配器
public class TiJiaoDingDanAdapter extends BaseQuickAdapter<GetCommitOrderBean.DataBean.GoodssBean, BaseViewHolder> {


    private Context mContext;

    public TiJiaoDingDanAdapter(Context mContext) {
        super(R.layout.item_choice_goods2, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCommitOrderBean.DataBean.GoodssBean item) {

        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_xiaoliang_haopinglv, item.getGoodsName());
        helper.setText(R.id.tv_goods_price, "¥" + item.getGoodsPrice());

        // The quantity shows as "x" plus the count, so 3 appears as x3.
        helper.setText(R.id.btn_number, "x" + item.getGoodsNum());

        ImageView img = helper.getView(R.id.iv_goods_icon);

        // Loads the main picture, with morentu used both as the placeholder and as the image shown
        // on error.
        GlideImgManager.glideLoader(mContext, item.getMainPic(), R.mipmap.morentu, R.mipmap.morentu, img);
    }

}
