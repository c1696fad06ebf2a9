/*
 * Binds the views of a JubaoActivity's layout into that activity's fields and routes their clicks
 * to one handler. The two-argument constructor looks up each id in the source view and stores the
 * result in the matching target field. For eleven clickable views it also keeps the view in a
 * private field and attaches a debouncing listener that calls target.onViewClicked. unbind undoes
 * all of this and can run only once per instance. The constructor has to run on the UI thread
 * after the layout is inflated.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class JubaoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so null here means the bindings are
   * already cleared and a second unbind call throws.
   */
  private JubaoActivity target;

  /**
   * Each of these View fields holds one clickable view for the life of the binding, so unbind can
   * still detach its listener after the matching target field has been nulled.
   */
  private View ivFanhuiView;

  private View tvTijiaoView;

  private View rlBiaotikusazhangView;

  private View rlSeqingdisuView;

  private View rlCuobieziView;

  private View rlJiuwenView;

  private View rlGuanggaoView;

  private View rlNeirongView;

  private View rlWeifaView;

  private View rlQinquanView;

  private View rlQitawentiView;

  @UiThread
  public JubaoActivity_ViewBinding(JubaoActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's window; call after setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JubaoActivity_ViewBinding(final JubaoActivity target, View source) {
    // The target is stored before any lookup so unbind has it even if later bindings are added to
    // this constructor.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and the handler so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, rather than leaving a wrong type in
    // the field.
    target.ivFanhui = Utils.castView(view, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
    ivFanhuiView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run a
    // posted reset, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same handler with the clicked view, so the
        // activity has to tell the rows apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onViewClicked'");
    target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    tvTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon beside each row is bound with no listener, so it needs no private View field and no
    // listener cleanup in unbind.
    target.ivActivityComplainBaotikuazhang = Utils.findRequiredViewAsType(source, R.id.iv_activity_complain_baotikuazhang, "field 'ivActivityComplainBaotikuazhang'", ImageView.class);
    // Each id and description must match the layout and the activity's field names exactly as
    // spelled; the row ids and icon ids are separate resources.
    view = Utils.findRequiredView(source, R.id.rl_activity_complain_biaotikusazhang, "field 'rlActivityComplainBiaotikusazhang' and method 'onViewClicked'");
    target.rlActivityComplainBiaotikusazhang = Utils.castView(view, R.id.rl_activity_complain_biaotikusazhang, "field 'rlActivityComplainBiaotikusazhang'", RelativeLayout.class);
    rlBiaotikusazhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivityComplainSeqingdisu = Utils.findRequiredViewAsType(source, R.id.iv_activity_complain_seqingdisu, "field 'ivActivityComplainSeqingdisu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_complain_seqingdisu, "field 'rlActivityComplainSeqingdisu' and method 'onViewClicked'");
    target.rlActivityComplainSeqingdisu = Utils.castView(view, R.id.rl_activity_complain_seqingdisu, "field 'rlActivityComplainSeqingdisu'", RelativeLayout.class);
    rlSeqingdisuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivityComplainCuobiezi = Utils.findRequiredViewAsType(source, R.id.iv_activity_complain_cuobiezi, "field 'ivActivityComplainCuobiezi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_complain_cuobiezi, "field 'rlActivityComplainCuobiezi' and method 'onViewClicked'");
    target.rlActivityComplainCuobiezi = Utils.castView(view, R.id.rl_activity_complain_cuobiezi, "field 'rlActivityComplainCuobiezi'", RelativeLayout.class);
    rlCuobieziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivityComplainJiuwen = Utils.findRequiredViewAsType(source, R.id.iv_activity_complain_jiuwen, "field 'ivActivityComplainJiuwen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_complain_jiuwen, "field 'rlActivityComplainJiuwen' and method 'onViewClicked'");
    target.rlActivityComplainJiuwen = Utils.castView(view, R.id.rl_activity_complain_jiuwen, "field 'rlActivityComplainJiuwen'", RelativeLayout.class);
    rlJiuwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivityComplainGuanggao = Utils.findRequiredViewAsType(source, R.id.iv_activity_complain_guanggao, "field 'ivActivityComplainGuanggao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_complain_guanggao, "field 'rlActivityComplainGuanggao' and method 'onViewClicked'");
    target.rlActivityComplainGuanggao = Utils.castView(view, R.id.rl_activity_complain_guanggao, "field 'rlActivityComplainGuanggao'", RelativeLayout.class);
    rlGuanggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivityComplainNeirong = Utils.findRequiredViewAsType(source, R.id.iv_activity_complain_neirong, "field 'ivActivityComplainNeirong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_complain_neirong, "field 'rlActivityComplainNeirong' and method 'onViewClicked'");
    target.rlActivityComplainNeirong = Utils.castView(view, R.id.rl_activity_complain_neirong, "field 'rlActivityComplainNeirong'", RelativeLayout.class);
    rlNeirongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivityComplainWeifa = Utils.findRequiredViewAsType(source, R.id.iv_activity_complain_weifa, "field 'ivActivityComplainWeifa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_complain_weifa, "field 'rlActivityComplainWeifa' and method 'onViewClicked'");
    target.rlActivityComplainWeifa = Utils.castView(view, R.id.rl_activity_complain_weifa, "field 'rlActivityComplainWeifa'", RelativeLayout.class);
    rlWeifaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivityComplainQinquan = Utils.findRequiredViewAsType(source, R.id.iv_activity_complain_qinquan, "field 'ivActivityComplainQinquan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_complain_qinquan, "field 'rlActivityComplainQinquan' and method 'onViewClicked'");
    target.rlActivityComplainQinquan = Utils.castView(view, R.id.rl_activity_complain_qinquan, "field 'rlActivityComplainQinquan'", RelativeLayout.class);
    rlQinquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActivityComplainQitawenti = Utils.findRequiredViewAsType(source, R.id.iv_activity_complain_qitawenti, "field 'ivActivityComplainQitawenti'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_complain_qitawenti, "field 'rlActivityComplainQitawenti' and method 'onViewClicked'");
    target.rlActivityComplainQitawenti = Utils.castView(view, R.id.rl_activity_complain_qitawenti, "field 'rlActivityComplainQitawenti'", RelativeLayout.class);
    rlQitawentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field is bound last with no listener; unbind only nulls it.
    target.etActivityComplainShopReason = Utils.findRequiredViewAsType(source, R.id.et_activity_complain_shop_reason, "field 'etActivityComplainShopReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then cleared, so a repeat call sees null and hits the
    // exception instead of nulling fields twice.
    JubaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 21 view fields on the activity so it no longer points at the views; code that
    // reads these fields after unbind gets null.
    target.ivFanhui = null;
    target.tvTijiao = null;
    target.ivActivityComplainBaotikuazhang = null;
    target.rlActivityComplainBiaotikusazhang = null;
    target.ivActivityComplainSeqingdisu = null;
    target.rlActivityComplainSeqingdisu = null;
    target.ivActivityComplainCuobiezi = null;
    target.rlActivityComplainCuobiezi = null;
    target.ivActivityComplainJiuwen = null;
    target.rlActivityComplainJiuwen = null;
    target.ivActivityComplainGuanggao = null;
    target.rlActivityComplainGuanggao = null;
    target.ivActivityComplainNeirong = null;
    target.rlActivityComplainNeirong = null;
    target.ivActivityComplainWeifa = null;
    target.rlActivityComplainWeifa = null;
    target.ivActivityComplainQinquan = null;
    target.rlActivityComplainQinquan = null;
    target.ivActivityComplainQitawenti = null;
    target.rlActivityComplainQitawenti = null;
    target.etActivityComplainShopReason = null;

    // Removing each listener drops the anonymous listener that captured target, so the views stop
    // reaching the activity; every View field is nulled right after its listener is removed.
    ivFanhuiView.setOnClickListener(null);
    ivFanhuiView = null;
    tvTijiaoView.setOnClickListener(null);
    tvTijiaoView = null;
    rlBiaotikusazhangView.setOnClickListener(null);
    rlBiaotikusazhangView = null;
    rlSeqingdisuView.setOnClickListener(null);
    rlSeqingdisuView = null;
    rlCuobieziView.setOnClickListener(null);
    rlCuobieziView = null;
    rlJiuwenView.setOnClickListener(null);
    rlJiuwenView = null;
    rlGuanggaoView.setOnClickListener(null);
    rlGuanggaoView = null;
    rlNeirongView.setOnClickListener(null);
    rlNeirongView = null;
    rlWeifaView.setOnClickListener(null);
    rlWeifaView = null;
    rlQinquanView.setOnClickListener(null);
    rlQinquanView = null;
    rlQitawentiView.setOnClickListener(null);
    rlQitawentiView = null;
  }
}
