/*
 * Binds one shop transaction record into item_jiaoyijilu2: status and apply date as text, the
 * amount in tv_jine, the picture view hidden, and the tv_congzhi and tv_jine labels recoloured
 * with textJIan.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.JiaoYiJiLuShopBean;

public class JiaoYiJiLuShopAdapter2 extends BaseQuickAdapter<JiaoYiJiLuShopBean.DataBean.RecBean, BaseViewHolder> {

    private RecyclerView item_rv;
    private Context mContext;

    public JiaoYiJiLuShopAdapter2(Context context) {
        super(R.layout.item_jiaoyijilu2, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiaoYiJiLuShopBean.DataBean.RecBean item) {

        helper.setText(R.id.tv_name2,item.getStatus());
        helper.setText(R.id.tv_time2,item.getApplyDate());

        TextView tv1 = (TextView)helper.getView(R.id.tv_congzhi);
        TextView tv2 = (TextView)helper.getView(R.id.tv_jine);
        ImageView iv1 =(ImageView)helper.getView(R.id.civ_pic);
        // The picture view is hidden for every record, so each row shows only its text fields.
        iv1.setVisibility(View.GONE);
        // Appending "" turns the amount into its default string form, so the text overload of
        // setText is the one called.
        helper.setText(R.id.tv_jine,item.getMoney() + "");
        tv1.setTextColor(mContext.getResources().getColor(R.color.textJIan));
        tv2.setTextColor(mContext.getResources().getColor(R.color.textJIan));

    }
}
