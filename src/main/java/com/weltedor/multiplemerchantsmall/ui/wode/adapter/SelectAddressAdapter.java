/*
 * Lists saved delivery addresses from AddressBean.DataBean items, one item_addressselect row each.
 * The adapter is built with no initial data.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddressBean;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public SelectAddressAdapter(Context context) {
        super(R.layout.item_addressselect, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.DataBean item) {
        // Each field gets a Chinese label for receiver, phone number or delivery address. A null
        // getter value shows as the text "null", because string concatenation turns null into that
        // word.
        helper.setText(R.id.tv_name, "收货人：" + item.getReceiver());
        helper.setText(R.id.tv_number, "电话号码：" + item.getTelephone());
        helper.setText(R.id.tv_shouhuo_address, "收货地址：" + item.getAddress());
    }
}
