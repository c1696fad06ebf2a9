/*
 * Fills LiuYanActivity's tab layout and pager fields with views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. unbind works
 * only once, because a second call finds target already null and throws IllegalStateException.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class LiuYanActivity_ViewBinding implements Unbinder {
  private LiuYanActivity target;

  @UiThread
  public LiuYanActivity_ViewBinding(LiuYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiuYanActivity_ViewBinding(LiuYanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.tlBaseTab = Utils.findRequiredViewAsType(source, R.id.tl_base_tab, "field 'tlBaseTab'", TabLayout.class);
    target.vpBasePager = Utils.findRequiredViewAsType(source, R.id.vp_base_pager, "field 'vpBasePager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuYanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the null check above
    // instead of touching the activity again.
    this.target = null;

    target.tlBaseTab = null;
    target.vpBasePager = null;
  }
}
