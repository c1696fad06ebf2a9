package com.weltedor.multiplemerchantsmall.ui.dingdan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.dingdan.OrdersTest;

/** Tests that go through my orders list (OrderNewFragment, in OrderFragment and MyOrderActivity). */
public abstract class ListTest extends OrdersTest {
    /** my orders list of one tab type ("0".."5"), as OrderFragment and MyOrderActivity show it */
    public static OrderNewFragment list(String type) {
        OrderNewFragment f = new OrderNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        f.setArguments(bundle);
        return show(f);
    }

    /** the rows the list shows */
    public static int rows(Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.order_new_rv);
        return rv.getAdapter().getItemCount() - 1;
    }

    /** presses the row's button showing the text */
    public static void press(Fragment f, int position, String text) {
        RecyclerView rv = f.getView().findViewById(R.id.order_new_rv);
        rv.scrollToPosition(position);
        settle();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        for (int id : new int[]{R.id.order_one_btn1, R.id.order_one_btn2, R.id.order_one_btn3, R.id.order_one_btn4}) {
            TextView b = row.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(text)) {
                b.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

}
