/*
 * Binds a list of shops to item_dianhua_huangye rows: shop name, trade and address as text, plus
 * the shop picture loaded with Glide.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.DianHuaHuangYeBean;
import com.weltedor.multiplemerchantsmall.utils.Contants;

public class DianHuaHUngYeAdapter extends BaseQuickAdapter<DianHuaHuangYeBean.DataBean, BaseViewHolder> {

    private Context mContext;

    public DianHuaHUngYeAdapter(Context context) {
        super(R.layout.item_dianhua_huangye, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DianHuaHuangYeBean.DataBean item) {
          helper.setText(R.id.tv_name, item.getShopName());
          helper.setText(R.id.tv_hangye, "行业：" + item.getTrade());
          helper.setText(R.id.tv_address, "地址：" + item.getShopAddress());
        if (item.getShopPic()!=null){
            // A path starting with http is used as it is, and any other path is appended to
            // Contants.URL; for example, "/img/a.png" becomes Contants.URL + "/img/a.png". The
            // morentu image shows while loading and on failure. With a null picture nothing is
            // loaded, and the view keeps what it last showed.
            Glide.with(mContext).load(item.getShopPic().startsWith("http")?item.getShopPic():Contants.URL + item.getShopPic()).error(R.mipmap.morentu).placeholder(R.mipmap.morentu).into((ImageView)helper.getView(R.id.iv_pic));
        }

    }


}
