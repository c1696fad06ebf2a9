/*
 * Each row of this list holds a nested vertical list backed by OrderAllAdapter2. The row's own
 * string is not read: every bind fills the nested list with three identical "sss" entries. Tapping
 * any nested entry opens OrderDetailsActivity with the extra "type" set to 1. The two fields are
 * overwritten on each bind, so they always refer to the row bound last.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.activity.OrderDetailsActivity;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.OrderAllAdapter2;

import java.util.ArrayList;
import java.util.List;

public class OrderAllAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    private RecyclerView orderList;
    private OrderAllAdapter2 orderAllAdapter2;

    public OrderAllAdapter(Context mContext) {
        super(R.layout.item_dingdan_orderall, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Nested list inside this row, given a fresh vertical layout manager on every bind.
        orderList = helper.getView(R.id.order_list);
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter is made per bind, so no state carries over between recycled rows.
        orderAllAdapter2 = new OrderAllAdapter2(mContext);

        orderAllAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts the detail screen through the stored context, whatever nested position
                // was tapped.
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("type", 1));

            }
        });
        // The nested list always has three entries, no matter which item this row is bound to.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add("sss");
        }
        orderAllAdapter2.setNewData(data);
        // The adapter gets its data before it is attached to the nested list.
        orderList.setAdapter(orderAllAdapter2);
        orderAllAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("type", 1));

            }
        });
    }
}
