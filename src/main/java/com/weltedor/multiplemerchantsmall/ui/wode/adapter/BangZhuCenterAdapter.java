/*
 * Fills each item_bangzhucenter row with the question text of a BangZhuBean.DataBean, starting
 * with no data until the host supplies it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.BangZhuBean;

public class BangZhuCenterAdapter extends BaseQuickAdapter<BangZhuBean.DataBean , BaseViewHolder> {

        private Context mContext;
        /**
         * Filled by BangZhuCenterAdapter_ViewBinding when a binding is made; convert writes the
         * text through the holder instead.
         */
        @BindView(R.id.tv_question)
        TextView tvQuestion;

        public BangZhuCenterAdapter(Context context) {
        super(R.layout.item_bangzhucenter, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BangZhuBean.DataBean item) {
            helper.setText(R.id.tv_question,item.getQuestion());
    }


}
