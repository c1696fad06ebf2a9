/*
 * Finds the goods-list RecyclerView in the activity's view tree and stores it in the activity's
 * field, then clears that field on unbind.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class ZhuLiGoodsDataActivity_ViewBinding implements Unbinder {
  private ZhuLiGoodsDataActivity target;

  @UiThread
  public ZhuLiGoodsDataActivity_ViewBinding(ZhuLiGoodsDataActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuLiGoodsDataActivity_ViewBinding(ZhuLiGoodsDataActivity target, View source) {
    this.target = target;

    target.rvZhuliGoodsdata = Utils.findRequiredViewAsType(source, R.id.rv_zhuli_goodsdata, "field 'rvZhuliGoodsdata'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuLiGoodsDataActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZhuliGoodsdata = null;
  }
}
