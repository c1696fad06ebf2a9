/*
 * Wires the views of one shop order row into the fields of OrderShopAdapter.ViewHolder and later
 * releases them. The constructor looks up each view under the row's root by resource id and casts
 * it to the field's type. ButterKnife's required lookup throws an exception naming the field when
 * a view is absent or of another type. unbind is the counterpart and can run once per binding,
 * because it drops the stored holder before clearing the fields.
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

public class OrderShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null once unbind has run, which is how a second unbind call
   * is detected.
   */
  private OrderShopAdapter.ViewHolder target;

  @UiThread
  public OrderShopAdapter$ViewHolder_ViewBinding(OrderShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message if the id is missing from the
    // inflated layout.
    target.shoporderOneShopName = Utils.findRequiredViewAsType(source, R.id.shop_order_one_shop_name, "field 'shoporderOneShopName'", TextView.class);
    target.shoporderOneType = Utils.findRequiredViewAsType(source, R.id.shop_order_one_type, "field 'shoporderOneType'", TextView.class);
    target.shoporderOneRv = Utils.findRequiredViewAsType(source, R.id.shop_order_one_rv, "field 'shoporderOneRv'", RecyclerView.class);
    target.shoporderOneTime = Utils.findRequiredViewAsType(source, R.id.shop_order_one_time, "field 'shoporderOneTime'", TextView.class);
    target.shoporderOneGoodsNum = Utils.findRequiredViewAsType(source, R.id.shop_order_one_goods_num, "field 'shoporderOneGoodsNum'", TextView.class);
    target.shoporderOnePrice = Utils.findRequiredViewAsType(source, R.id.shop_order_one_price, "field 'shoporderOnePrice'", TextView.class);
    target.shoporderOneExprice = Utils.findRequiredViewAsType(source, R.id.shop_order_one_exprice, "field 'shoporderOneExprice'", TextView.class);
    target.shoporderOneBtn1 = Utils.findRequiredViewAsType(source, R.id.shop_order_one_btn1, "field 'shoporderOneBtn1'", TextView.class);
    target.shoporderOneBtn2 = Utils.findRequiredViewAsType(source, R.id.shop_order_one_btn2, "field 'shoporderOneBtn2'", TextView.class);
    target.shoporderOneBtn3 = Utils.findRequiredViewAsType(source, R.id.shop_order_one_btn3, "field 'shoporderOneBtn3'", TextView.class);
    target.shoporderOneBtn4 = Utils.findRequiredViewAsType(source, R.id.shop_order_one_btn4, "field 'shoporderOneBtn4'", TextView.class);
    target.shoporderOnel = Utils.findRequiredViewAsType(source, R.id.shop_order_one_ll, "field 'shoporderOnel'", LinearLayout.class);
    target.shoporderOneBtnll = Utils.findRequiredViewAsType(source, R.id.shop_order_one_btnll, "field 'shoporderOneBtnll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShopAdapter.ViewHolder target = this.target;
    // Reading the field into a local first lets the method clear this.target before nulling the
    // holder's views, so a repeated call fails here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoporderOneShopName = null;
    target.shoporderOneType = null;
    target.shoporderOneRv = null;
    target.shoporderOneTime = null;
    target.shoporderOneGoodsNum = null;
    target.shoporderOnePrice = null;
    target.shoporderOneExprice = null;
    target.shoporderOneBtn1 = null;
    target.shoporderOneBtn2 = null;
    target.shoporderOneBtn3 = null;
    target.shoporderOneBtn4 = null;
    target.shoporderOnel = null;
    target.shoporderOneBtnll = null;
  }
}
