/*
 * Binds each prize row with level, name and time, and sets the state label from prizeState.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.WoDeJiangPin;

public class JiangPinAdapter extends BaseQuickAdapter<WoDeJiangPin.DataBean, BaseViewHolder> {
    Context mContext;

    public JiangPinAdapter(Context context) {
        super(R.layout.item_jiangpin, null);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, WoDeJiangPin.DataBean item) {

        helper.setText(R.id.tv_jiangpin_level, item.getPrizeLevel());
        helper.setText(R.id.tv_jiangpin_num, item.getPrizeName());
        helper.setText(R.id.tv_jiangpin_date, item.getPrizeTime());
        TextView textView= helper.getView(R.id.tv_jiangpin_state);
        // Only prizeState 1 shows "已兑奖"; 0 or any other value shows "兑奖".
        if (item.getPrizeState() == 1) {
            textView.setText("已兑奖");
        } else {

            textView.setText("兑奖");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }


    }
}
