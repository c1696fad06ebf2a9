/*
 * Lists coupons attached to an order being committed. Each row shows the amount, the minimum spend
 * and the validity range, and reports taps on its delete control through the adapter's child-click
 * listener.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.GetCommitOrderBean;

public class CommitOrderPreferAdapter extends BaseQuickAdapter<GetCommitOrderBean.DataBean.MemberPrefersBean, BaseViewHolder> {

    private Context mcontext;

    public CommitOrderPreferAdapter(Context context) {
        // No initial data is given; rows appear once data is set on the adapter.
        super(R.layout.item_youhuiquanmanage2, null);
        mcontext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCommitOrderBean.DataBean.MemberPrefersBean item) {
        helper.setText(R.id.tv_jine, "金额：" + item.getPreferMoney());
        helper.setText(R.id.tv_xiaofei_least, "最低消费：" + item.getLeastConsume());
        // Validity reads start, then "至", then end, with both times printed as the bean returns
        // them.
        helper.setText(R.id.tv_date, "有效期：" + item.getPreferStartTime() + "至" + item.getPreferEndTime());
        // The delete view is registered as a child click, so the host decides which coupon to
        // remove from the position it gets.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
