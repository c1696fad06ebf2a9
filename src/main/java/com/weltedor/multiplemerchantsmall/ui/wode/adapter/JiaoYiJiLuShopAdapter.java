/*
 * Shop-side counterpart of the monthly transaction list: each row shows a month, that month's
 * total as a single spending figure, and an inner list of its records bound by
 * JiaoYiJiLuShopAdapter2 with the same nested-list setup.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.JiaoYiJiLuShopBean;

public class JiaoYiJiLuShopAdapter extends BaseQuickAdapter<JiaoYiJiLuShopBean.DataBean, BaseViewHolder> {

    private RecyclerView item_rv;
    private Context mContext;

    public JiaoYiJiLuShopAdapter(Context context) {
        super(R.layout.item_jiaoyijilu1, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiaoYiJiLuShopBean.DataBean item) {

        helper.setText(R.id.tv_riqi,item.getMonth());
        // Only one total is shown here, so a monthTotal of 350 reads "支出￥350".
        helper.setText(R.id.tv_zhichu,"支出￥"+item.getMonthTotal());
        RecyclerView rv1 =(RecyclerView)helper.getView(R.id.item_rv);
        JiaoYiJiLuShopAdapter2 adapter2 = new JiaoYiJiLuShopAdapter2(mContext);
        adapter2.setNewData(item.getRec());
        rv1.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is switched off and the inner list is kept from taking focus in touch
        // mode, the same as in the other nested adapters here.
        rv1.setNestedScrollingEnabled(false);
        rv1.setFocusableInTouchMode(false);
        rv1.requestFocus();
        rv1.setAdapter(adapter2);
    }
}
