/*
 * Connects the views of ShangJiaRuZhuActivity's layout to the activity's fields and sends clicks
 * on eight of them to the activity's single onViewClicked(View) handler. The constructor looks up
 * every view under a given root, casts each to its field's type, and keeps its own reference to
 * each clickable view. unbind() may be called only once. After it runs, the activity's bound
 * fields are null and the clickable views no longer hold listeners that capture the activity.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class ShangJiaRuZhuActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, which also marks that the
   * bindings were already cleared.
   */
  private ShangJiaRuZhuActivity target;

  /**
   * Held apart from the activity's fields so unbind() can still reach each clickable view and
   * remove its listener after the activity's fields have been nulled.
   */
  private View ivBackView;
  private View rlDpdzView;
  private View shangjiaruzhuCheckView;
  private View btnQuerenView;
  private View shangjiaruzhuAgree1View;
  private View shangjiaruzhuAgree2View;
  private View tbShangjiaPeisongView;
  private View tbZichiZitiView;

  /**
   * Uses the window's decor view as the search root, so each id below must be found somewhere in
   * the activity's whole window hierarchy.
   */
  @UiThread
  public ShangJiaRuZhuActivity_ViewBinding(ShangJiaRuZhuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field from its description string when the
   * id is absent. A layout missing any of these ids therefore fails here, not later with a null
   * field.
   */
  @UiThread
  public ShangJiaRuZhuActivity_ViewBinding(final ShangJiaRuZhuActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the raw View from the lookup to the cast, to the
    // kept reference and to the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable has been posted back to
    // the main thread, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the activity tells the eight sources apart by
        // p0.getId().
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and get no kept reference, since
    // unbind() only has to null their fields.
    target.rvDianpu = Utils.findRequiredViewAsType(source, R.id.rv_dianpu, "field 'rvDianpu'", RecyclerView.class);
    target.tvDpmc = Utils.findRequiredViewAsType(source, R.id.tv_dpmc, "field 'tvDpmc'", TextView.class);
    target.etDianpu = Utils.findRequiredViewAsType(source, R.id.et_dianpu, "field 'etDianpu'", EditText.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.etDianhua = Utils.findRequiredViewAsType(source, R.id.et_dianhua, "field 'etDianhua'", EditText.class);
    target.tvSshy = Utils.findRequiredViewAsType(source, R.id.tv_sshy, "field 'tvSshy'", TextView.class);
    target.etHangye = Utils.findRequiredViewAsType(source, R.id.et_hangye, "field 'etHangye'", EditText.class);
    target.rvYyzz = Utils.findRequiredViewAsType(source, R.id.rv_yyzz, "field 'rvYyzz'", RecyclerView.class);
    // Although prefixed et, these two are bound as TextView, so the activity can't use
    // EditText-only members on them without a cast.
    target.etStoreAddress = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'etStoreAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    // The container row itself is the click target, so a tap anywhere inside it reaches
    // onViewClicked with the RelativeLayout as the view.
    view = Utils.findRequiredView(source, R.id.rl_dpdz, "field 'rlDpdz' and method 'onViewClicked'");
    target.rlDpdz = Utils.castView(view, R.id.rl_dpdz, "field 'rlDpdz'", RelativeLayout.class);
    rlDpdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tvXm'", TextView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
    target.etDh = Utils.findRequiredViewAsType(source, R.id.et_dh, "field 'etDh'", EditText.class);
    target.tvSfz = Utils.findRequiredViewAsType(source, R.id.tv_sfz, "field 'tvSfz'", TextView.class);
    target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", EditText.class);
    target.rvSfz = Utils.findRequiredViewAsType(source, R.id.rv_sfz, "field 'rvSfz'", RecyclerView.class);
    target.tvKhm = Utils.findRequiredViewAsType(source, R.id.tv_khm, "field 'tvKhm'", TextView.class);
    target.etKhm = Utils.findRequiredViewAsType(source, R.id.et_khm, "field 'etKhm'", EditText.class);
    target.tvKh = Utils.findRequiredViewAsType(source, R.id.tv_kh, "field 'tvKh'", TextView.class);
    target.etKh = Utils.findRequiredViewAsType(source, R.id.et_kh, "field 'etKh'", EditText.class);
    // A plain TextView made clickable; any checked look it has must be managed by the activity's
    // handler, since the view type has no checked state.
    view = Utils.findRequiredView(source, R.id.shangjiaruzhu_check, "field 'shangjiaruzhu_check' and method 'onViewClicked'");
    target.shangjiaruzhu_check = Utils.castView(view, R.id.shangjiaruzhu_check, "field 'shangjiaruzhu_check'", TextView.class);
    shangjiaruzhuCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_queren, "field 'btnQueren' and method 'onViewClicked'");
    target.btnQueren = Utils.castView(view, R.id.btn_queren, "field 'btnQueren'", Button.class);
    btnQuerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangjiaruzhu_agree1, "field 'shangjiaruzhu_agree1' and method 'onViewClicked'");
    target.shangjiaruzhu_agree1 = Utils.castView(view, R.id.shangjiaruzhu_agree1, "field 'shangjiaruzhu_agree1'", TextView.class);
    shangjiaruzhuAgree1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangjiaruzhu_agree2, "field 'shangjiaruzhu_agree2' and method 'onViewClicked'");
    target.shangjiaruzhu_agree2 = Utils.castView(view, R.id.shangjiaruzhu_agree2, "field 'shangjiaruzhu_agree2'", TextView.class);
    shangjiaruzhuAgree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A ToggleButton flips its own checked state before its click listener runs, so onViewClicked
    // already sees the new isChecked() value.
    view = Utils.findRequiredView(source, R.id.tb_shangjia_peisong, "field 'tb_shangjia_peisong' and method 'onViewClicked'");
    target.tb_shangjia_peisong = Utils.castView(view, R.id.tb_shangjia_peisong, "field 'tb_shangjia_peisong'", ToggleButton.class);
    tbShangjiaPeisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_zichi_ziti, "field 'tb_zichi_ziti' and method 'onViewClicked'");
    target.tb_zichi_ziti = Utils.castView(view, R.id.tb_zichi_ziti, "field 'tb_zichi_ziti'", ToggleButton.class);
    tbZichiZitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means any subclass override must call this to keep the state check and the clearing
   * below.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShangJiaRuZhuActivity target = this.target;
    // A second call finds target null and throws, so the owning code must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set first so the cleared state is recorded before the fields and listeners are released.
    this.target = null;

    target.ivBack = null;
    target.rvDianpu = null;
    target.tvDpmc = null;
    target.etDianpu = null;
    target.tvLxdh = null;
    target.etDianhua = null;
    target.tvSshy = null;
    target.etHangye = null;
    target.rvYyzz = null;
    target.etStoreAddress = null;
    target.etAddress = null;
    target.rlDpdz = null;
    target.tvXm = null;
    target.etXm = null;
    target.tvDh = null;
    target.etDh = null;
    target.tvSfz = null;
    target.etSfz = null;
    target.rvSfz = null;
    target.tvKhm = null;
    target.etKhm = null;
    target.tvKh = null;
    target.etKh = null;
    target.shangjiaruzhu_check = null;
    target.btnQueren = null;
    target.shangjiaruzhu_agree1 = null;
    target.shangjiaruzhu_agree2 = null;
    target.tb_shangjia_peisong = null;
    target.tb_zichi_ziti = null;

    // Removing each listener drops its captured reference to the activity, so a view that outlives
    // the activity does not keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlDpdzView.setOnClickListener(null);
    rlDpdzView = null;
    shangjiaruzhuCheckView.setOnClickListener(null);
    shangjiaruzhuCheckView = null;
    btnQuerenView.setOnClickListener(null);
    btnQuerenView = null;
    shangjiaruzhuAgree1View.setOnClickListener(null);
    shangjiaruzhuAgree1View = null;
    shangjiaruzhuAgree2View.setOnClickListener(null);
    shangjiaruzhuAgree2View = null;
    tbShangjiaPeisongView.setOnClickListener(null);
    tbShangjiaPeisongView = null;
    tbZichiZitiView.setOnClickListener(null);
    tbZichiZitiView = null;
  }
}
