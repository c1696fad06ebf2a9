/*
 * Reuses the order-list base fragment, passing "type" = "2" through its arguments from the
 * no-argument constructor, so every instance carries it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;

import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.OrderNewFragment;

/**
 * 我的订单 第2页(待配送)：订单列表，type 为 "2"
 */
public class OrderPSFragment2 extends OrderNewFragment {
    public OrderPSFragment2() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        setArguments(bundle);
    }
}
