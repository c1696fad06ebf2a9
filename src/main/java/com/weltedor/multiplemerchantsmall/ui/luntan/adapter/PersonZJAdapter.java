/*
 * Fills each item_luntan_personzj row with a ZuJiBean.DataBean's post title, owner name and watch
 * time; BaseQuickAdapter calls convert for every bound row.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.luntan.bean.ZuJiBean;

public class PersonZJAdapter extends BaseQuickAdapter<ZuJiBean.DataBean,BaseViewHolder> {
    private Context mContext;
    public PersonZJAdapter(Context mContext) {
        super(R.layout.item_luntan_personzj, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZuJiBean.DataBean item) {
        // The three getters feed the text views directly, with no formatting.
        helper.setText(R.id.tv_title,item.getPostTitle());
        helper.setText(R.id.tv_name,item.getPostOwnerName());
        helper.setText(R.id.tv_time,item.getWacthTime());
    }
}
