/*
 * Lists a shop's group-buy activities. Each TeamActorListBean.DataBean shows its goods, price,
 * start and end times and picture, and the state code decides both the status label and which
 * action buttons are visible. Taps on the buttons are routed through BaseQuickAdapter's
 * child-click mechanism, so the screen that owns the adapter handles them.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.TeamActorListBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

import java.util.List;

public class TuanGouAllAdapter extends BaseQuickAdapter<TeamActorListBean.DataBean, BaseViewHolder> {
    public TuanGouAllAdapter(int layoutResId, @Nullable List<TeamActorListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamActorListBean.DataBean item) {
        // "1" (not started) and "3" (ended) show only the delete button, and "2" (started) shows
        // only the end button. Any other code leaves the label empty and keeps the button
        // visibility from the view's previous binding.
        String actorState = item.getActorState();
        String statcName = "";
        if (actorState.equals("1")) {
            statcName = "团购未开始";
            helper.getView(R.id.tv_team_over).setVisibility(View.GONE);
            helper.getView(R.id.tv_team_push).setVisibility(View.GONE);
            helper.getView(R.id.tv_team_del).setVisibility(View.VISIBLE);
        } else if (actorState.equals("2")) {
            statcName = "团购已开始";
            helper.getView(R.id.tv_team_over).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_team_push).setVisibility(View.GONE);
            helper.getView(R.id.tv_team_del).setVisibility(View.GONE);
        } else if (actorState.equals("3")) {
            statcName = "团购已结束";
            helper.getView(R.id.tv_team_over).setVisibility(View.GONE);
            helper.getView(R.id.tv_team_push).setVisibility(View.GONE);
            helper.getView(R.id.tv_team_del).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.iv_team_goods_state, statcName);
        helper.setText(R.id.iv_team_start_time, "开始时间：" + item.getStartTime());
        helper.setText(R.id.iv_team_goods_name, item.getGoodsName());
        helper.setText(R.id.iv_team_goods_price, "￥" + item.getActorPrice());
        helper.setText(R.id.iv_team_end_time, "结束时间：" + item.getEndTime());

        // All three buttons are registered for child clicks even when they are hidden.
        // tv_team_push is hidden in each of the three known states.
        helper.addOnClickListener(R.id.tv_team_over);
        helper.addOnClickListener(R.id.tv_team_push);
        helper.addOnClickListener(R.id.tv_team_del);
        ImageView img = helper.getView(R.id.iv_team_pic);
        // The last argument passed to glideLoader here is 1, while the other adapters pass 0.
        GlideImgManager.glideLoader(mContext, item.getActorPic(), R.mipmap.morentu, R.mipmap.morentu, img, 1);

    }
}
