/*
 * Binds one activity entry per row: a state label and a matching set of action buttons chosen from
 * actorState, then goods name, price, start and end times, and a picture loaded through
 * GlideImgManager. Taps on the three action buttons go to the adapter's item-child click listener,
 * so whoever sets that listener receives them with the row position.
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

public class MiaoShaAllAdapter extends BaseQuickAdapter<TeamActorListBean.DataBean, BaseViewHolder> {
    private String type;
    /**
     * The caller picks the row layout and the initial list, which may be null as annotated.
     */
    public MiaoShaAllAdapter(int layoutResId, @Nullable List<TeamActorListBean.DataBean> data,String type) {
        super(layoutResId, data);
        this.type=type;
    }
    @Override
    protected void convert(BaseViewHolder helper, TeamActorListBean.DataBean item) {
        String actorState=item.getActorState();
        String s="";
        // Only states "4", "5" and "6" are handled: "4" and "6" show only the delete button, "5"
        // shows only the finish button, and the change button is hidden in all three. For any
        // other value the label is empty and the three buttons keep whatever visibility the reused
        // view last had.
        if(actorState.equals("4")){
            s="未开始";
            helper.getView(R.id.tv_change_second).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete_second).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_finish_second).setVisibility(View.GONE);
        }else if(actorState.equals("5")){
            s="活动中";
            helper.getView(R.id.tv_change_second).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete_second).setVisibility(View.GONE);
            helper.getView(R.id.tv_finish_second).setVisibility(View.VISIBLE);
        }else if(actorState.equals("6")){
            s="已到期";
            helper.getView(R.id.tv_change_second).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete_second).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_finish_second).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_state,s);
        helper.setText(R.id.tv_shangpin,item.getGoodsName());
        helper.setText(R.id.tv_jine,"￥"+item.getActorPrice());
        helper.setText(R.id.tv_endTime,"结束时间："+item.getEndTime());
        helper.setText(R.id.tv_startTime,"开始时间："+item.getStartTime());
        helper.addOnClickListener(R.id.tv_change_second);
        helper.addOnClickListener(R.id.tv_delete_second);
        helper.addOnClickListener(R.id.tv_finish_second);
        // The picture URL is passed as returned, with no base-URL prefix, and the same mipmap
        // fills both drawable arguments.
        ImageView img = (ImageView)helper.getView(R.id.iv_pic);
        GlideImgManager.glideLoader(mContext, item.getActorPic(),R.mipmap.morentu,R.mipmap.morentu,img,1);

    }

}
