/*
 * Connects XiuGaiZiZhiActivity's fields and clicks to its layout. The constructor finds each
 * required view under source by id and stores it in the matching activity field. Clicks on the
 * confirm button, back icon and location row are sent to onViewClicked through
 * DebouncingOnClickListener. Those three clickable views are also kept here so that unbind can
 * remove their listeners. unbind nulls every field the constructor set and may run only once.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class XiuGaiZiZhiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private XiuGaiZiZhiActivity target;

  /**
   * Kept only so unbind can clear the click listener on this view.
   */
  private View view2131755264;

  private View view2131755252;

  private View view2131755959;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public XiuGaiZiZhiActivity_ViewBinding(XiuGaiZiZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiuGaiZiZhiActivity_ViewBinding(final XiuGaiZiZhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_queding, "field 'tvQueding' and method 'onViewClicked'");
    target.tvQueding = Utils.castView(view, R.id.tv_queding, "field 'tvQueding'", TextView.class);
    view2131755264 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which limits
    // duplicate submits from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookups with no click handling; the cast to the stated class is checked when binding.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    target.etHangye = Utils.findRequiredViewAsType(source, R.id.et_hangye, "field 'etHangye'", EditText.class);
    target.etStoreLocation = Utils.findRequiredViewAsType(source, R.id.et_store_location, "field 'etStoreLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_location_ll, "field 'storeLocationLl' and method 'onViewClicked'");
    target.storeLocationLl = Utils.castView(view, R.id.store_location_ll, "field 'storeLocationLl'", LinearLayout.class);
    view2131755959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStorePerson = Utils.findRequiredViewAsType(source, R.id.et_store_person, "field 'etStorePerson'", EditText.class);
    target.etStoreNumber = Utils.findRequiredViewAsType(source, R.id.et_store_number, "field 'etStoreNumber'", EditText.class);
    // The detailed-address field and its row are bound for reading only; no click is attached.
    target.etStoreLocation2 = Utils.findRequiredViewAsType(source, R.id.et_store_location2, "field 'etStoreLocation2'", EditText.class);
    target.storeLocationLl2 = Utils.findRequiredViewAsType(source, R.id.store_location_ll2, "field 'storeLocationLl2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiuGaiZiZhiActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its references to views after teardown.
    target.tvQueding = null;
    target.ivBack = null;
    target.rvPic = null;
    target.etStoreName = null;
    target.etHangye = null;
    target.etStoreLocation = null;
    target.storeLocationLl = null;
    target.etStorePerson = null;
    target.etStoreNumber = null;
    target.etStoreLocation2 = null;
    target.storeLocationLl2 = null;

    // Each stored view loses its listener, which holds the activity, before the field is cleared.
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755959.setOnClickListener(null);
    view2131755959 = null;
  }
}
