/*
 * Copies the single value button of a ShopCartPopuPPVAdapter2.ViewHolder from its row view,
 * failing if the id is missing or is not a Button, and nulls it on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class ShopCartPopuPPVAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartPopuPPVAdapter2.ViewHolder target;

  @UiThread
  public ShopCartPopuPPVAdapter2$ViewHolder_ViewBinding(ShopCartPopuPPVAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.pppvPpvTypeName2 = Utils.findRequiredViewAsType(source, R.id.pppv_ppv_type_name2, "field 'pppvPpvTypeName2'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartPopuPPVAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling the field again.
    this.target = null;

    target.pppvPpvTypeName2 = null;
  }
}
