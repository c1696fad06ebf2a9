/*
 * Binds each prize-winner record to a row by filling in its phone number and prize name.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.ZhongJiangInfoBean;

public class ZhongJiangxinxiAdapter extends BaseQuickAdapter<ZhongJiangInfoBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public ZhongJiangxinxiAdapter(Context context) {
        super(R.layout.item_zhongjiang_xinxi, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhongJiangInfoBean.DataBean item) {
        helper.setText(R.id.tv_phoneNum, item.getTelephone());
        // Concatenating with "" turns the value into a String, so a null prize name appears as the
        // text "null".
        helper.setText(R.id.tv_jiangpin, "" + item.getPrizeName());

    }
}
