/*
 * Reuses the order-list base fragment, passing "type" = "5" through its arguments from the
 * no-argument constructor, so every instance carries it.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;

import com.weltedor.multiplemerchantsmall.ui.dingdan.fragment.OrderNewFragment;

/**
 * 我的订单 第5页(已完成)：订单列表，type 为 "5"
 */
public class OrderWCFragment5 extends OrderNewFragment {
    public OrderWCFragment5() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "5");
        setArguments(bundle);
    }
}
