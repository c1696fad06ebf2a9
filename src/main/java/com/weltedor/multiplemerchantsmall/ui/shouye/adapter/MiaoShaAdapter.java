/*
 * Renders flash-sale goods with the name, price, remaining stock, picture and a live countdown.
 * Each bind starts a one-second TimeCountDown for the item's remaining time. A fresh tag object on
 * the countdown view lets a recycled row ignore ticks from countdowns started for earlier items.
 * Every position reports the view type set through setType.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.SecendActorBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.TimeCountDown;

public class MiaoShaAdapter extends BaseQuickAdapter<SecendActorBean.DataBean, BaseViewHolder> {

    Context mContext;

    public MiaoShaAdapter(Context context) {
        super(R.layout.item_miaosha, null);
        mContext = context;
    }

    /**
     * Returned for every position by getItemViewType, so all rows share one view type.
     */
    private int type;
    private int[] pics = {R.mipmap.aaa, R.mipmap.bbb, R.mipmap.ccc, R.mipmap.ddd, R.mipmap.eee, R.mipmap.fff, R.mipmap.ggg, R.mipmap.hhh};

    @Override
    protected void convert(final BaseViewHolder helper, SecendActorBean.DataBean item) {
        helper.setText(R.id.item_second_goods_name, item.getGoodsName());
        helper.setText(R.id.item_second_goods_price, "¥" + item.getPrice());
        helper.setText(R.id.item_second_has_num, "剩余：" + item.getRepertory() + "件");
        GlideImgManager.glideLoader(mContext, item.getPic(), R.mipmap.morentu, R.mipmap.morentu, (ImageView) helper.getView(R.id.item_second_goods_pic));

        // A new token per bind; only the countdown started in this call matches it.
        final Object bindToken = new Object();
        // Rebinding the holder replaces this tag, so countdowns started earlier for that row
        // return without writing.
        helper.getView(R.id.item_second_times).setTag(bindToken);
        // Counts down from the item's remaining time in steps of 1000 ms and passes each formatted
        // time to the callback.
        new TimeCountDown(item.getRemainTime(), 1000L, new TimeCountDown.CallBackCountDownTime() {
            @Override
            public void countDownTime(String time) {
                if (helper.getView(R.id.item_second_times).getTag() != bindToken) {
                    return;
                }
                // An empty time string is treated as the end of the sale and switches the label to
                // the ended text.
                if (time.equals("")) {
                    helper.setText(R.id.item_second_times, "活动已结束");
                } else {
                    helper.setText(R.id.item_second_times, "距离结束：" + time);
                }
            }
        }).start();

    }

    /**
     * Sets the single value getItemViewType returns for all positions.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }
}
