/*
 * Fills each card of the item_dingdan_orderps layout with a nested list. On every bind, convert
 * gives the card's order_list a new vertical LinearLayoutManager and a new OrderPSAdapter2 holding
 * three fixed entries. A tap on any nested row starts OrderDetailsActivity with the int extra type
 * set to 2.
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
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.OrderPSAdapter2;

import java.util.ArrayList;
import java.util.List;

public class OrderPSAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Reassigned on every convert; after binding, they point at the last card's nested list and
     * adapter.
     */
    private RecyclerView recyclerView;
    private OrderPSAdapter2 orderPSAdapter2;

    private Context mContext;

    public OrderPSAdapter(Context context) {
        // No initial data is given; the item list is supplied later through the base adapter.
        super(R.layout.item_dingdan_orderps,  null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        recyclerView = helper.getView(R.id.order_list);
        // A plain LinearLayoutManager lays out the nested rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderPSAdapter2 = new OrderPSAdapter2(mContext);
        List<String> data = new ArrayList<>();
        // The item argument is not read; three identical entries are added for every card.
        for (int i = 0; i<3; i++){
            data.add("sss");
        }
        orderPSAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("type", 2));
            }
        });
        orderPSAdapter2.setNewData(data);
        recyclerView.setAdapter(orderPSAdapter2);

        orderPSAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("type", 2));
            }
        });
    }
}
