/*
 * Binds each card of the item_dingdan_orderqr layout by giving its order_list a freshly built
 * nested list. Each convert creates a layout manager that refuses horizontal scrolling, a new
 * OrderQRAdapter2 and three fixed entries, independent of the outer item string. A tap on any
 * nested row starts OrderDetailsActivity with the int extra type set to 3.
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
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.OrderQRAdapter2;

import java.util.ArrayList;
import java.util.List;

public class OrderQRAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RecyclerView recyclerView;
    /**
     * Overwritten on every convert, so after binding they hold only the last card's nested list
     * and adapter.
     */
    private OrderQRAdapter2 orderQRAdapter2;

    private Context mContext;

    public OrderQRAdapter(Context context) {
        // Starts with null data; the outer rows come from a list given to the base adapter later.
        super(R.layout.item_dingdan_orderqr,  null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        recyclerView = helper.getView(R.id.order_list);
        // Overriding canScrollHorizontally to return false stops the nested list from taking
        // horizontal scroll gestures; vertical behaviour keeps the default.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Vertical is already LinearLayoutManager's default; this call states it explicitly.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        orderQRAdapter2 = new OrderQRAdapter2(mContext);
        List<String> data = new ArrayList<>();
        // Three identical entries are added whatever the card's item is, so each card shows three
        // nested rows.
        for (int i = 0; i<3; i++){
            data.add("sss");
        }
        orderQRAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("type", 3));
            }
        });
        orderQRAdapter2.setNewData(data);
        recyclerView.setAdapter(orderQRAdapter2);

        orderQRAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("type", 3));
            }
        });
    }
}
