/*
 * Copies the property-name label and the nested value list of a ShopCartPopuPPVAdapter.ViewHolder
 * from its row view, and nulls them on unbind. A missing id or a wrong view class fails at bind
 * time. A second unbind throws IllegalStateException because target is already null.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class ShopCartPopuPPVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartPopuPPVAdapter.ViewHolder target;

  @UiThread
  public ShopCartPopuPPVAdapter$ViewHolder_ViewBinding(ShopCartPopuPPVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.pppvPpvTypeName = Utils.findRequiredViewAsType(source, R.id.pppv_ppv_type_name, "field 'pppvPpvTypeName'", TextView.class);
    // Only the nested RecyclerView is bound here; ShopCartPopuPPVAdapter gives it a layout manager
    // and an adapter on every bind.
    target.pppvPpvItemRv1 = Utils.findRequiredViewAsType(source, R.id.pppv_ppv_item_rv1, "field 'pppvPpvItemRv1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartPopuPPVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pppvPpvTypeName = null;
    target.pppvPpvItemRv1 = null;
  }
}
