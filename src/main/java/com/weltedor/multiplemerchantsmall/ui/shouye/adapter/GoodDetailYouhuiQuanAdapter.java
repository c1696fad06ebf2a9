/*
 * Renders the coupons offered on a goods detail page. Each row shows the name, amount, minimum
 * spend and validity period. A tap on the claim control is reported through the adapter's
 * child-click listener.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GoodsDetailInfoBean;

public class GoodDetailYouhuiQuanAdapter extends BaseQuickAdapter<GoodsDetailInfoBean.PrefersBean, BaseViewHolder> {
    public GoodDetailYouhuiQuanAdapter(Context context) {
        super(R.layout.item_goods_detail_youhuiquan, null);
        // mContext is the field inherited from BaseQuickAdapter and is overwritten with the given
        // context.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailInfoBean.PrefersBean item) {
        helper.setText(R.id.tv_youhuiquan, item.getPreferName());
        // The amount is set as returned, with no currency prefix added.
        helper.setText(R.id.tv_youhui_jine, item.getPreferMoney());
        // The minimum spend is wrapped in a fixed phrase; a least-consume value of 100 gives
        // "满100领取".
        helper.setText(R.id.tv_sp_tiaojian, "满" + item.getLeastConsume() + "领取");
        helper.setText(R.id.tv_sp_time, "有效期：" + item.getPreferStartTime() + "至" + item.getPreferEndTime());
        // The claim view is a child click, so the host receives the row position to find which
        // coupon was tapped.
        helper.addOnClickListener(R.id.tv_lingqu);
    }
}
