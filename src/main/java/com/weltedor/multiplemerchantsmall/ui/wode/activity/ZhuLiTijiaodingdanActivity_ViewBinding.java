/*
 * Binds ZhuLiTijiaodingdanActivity's annotated view fields and routes clicks on its back icon,
 * submit text and address row to onViewClicked. The constructor looks up each view by id under a
 * root view and assigns it to the activity. The three clickable views are also kept in this object
 * so that unbind can remove their listeners. unbind nulls the activity's fields and listeners, and
 * it must be called at most once per binding.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.weltedor.multiplemerchantsmall.R;

public class ZhuLiTijiaodingdanActivity_ViewBinding implements Unbinder {
  private ZhuLiTijiaodingdanActivity target;

  /**
   * Each numbered field keeps a clickable view so that unbind can remove its listener. Each is set
   * once in the constructor.
   */
  private View view2131755277;

  private View view2131755389;

  private View view2131755613;

  @UiThread
  public ZhuLiTijiaodingdanActivity_ViewBinding(ZhuLiTijiaodingdanActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuLiTijiaodingdanActivity_ViewBinding(final ZhuLiTijiaodingdanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the root. The description string only
    // labels that error message.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onViewClicked'");
    target.ivFanhui = Utils.castView(view, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
    view2131755277 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
    // itself on the main thread, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onViewClicked'");
    target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are looked up and cast in one step, and no reference to
    // them is kept here.
    target.biaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'biaoti'", TintRelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvShouhuoAddress = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_address, "field 'tvShouhuoAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouhuodizhi, "field 'llShouhuodizhi' and method 'onViewClicked'");
    target.llShouhuodizhi = Utils.castView(view, R.id.ll_shouhuodizhi, "field 'llShouhuodizhi'", LinearLayout.class);
    view2131755613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBeizhuInfo = Utils.findRequiredViewAsType(source, R.id.et_beizhu_info, "field 'etBeizhuInfo'", EditText.class);
  }

  /**
   * The null check on the target makes a second call throw IllegalStateException instead of
   * failing later on the null fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZhuLiTijiaodingdanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFanhui = null;
    target.tvTijiao = null;
    target.biaoti = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvShouhuoAddress = null;
    target.tvAddressDetail = null;
    target.llShouhuodizhi = null;
    target.etBeizhuInfo = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable through this binding.
    view2131755277.setOnClickListener(null);
    view2131755277 = null;
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755613.setOnClickListener(null);
    view2131755613 = null;
  }
}
