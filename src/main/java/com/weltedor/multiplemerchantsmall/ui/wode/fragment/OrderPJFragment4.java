/*
 * Reuses the order-list base fragment, passing "type" = "4" through its arguments from the
 * no-argument constructor, so every instance carries it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;

import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.OrderNewFragment;

/**
 * 我的订单 第4页(待评价)：订单列表，type 为 "4"
 */
public class OrderPJFragment4 extends OrderNewFragment {
    public OrderPJFragment4() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "4");
        setArguments(bundle);
    }
}
