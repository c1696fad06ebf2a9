/*
 * Shows each string item as a card holding a nested vertical list of three placeholder rows, and
 * opens the order details screen when any of those nested rows is tapped. The item string itself
 * is never read; convert builds a fresh OrderJSAdapter2 on every bind and attaches it to the
 * card's inner RecyclerView.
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
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.OrderJSAdapter2;

import java.util.ArrayList;
import java.util.List;

public class OrderFKadapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RecyclerView recyclerView;
    private Context mContext;
    private OrderJSAdapter2 orderJSAdapter2;

    public OrderFKadapter(Context context) {
        // Starts with a null data list, so no cards appear until data is supplied through
        // BaseQuickAdapter.
        super(R.layout.item_dingdan_orderfk,null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        recyclerView = helper.getView(R.id.order_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter is made on every bind, so this field only refers to the one
        // belonging to the most recently bound card.
        orderJSAdapter2 = new OrderJSAdapter2(mContext);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add("sss");
        }
        orderJSAdapter2.setNewData(data);
        recyclerView.setNestedScrollingEnabled(false);//关键代码
        recyclerView.setFocusableInTouchMode(false);//关键代码
        recyclerView.requestFocus();//关键代码
        recyclerView.setAdapter(orderJSAdapter2);
        orderJSAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every nested row opens the details screen with the extra type set to 1, whatever
                // its position.
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class)
                        .putExtra("type", 1));
            }
        });
    }
}
