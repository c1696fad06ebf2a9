/*
 * Lists help-activity goods with their name, price, participant count, picture and a live
 * countdown. Each bind starts a TimeCountDown that updates the row's countdown text every 1000 ms,
 * and the timer is kept as the view's tag so that the next bind of the same recycled view stops it
 * first.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZhuLiBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;
import com.weltedor.multiplemerchantsmall.utils.TimeCountDown;

public class ZhuLiAdapter extends BaseQuickAdapter<ZhuLiBean.DataBean, BaseViewHolder> {

    public ZhuLiAdapter(Context mContext) {
        super(R.layout.item_zhuli, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ZhuLiBean.DataBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoodsPrice());
        helper.setText(R.id.tv_goods_person, "当前参与人数：" + item.getPersonCount() + "人");

        ImageView iv = helper.getView(R.id.iv_touxiang);
        GlideImgManager.glideLoader(mContext, item.getActorPic(), R.mipmap.morentu, R.mipmap.morentu, iv);

        //取消这一行上次绑定时开始的倒计时
        if (helper.getView(R.id.tv_daojishi).getTag() instanceof TimeCountDown) {
            ((TimeCountDown) helper.getView(R.id.tv_daojishi).getTag()).cancel();
        }
        // Counts down from the item's remaining time. An empty text from the callback is shown as
        // 活动已结束 (activity ended), and any other text is prefixed with 倒计时 (countdown).
        TimeCountDown timeCountDown = new TimeCountDown(item.getRemainTime(), 1000L, new TimeCountDown.CallBackCountDownTime() {
            @Override
            public void countDownTime(String text) {
                if (text.equals("")) {
                    helper.setText(R.id.tv_daojishi, "活动已结束");
                } else {
                    helper.setText(R.id.tv_daojishi, "倒计时:" + text);
                }
            }
        });
        // The tag has to be set before start so that a later bind of this view can find and cancel
        // the timer.
        helper.getView(R.id.tv_daojishi).setTag(timeCountDown);
        timeCountDown.start();

    }
}
