/*
 * Connects the text and divider fields of a GetAdListAdapter.ViewHolder to the item_goods_popu_tv
 * and top_line views of its row, and clears both on unbind.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class GetAdListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GetAdListAdapter.ViewHolder target;

  @UiThread
  public GetAdListAdapter$ViewHolder_ViewBinding(GetAdListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the row; the divider is looked up as a plain
    // View.
    target.itemGoodsPopuTv = Utils.findRequiredViewAsType(source, R.id.item_goods_popu_tv, "field 'itemGoodsPopuTv'", TextView.class);
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GetAdListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGoodsPopuTv = null;
    target.topLine = null;
  }
}
