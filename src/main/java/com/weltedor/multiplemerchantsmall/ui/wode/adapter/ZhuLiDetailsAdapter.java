/*
 * Lists the people who have helped in an activity, showing each person's rank, member name and
 * photo. The photo is loaded with GlideImgManager, using the round launcher icon as both the
 * placeholder and the error image.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.ZhuLiDetailsBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

public class ZhuLiDetailsAdapter extends BaseQuickAdapter<ZhuLiDetailsBean.DataBean.HelpPersonBean, BaseViewHolder> {
    private Context mContext;

    public ZhuLiDetailsAdapter(Context mContext) {
        super(R.layout.item_zhuli_details, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuLiDetailsBean.DataBean.HelpPersonBean item) {
        // The rank is the layout position plus one, so the first row shows "1" and the tenth row
        // shows "10".
        helper.setText(R.id.tv_num, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.tv_name, item.getMemberName());
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        GlideImgManager.glideLoader(mContext, item.getMemberPhoto(), R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round, iv_pic, 0);
    }
}
