/*
 * Copies six views from an inflated cart-popup row into the fields of a
 * ShopCartPopuAdapter.ViewHolder and clears them again on unbind. The constructor looks each view
 * up by resource id and checks its class, and it fails if any one is missing. Unbind works once;
 * afterwards the holder's view fields are null.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class ShopCartPopuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartPopuAdapter.ViewHolder target;

  @UiThread
  public ShopCartPopuAdapter$ViewHolder_ViewBinding(ShopCartPopuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException, naming the field by the given
    // description, when source lacks the id or the view found is of another class.
    target.itemShopCartPopuName = Utils.findRequiredViewAsType(source, R.id.item_shop_cart_popu_name, "field 'itemShopCartPopuName'", TextView.class);
    target.itemShopCartPopuType = Utils.findRequiredViewAsType(source, R.id.item_shop_cart_popu_type, "field 'itemShopCartPopuType'", TextView.class);
    target.itemShopCartPopuPrice = Utils.findRequiredViewAsType(source, R.id.item_shop_cart_popu_price, "field 'itemShopCartPopuPrice'", TextView.class);
    target.itemShopCartPopuJian = Utils.findRequiredViewAsType(source, R.id.item_shop_cart_popu_jian, "field 'itemShopCartPopuJian'", ImageView.class);
    target.itemShopCartPopuNum = Utils.findRequiredViewAsType(source, R.id.item_shop_cart_popu_num, "field 'itemShopCartPopuNum'", TextView.class);
    target.itemShopCartPopuJia = Utils.findRequiredViewAsType(source, R.id.item_shop_cart_popu_jia, "field 'itemShopCartPopuJia'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartPopuAdapter.ViewHolder target = this.target;
    // A second unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemShopCartPopuName = null;
    target.itemShopCartPopuType = null;
    target.itemShopCartPopuPrice = null;
    target.itemShopCartPopuJian = null;
    target.itemShopCartPopuNum = null;
    target.itemShopCartPopuJia = null;
  }
}
