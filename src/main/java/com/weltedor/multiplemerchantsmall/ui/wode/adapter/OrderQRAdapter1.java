/*
 * For each item_orderqr1 row, builds a vertical layout manager that refuses horizontal scrolling
 * and an OrderQRAdapter2 with three "sss" strings, then attaches both to order_list.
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

public class OrderQRAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Replaced on every bind, so these fields track only the most recently bound row.
     */
    private RecyclerView recyclerView;
    private OrderQRAdapter2 orderQRAdapter2;
    private Context mContext;

    public OrderQRAdapter1(Context context) {
        super(R.layout.item_orderqr1, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        recyclerView = helper.getView(R.id.order_list);
        // Because canScrollHorizontally returns false, the layout manager never accepts horizontal
        // drags; the orientation is then set to vertical explicitly.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        orderQRAdapter2 = new OrderQRAdapter2(mContext);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            strings.add("sss");
        }

        // Same inner-list setup as the other order adapters: no nested scrolling and no touch-mode
        // focus.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setFocusableInTouchMode(false);

        recyclerView.requestFocus();

        orderQRAdapter2.setNewData(strings);
        recyclerView.setAdapter(orderQRAdapter2);
    }
}
