/*
 * Reuses the order-list base fragment, passing "type" = "1" through its arguments from the
 * no-argument constructor, so every instance carries it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;

import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.OrderNewFragment;

/**
 * 我的订单 第1页(待确认)：订单列表，type 为 "1"
 */
public class OrderQRFragment1 extends OrderNewFragment {
    public OrderQRFragment1() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        setArguments(bundle);
    }
}
