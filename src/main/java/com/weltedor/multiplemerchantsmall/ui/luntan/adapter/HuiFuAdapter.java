/*
 * Shows the replies to a forum post with BaseQuickAdapter, binding commenter name, time, text and
 * avatar into item_luntan_huifu rows.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.HuiFuBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

public class HuiFuAdapter extends BaseQuickAdapter<HuiFuBean.DataBean.ReplysBean, BaseViewHolder> {

    private Context mContext;

    public HuiFuAdapter(Context context) {
        // Starts without data; replies are supplied later through the base adapter's data methods.
        super(R.layout.item_luntan_huifu, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HuiFuBean.DataBean.ReplysBean item) {
        helper.setText(R.id.tv_name, item.getCommenterName());
        helper.setText(R.id.tv_time, item.getCommentTime());
        helper.setText(R.id.tv_pinglun_info,item.getCommentContent());

        // Avatar paths starting with http load directly; other paths are prefixed with
        // Contants.URL, with the default image as placeholder and error image.
        GlideImgManager.glideLoader(mContext, item.getCommenterPhoto().startsWith("http")?item.getCommenterPhoto(): Contants.URL+item.getCommenterPhoto(),  R.mipmap.moren, R.mipmap.moren, (ImageView) helper.getView(R.id.iv_touxiang),0);
    }
}
