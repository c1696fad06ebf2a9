/*
 * Binds each JiaoYiBean record's name, time and money strings into the three text views of
 * item_jiaoyijilu2.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.JiaoYiBean;

/**
 * 交易记录：一个月里的每笔交易
 */
public class JiaoYiJiLuAdapter2 extends BaseQuickAdapter<JiaoYiBean.DataBean.RecordsBean, BaseViewHolder> {
    private Context mContext;

    public JiaoYiJiLuAdapter2(Context context) {
        // Starts with null data, which BaseQuickAdapter treats as an empty list until setNewData
        // supplies records.
        super(R.layout.item_jiaoyijilu2, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiaoYiBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_name2, item.getRecordName());
        helper.setText(R.id.tv_time2, item.getRecordTime());
        // The amount is shown as the string the record holds, with no formatting.
        helper.setText(R.id.tv_jine, item.getRecordMoney());
    }
}
