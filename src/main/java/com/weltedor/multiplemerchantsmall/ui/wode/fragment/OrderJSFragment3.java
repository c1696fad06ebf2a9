/*
 * Reuses the order-list base fragment, passing "type" = "3" through its arguments from the
 * no-argument constructor, so every instance carries it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;

import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.OrderNewFragment;

/**
 * 我的订单 第3页(待接收)：订单列表，type 为 "3"
 */
public class OrderJSFragment3 extends OrderNewFragment {
    public OrderJSFragment3() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "3");
        setArguments(bundle);
    }
}
