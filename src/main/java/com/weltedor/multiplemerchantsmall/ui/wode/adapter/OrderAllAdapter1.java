/*
 * Each string row inflates item_orderall1 and fills its order_list with an OrderAllAdapter2
 * holding three copies of "sss", so every row shows three inner rows whatever the string is.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAllAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Both fields are overwritten on every bind, so they refer to the inner list and adapter of
     * the most recently bound row.
     */
    private RecyclerView orderList;
    private OrderAllAdapter2 orderAllAdapter2;
    private Context mContext;

    public OrderAllAdapter1(Context context) {
        super(R.layout.item_orderall1, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        orderList = helper.getView(R.id.order_list);
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        orderAllAdapter2 = new OrderAllAdapter2(mContext);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            strings.add("sss");
        }
        orderAllAdapter2.setNewData(strings);
        orderList.setAdapter(orderAllAdapter2);
    }
}
