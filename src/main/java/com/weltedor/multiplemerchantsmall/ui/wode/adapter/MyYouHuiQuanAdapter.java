/*
 * Binds one coupon per row into item_youhuiquan: title, validity range, discount amount, minimum
 * spend, and a picture loaded with the moren placeholder.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.MyYouHuiQuanBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

public class MyYouHuiQuanAdapter extends BaseQuickAdapter<MyYouHuiQuanBean.DataBean, BaseViewHolder> {
    private Context mContext;
    public MyYouHuiQuanAdapter(Context context) {
        super(R.layout.item_youhuiquan, null);
        mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, MyYouHuiQuanBean.DataBean item) {
        helper.setText(R.id.tv_sp_name,item.getTitle());
        helper.setText(R.id.tv_sp_time,"有效期："+ item.getStartDate()+"至"+item.getEndDate());
        helper.setText(R.id.tv_sp_jine,"￥"+item.getPreferMoney());
        // A leastConsume of 100 reads "满￥100可使用".
        helper.setText(R.id.tv_manjian_jine,"满￥"+item.getLeastConsume()+"可使用");
        // Picture paths that already start with "http" are used as they are; any other path, such
        // as "/img/a.png", gets Contants.URL put in front of it.
        String temp =item.getPicUrl().startsWith("http")?item.getPicUrl() :  Contants.URL + item.getPicUrl();
        GlideImgManager.glideLoader(mContext, temp, R.mipmap.moren, R.mipmap.moren, (ImageView) helper.getView(R.id.iv_touxiang), 0);


    }
}
