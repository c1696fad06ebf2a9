/*
 * Wires the views of the review fragment's layout into its fields and sends clicks on the five
 * filter radio buttons to the fragment's onViewClicked. The constructor looks up each view by id
 * in the source view, casts it and stores it on the target. The five clickable views are also kept
 * here, so unbind can detach their listeners. unbind may run only once, after the bindings are
 * made, and it clears both the fragment's fields and the kept click views.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class GoodsDetailPingJiaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets this to null, and that is how a second
   * unbind is detected.
   */
  private GoodsDetailPingJiaFragment target;

  /**
   * Kept reference to the tv_shaixuan_quanbu view, so unbind can remove its click listener after
   * the fragment's field has already been cleared.
   */
  private View viewShaixuanQuanbu;

  private View viewShaixuanHaoping;

  private View viewShaixuanZhongping;

  private View viewShaixuanChaping;

  private View viewShaixuanYoutu;

  @UiThread
  public GoodsDetailPingJiaFragment_ViewBinding(final GoodsDetailPingJiaFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View and then cast to
    // RadioButton for the field, so the same instance receives the listener.
    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is not a TextView, so a layout mismatch shows up at bind time.
    target.tvPingjiaNum = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num, "field 'tvPingjiaNum'", TextView.class);
    target.tvHaopinglv = Utils.findRequiredViewAsType(source, R.id.tv_haopinglv, "field 'tvHaopinglv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shaixuan_quanbu, "field 'tvShaixuanQuanbu' and method 'onViewClicked'");
    target.tvShaixuanQuanbu = Utils.castView(view, R.id.tv_shaixuan_quanbu, "field 'tvShaixuanQuanbu'", RadioButton.class);
    viewShaixuanQuanbu = view;
    // The debouncing listener ignores a click that follows another before the next frame, so one
    // tap calls onViewClicked once; the clicked view is passed on so the fragment can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan_haoping, "field 'tvShaixuanHaoping' and method 'onViewClicked'");
    target.tvShaixuanHaoping = Utils.castView(view, R.id.tv_shaixuan_haoping, "field 'tvShaixuanHaoping'", RadioButton.class);
    viewShaixuanHaoping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan_zhongping, "field 'tvShaixuanZhongping' and method 'onViewClicked'");
    target.tvShaixuanZhongping = Utils.castView(view, R.id.tv_shaixuan_zhongping, "field 'tvShaixuanZhongping'", RadioButton.class);
    viewShaixuanZhongping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan_chaping, "field 'tvShaixuanChaping' and method 'onViewClicked'");
    target.tvShaixuanChaping = Utils.castView(view, R.id.tv_shaixuan_chaping, "field 'tvShaixuanChaping'", RadioButton.class);
    viewShaixuanChaping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan_youtu, "field 'tvShaixuanYoutu' and method 'onViewClicked'");
    target.tvShaixuanYoutu = Utils.castView(view, R.id.tv_shaixuan_youtu, "field 'tvShaixuanYoutu'", RadioButton.class);
    viewShaixuanYoutu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are only looked up and cast; they get no listener and no kept
    // reference.
    target.rvPingjia = Utils.findRequiredViewAsType(source, R.id.rv_pingjia, "field 'rvPingjia'", RecyclerView.class);
    target.rlPingJia = Utils.findRequiredViewAsType(source, R.id.rl_pingjia, "field 'rlPingJia'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailPingJiaFragment target = this.target;
    // A second call, or a call after the bindings were cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.tvPingjiaNum = null;
    target.tvHaopinglv = null;
    target.tvShaixuanQuanbu = null;
    target.tvShaixuanHaoping = null;
    target.tvShaixuanZhongping = null;
    target.tvShaixuanChaping = null;
    target.tvShaixuanYoutu = null;
    target.rvPingjia = null;
    target.rlPingJia = null;

    // Listeners are removed through the kept views rather than through the fragment fields, which
    // were set to null just above.
    viewShaixuanQuanbu.setOnClickListener(null);
    viewShaixuanQuanbu = null;
    viewShaixuanHaoping.setOnClickListener(null);
    viewShaixuanHaoping = null;
    viewShaixuanZhongping.setOnClickListener(null);
    viewShaixuanZhongping = null;
    viewShaixuanChaping.setOnClickListener(null);
    viewShaixuanChaping = null;
    viewShaixuanYoutu.setOnClickListener(null);
    viewShaixuanYoutu = null;
  }
}
