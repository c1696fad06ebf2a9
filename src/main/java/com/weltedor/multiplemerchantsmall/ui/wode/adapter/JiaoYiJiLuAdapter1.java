/*
 * Renders one row per month of transaction data: the month label, a combined spending and income
 * line, and a nested vertical list of that month's records bound by JiaoYiJiLuAdapter2.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.JiaoYiBean;

public class JiaoYiJiLuAdapter1 extends BaseQuickAdapter<JiaoYiBean.DataBean, BaseViewHolder> {

    private RecyclerView item_rv;
    private Context mContext;

    public JiaoYiJiLuAdapter1(Context context) {
        super(R.layout.item_jiaoyijilu1, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiaoYiBean.DataBean item) {

        helper.setText(R.id.tv_riqi,item.getMonth());
        // The summary joins the two totals, so out 120 and in 80 read "支出￥120，收入￥80".
        helper.setText(R.id.tv_zhichu,"支出￥"+item.getOut()+"，收入￥"+item.getIn());
        RecyclerView rv1 =(RecyclerView)helper.getView(R.id.item_rv);
        // A new inner adapter and layout manager are made on every bind, so a reused row never
        // keeps the records of the month it showed before.
        JiaoYiJiLuAdapter2 adapter2 = new JiaoYiJiLuAdapter2(mContext);
        adapter2.setNewData(item.getRecords());
        rv1.setLayoutManager(new LinearLayoutManager(mContext));
        rv1.setNestedScrollingEnabled(false);
        rv1.setFocusableInTouchMode(false);
        rv1.requestFocus();
        rv1.setAdapter(adapter2);
    }
}
