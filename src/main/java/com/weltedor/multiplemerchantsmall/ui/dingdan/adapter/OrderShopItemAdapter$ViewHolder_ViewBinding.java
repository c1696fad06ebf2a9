/*
 * Connects the six views of one goods row to the fields of OrderShopItemAdapter.ViewHolder and
 * clears them again. Each lookup is by resource id under the row root and throws an exception
 * naming the field if the view is absent or of the wrong type. unbind may run once per binding; a
 * second call throws IllegalStateException.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class OrderShopItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private OrderShopItemAdapter.ViewHolder target;

  @UiThread
  public OrderShopItemAdapter$ViewHolder_ViewBinding(OrderShopItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemOrderGoodsImage = Utils.findRequiredViewAsType(source, R.id.item_order_goods_image, "field 'itemOrderGoodsImage'", ImageView.class);
    target.itemOrderGoodsTitile = Utils.findRequiredViewAsType(source, R.id.item_order_goods_titile, "field 'itemOrderGoodsTitile'", TextView.class);
    target.itemOrderGoodsType = Utils.findRequiredViewAsType(source, R.id.item_order_goods_type, "field 'itemOrderGoodsType'", TextView.class);
    target.itemOrderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_order_goods_price, "field 'itemOrderGoodsPrice'", TextView.class);
    target.itemOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.item_order_goods_num, "field 'itemOrderGoodsNum'", TextView.class);
    // item_two_goods_ll is the tappable container that OrderShopItemAdapter gives a click handler.
    target.itemTwoGoodsLl = Utils.findRequiredViewAsType(source, R.id.item_two_goods_ll, "field 'itemTwoGoodsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShopItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails at the check above.
    this.target = null;

    target.itemOrderGoodsImage = null;
    target.itemOrderGoodsTitile = null;
    target.itemOrderGoodsType = null;
    target.itemOrderGoodsPrice = null;
    target.itemOrderGoodsNum = null;
    target.itemTwoGoodsLl = null;
  }
}
