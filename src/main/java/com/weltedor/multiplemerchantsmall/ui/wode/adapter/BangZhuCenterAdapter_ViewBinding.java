/*
 * Connects the tvQuestion field of a BangZhuCenterAdapter to the tv_question view found under a
 * given root view, and clears that field again on unbind.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class BangZhuCenterAdapter_ViewBinding implements Unbinder {
  private BangZhuCenterAdapter target;

  @UiThread
  public BangZhuCenterAdapter_ViewBinding(BangZhuCenterAdapter target, View source) {
    this.target = target;

    // Throws an exception naming the field when tv_question is absent or is not a TextView.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangZhuCenterAdapter target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
  }
}
