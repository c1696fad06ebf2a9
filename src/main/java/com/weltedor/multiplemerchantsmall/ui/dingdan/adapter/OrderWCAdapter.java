/*
 * Lists order entries with BaseQuickAdapter, and inside each entry nests a second RecyclerView
 * driven by an OrderWCAdapter2. Every time convert binds an entry, it builds a fresh inner adapter
 * and layout manager, fills the inner adapter with three fixed strings and attaches it. Tapping an
 * inner row starts OrderDetailsActivity with an int "type" extra.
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
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.OrderWCAdapter2;

import java.util.ArrayList;
import java.util.List;

public class OrderWCAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Overwritten on every convert call, so it only refers to the inner adapter of the most
     * recently bound entry.
     */
    private OrderWCAdapter2 orderWCAdapter2;

    public OrderWCAdapter(Context context) {
        // The data list starts as null; rows come from whatever data is later given to the
        // adapter.
        super(R.layout.item_dingdan_orderwc, null);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The item string is not read; each entry gets the same inner content, whatever its data.
        recyclerView = helper.getView(R.id.order_list);
        // A new layout manager is needed on each bind, because a recycled row's RecyclerView would
        // otherwise reuse the one it had.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderWCAdapter2 = new OrderWCAdapter2(mContext);
        List<String> data = new ArrayList<>();
        // Three "sss" entries, so every outer entry shows three inner rows.
        for (int i = 0; i < 3; i++) {
            data.add("sss");
        }
        orderWCAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The context must be able to start an activity; the detail screen reads its mode
                // from the "type" extra.
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class)
                        .putExtra("type",5));
            }
        });
        orderWCAdapter2.setNewData(data);
        // Data is set before the adapter is attached, so the inner list first draws with all three
        // rows.
        recyclerView.setAdapter(orderWCAdapter2);
        orderWCAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class)
                        .putExtra("type",4));
            }
        });
    }
}
