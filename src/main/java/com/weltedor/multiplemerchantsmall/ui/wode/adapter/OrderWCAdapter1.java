/*
 * Rows of item_orderwc1, each filling order_list with a new OrderWCAdapter2 over three "sss"
 * strings, so the outer string does not affect what the row shows.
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

public class OrderWCAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Both fields are replaced on every bind and so refer only to the last bound row.
     */
    private RecyclerView recyclerView;
    private OrderWCAdapter2 orderWCAdapter2;
    private Context mContext;

    public OrderWCAdapter1(Context context) {
        super(R.layout.item_orderwc1, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        recyclerView = helper.getView(R.id.order_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderWCAdapter2 = new OrderWCAdapter2(mContext);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            strings.add("sss");
        }
        // Nested scrolling and touch-mode focus are disabled on the inner list before the three
        // strings and the adapter are set.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setFocusableInTouchMode(false);

        recyclerView.requestFocus();
        orderWCAdapter2.setNewData(strings);
        recyclerView.setAdapter(orderWCAdapter2);
    }
}
