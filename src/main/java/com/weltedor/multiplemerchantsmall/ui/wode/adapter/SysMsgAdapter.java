/*
 * Binds system message entries to rows of the item_sys_msg2 layout, filling in message text,
 * sender name and send time, and loading the sender photo. The adapter starts empty, and callers
 * add entries through BaseQuickAdapter's data methods.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.SysMessageBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

public class SysMsgAdapter extends BaseQuickAdapter<SysMessageBean.DataBean, BaseViewHolder> {
    private RecyclerView item_rv;
    private Context mContext;

    public SysMsgAdapter(Context context) {
        // Passing null as data makes the list start with no items.
        super(R.layout.item_sys_msg2, null);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, SysMessageBean.DataBean item) {
        helper.setText(R.id.tv_msg, item.getMsg());
        helper.setText(R.id.tv_name2, item.getSenderName());
        helper.setText(R.id.tv_time2, item.getSendTime());
        ImageView img = helper.getView(R.id.civ_pic);
        // The same default image shows while the photo loads and when loading fails.
        GlideImgManager.glideLoader(mContext, item.getSenderPhoto(), R.mipmap.morentu, R.mipmap.morentu, img, 0);
    }
}
