/*
 * Connects PingJiaActivity's layout views to the activity's fields and sends clicks on five of
 * them to the activity's single onViewClicked(View) handler. The constructor looks up each id
 * under a root view, casts it to the declared widget type and stores it on the target. Each view
 * that gets a listener is also kept in a private field here, so unbind() can detach the listener
 * later. unbind() works only once: it nulls every target field, clears the listeners and drops its
 * reference to the activity.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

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

import com.weltedor.multiplemerchantsmall.R;

public class PingJiaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a repeated unbind()
   * call is detected.
   */
  private PingJiaActivity target;

  /**
   * This field and the four View fields below hold only the views that received a click listener,
   * so unbind() can remove those listeners.
   */
  private View tvFabuView;

  private View ivBackView;

  private View llHaopingView;

  private View llZhongpingView;

  private View llChapingView;

  @UiThread
  public PingJiaActivity_ViewBinding(PingJiaActivity target) {
    // Uses the window's decor view as the lookup root, so every id must already be in the
    // activity's inflated content, which means setContentView has run before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingJiaActivity_ViewBinding(final PingJiaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names both the field and
    // the handler, so the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_fabu, "field 'tvFabu' and method 'onViewClicked'");
    target.tvFabu = Utils.castView(view, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    tvFabuView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a double
    // tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all five clickable views, and the activity tells them apart by
        // the View passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivHaoping = Utils.findRequiredViewAsType(source, R.id.iv_haoping, "field 'ivHaoping'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_haoping, "field 'llHaoping' and method 'onViewClicked'");
    target.llHaoping = Utils.castView(view, R.id.ll_haoping, "field 'llHaoping'", LinearLayout.class);
    llHaopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZhongping = Utils.findRequiredViewAsType(source, R.id.iv_zhongping, "field 'ivZhongping'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongping, "field 'llZhongping' and method 'onViewClicked'");
    target.llZhongping = Utils.castView(view, R.id.ll_zhongping, "field 'llZhongping'", LinearLayout.class);
    llZhongpingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChaping = Utils.findRequiredViewAsType(source, R.id.iv_chaping, "field 'ivChaping'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_chaping, "field 'llChaping' and method 'onViewClicked'");
    target.llChaping = Utils.castView(view, R.id.ll_chaping, "field 'llChaping'", LinearLayout.class);
    llChapingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPingjia = Utils.findRequiredViewAsType(source, R.id.et_pingjia, "field 'etPingjia'", EditText.class);
    // The five rating images are bound one by one, in order from 1 to 5.
    target.ivPingfen1 = Utils.findRequiredViewAsType(source, R.id.iv_pingfen1, "field 'ivPingfen1'", ImageView.class);
    target.ivPingfen2 = Utils.findRequiredViewAsType(source, R.id.iv_pingfen2, "field 'ivPingfen2'", ImageView.class);
    target.ivPingfen3 = Utils.findRequiredViewAsType(source, R.id.iv_pingfen3, "field 'ivPingfen3'", ImageView.class);
    target.ivPingfen4 = Utils.findRequiredViewAsType(source, R.id.iv_pingfen4, "field 'ivPingfen4'", ImageView.class);
    target.ivPingfen5 = Utils.findRequiredViewAsType(source, R.id.iv_pingfen5, "field 'ivPingfen5'", ImageView.class);
    target.rlStorePingfen = Utils.findRequiredViewAsType(source, R.id.rl_store_pingfen, "field 'rlStorePingfen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingJiaActivity target = this.target;
    // A second unbind() fails here instead of dereferencing the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding counts as released even though the field
    // clearing follows.
    this.target = null;

    target.tvFabu = null;
    target.ivBack = null;
    target.ivPic = null;
    target.ivHaoping = null;
    target.llHaoping = null;
    target.ivZhongping = null;
    target.llZhongping = null;
    target.ivChaping = null;
    target.llChaping = null;
    target.etPingjia = null;
    target.ivPingfen1 = null;
    target.ivPingfen2 = null;
    target.ivPingfen3 = null;
    target.ivPingfen4 = null;
    target.ivPingfen5 = null;
    target.rlStorePingfen = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target activity.
    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llHaopingView.setOnClickListener(null);
    llHaopingView = null;
    llZhongpingView.setOnClickListener(null);
    llZhongpingView = null;
    llChapingView.setOnClickListener(null);
    llChapingView = null;
  }
}
