/*
 * Shows saved delivery addresses for picking, reusing the item_addressmanage row layout but
 * attaching no edit, delete or set-default action. Each row shows the receiver, phone and address,
 * and the address is shown a second time in the detail field. As in the management list, a default
 * flag of "1" decides which of the two markers is visible.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.bean.AddressBean;

public class AddressSelectAdapter extends BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public AddressSelectAdapter(Context context) {
        super(R.layout.item_addressmanage, null);
        this.mContext = context;
    }

    private TextView tv_moren_address1;
    private TextView tv_moren_address2;

    @Override
    protected void convert(BaseViewHolder helper,AddressBean.DataBean item) {
        TextView tv_delete = helper.getView(R.id.tv_delete);
        TextView tv_edit = helper.getView(R.id.tv_edit);
        tv_moren_address1 = helper.getView(R.id.tv_moren_address1);
        tv_moren_address2 = helper.getView(R.id.tv_moren_address2);



        if (item.getDoesDefault().equals("1")){
            tv_moren_address2.setVisibility(View.VISIBLE);
            tv_moren_address1.setVisibility(View.GONE);
        }else {
            tv_moren_address1.setVisibility(View.VISIBLE);
            tv_moren_address2.setVisibility(View.GONE);
            // The marker gets a listener with an empty body, so tapping it does nothing.
            tv_moren_address1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        helper.setText(R.id.tv_name,  "收货人："+item.getReceiver());
        helper.setText(R.id.tv_number, "电话号码："+item.getTelephone());
        helper.setText(R.id.tv_shouhuo_address, "收货地址："+item.getAddress());
        helper.setText(R.id.tv_address_detail, "详细地址："+item.getAddress());
    }


}
