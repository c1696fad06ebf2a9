/*
 * Wires BannerLinkActivity's views. The constructor looks up the WebView and the back ImageView by
 * id, stores them in the activity's fields and routes clicks on the back image to onViewClicked
 * through a debouncing listener. unbind reverses this, clearing the fields and the listener. It
 * works only once, because a second call finds target null and throws.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class BannerLinkActivity_ViewBinding implements Unbinder {
  private BannerLinkActivity target;

  private View view2131755323;

  @UiThread
  public BannerLinkActivity_ViewBinding(BannerLinkActivity target) {
    // The single-argument form searches the window's decor view, so it covers the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerLinkActivity_ViewBinding(final BannerLinkActivity target, View source) {
    this.target = target;

    View view;
    target.bannerWeb = Utils.findRequiredViewAsType(source, R.id.banner_web, "field 'bannerWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onViewClicked'");
    target.fanhui = Utils.castView(view, R.id.fanhui, "field 'fanhui'", ImageView.class);
    // Keeps the clicked view so unbind can detach its listener later.
    view2131755323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.bannerWeb = null;
    target.fanhui = null;

    view2131755323.setOnClickListener(null);
    view2131755323 = null;
  }
}
