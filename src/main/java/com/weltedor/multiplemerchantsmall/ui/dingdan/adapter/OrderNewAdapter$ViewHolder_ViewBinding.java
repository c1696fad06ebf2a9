/*
 * Links the twelve view fields of OrderNewAdapter.ViewHolder to the views with matching ids inside
 * an inflated order row, and releases those links again. The constructor must run on the UI
 * thread; unbind works once and rejects any later call.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class OrderNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which holder to clear; null marks the bindings as already released.
   */
  private OrderNewAdapter.ViewHolder target;

  @UiThread
  public OrderNewAdapter$ViewHolder_ViewBinding(OrderNewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and the view to be of the given class, otherwise
    // ButterKnife throws, using the quoted field name in its error message.
    target.orderOneShopName = Utils.findRequiredViewAsType(source, R.id.order_one_shop_name, "field 'orderOneShopName'", TextView.class);
    target.orderOneType = Utils.findRequiredViewAsType(source, R.id.order_one_type, "field 'orderOneType'", TextView.class);
    target.orderOneRv = Utils.findRequiredViewAsType(source, R.id.order_one_rv, "field 'orderOneRv'", RecyclerView.class);
    target.orderOneTime = Utils.findRequiredViewAsType(source, R.id.order_one_time, "field 'orderOneTime'", TextView.class);
    target.orderOneGoodsNum = Utils.findRequiredViewAsType(source, R.id.order_one_goods_num, "field 'orderOneGoodsNum'", TextView.class);
    target.orderOnePrice = Utils.findRequiredViewAsType(source, R.id.order_one_price, "field 'orderOnePrice'", TextView.class);
    target.orderOneExprice = Utils.findRequiredViewAsType(source, R.id.order_one_exprice, "field 'orderOneExprice'", TextView.class);
    target.orderOneBtn1 = Utils.findRequiredViewAsType(source, R.id.order_one_btn1, "field 'orderOneBtn1'", TextView.class);
    target.orderOneBtn2 = Utils.findRequiredViewAsType(source, R.id.order_one_btn2, "field 'orderOneBtn2'", TextView.class);
    target.orderOneBtn3 = Utils.findRequiredViewAsType(source, R.id.order_one_btn3, "field 'orderOneBtn3'", TextView.class);
    target.orderOneBtn4 = Utils.findRequiredViewAsType(source, R.id.order_one_btn4, "field 'orderOneBtn4'", TextView.class);
    target.orderOnell = Utils.findRequiredViewAsType(source, R.id.order_one_ll, "field 'orderOnell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderNewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes the null check above reject any later call.
    this.target = null;

    target.orderOneShopName = null;
    target.orderOneType = null;
    target.orderOneRv = null;
    target.orderOneTime = null;
    target.orderOneGoodsNum = null;
    target.orderOnePrice = null;
    target.orderOneExprice = null;
    target.orderOneBtn1 = null;
    target.orderOneBtn2 = null;
    target.orderOneBtn3 = null;
    target.orderOneBtn4 = null;
    target.orderOnell = null;
  }
}
