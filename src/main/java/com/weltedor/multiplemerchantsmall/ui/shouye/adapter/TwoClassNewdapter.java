/*
 * Shows second-level categories as rows of item_twoclassnew, each with a name and a picture.
 * Tapping a row opens SearchActivity for that category. The type given to the constructor is
 * forwarded unchanged with every tap.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.activity.SearchActivity;
import com.weltedor.multiplemerchantsmall.ui.shouye.bean.TwoClassBean;
import com.weltedor.multiplemerchantsmall.utils.GlideImgManager;

public class TwoClassNewdapter extends BaseQuickAdapter<TwoClassBean.DataBean, BaseViewHolder> {
    Context mContext;
    String type;
    public TwoClassNewdapter(Context mContext, String type) {
        super(R.layout.item_twoclassnew, null);

        this.mContext = mContext;
        this.type= type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoClassBean.DataBean item) {
        helper.setText(R.id.item_twoclass_name, item.getCatName());
        GlideImgManager.glideLoader(mContext,item.getPicUrl(),R.mipmap.morentu,R.mipmap.morentu, (ImageView) helper.getView(R.id.item_twoclass_pic), 0);
        // The listener is set again on every bind, so a reused row opens the category it currently
        // shows. The category id is turned into a String by concatenation, so the receiving
        // activity must read it as a String extra.
        helper.getView(R.id.item_twoclass_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SearchActivity.class).putExtra("type",type)
                        .putExtra("catId",""+item.getCatId()).putExtra("catName",item.getCatName()));
            }
        });

    }
}
