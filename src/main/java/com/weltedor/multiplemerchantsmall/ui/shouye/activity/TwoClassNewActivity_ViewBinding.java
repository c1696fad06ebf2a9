/*
 * Binds TwoClassNewActivity's back arrow and category RecyclerView for ButterKnife. Clicking the
 * arrow calls the activity's no-argument onViewClicked through a debounced listener. unbind clears
 * both fields and detaches that listener, and it may run only once.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class TwoClassNewActivity_ViewBinding implements Unbinder {
  private TwoClassNewActivity target;

  private View ivFanhuiView;

  @UiThread
  public TwoClassNewActivity_ViewBinding(TwoClassNewActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoClassNewActivity_ViewBinding(final TwoClassNewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_fanhui is missing; the description string names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onViewClicked'");
    target.ivFanhui = Utils.castView(view, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
    ivFanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes to the no-argument onViewClicked, which does not use the clicked view.
        target.onViewClicked();
      }
    });
    target.fenleiRv = Utils.findRequiredViewAsType(source, R.id.fenlei_rv, "field 'fenleiRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoClassNewActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFanhui = null;
    target.fenleiRv = null;

    // Detaching the listener removes the anonymous class's reference to the activity.
    ivFanhuiView.setOnClickListener(null);
    ivFanhuiView = null;
  }
}
