/*
 * Binds the TuanMiaoGoodsDetailActivity's views for ButterKnife. Each view is looked up by id
 * under a root view and stored into the activity's fields. Three of them, the back arrow, the
 * settle text and the cart icon, get debounced click listeners that call back into the activity's
 * onViewClicked methods. The constructor must run on the UI thread once the layout is inflated,
 * and unbind undoes everything exactly once.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.weltedor.multiplemerchantsmall.R;

public class TuanMiaoGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private TuanMiaoGoodsDetailActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach the listeners after the
   * activity's own fields are cleared.
   */
  private View ivFanhuiView;

  private View tvQujiesuanView;

  private View goodsDetailShopCartView;

  @UiThread
  public TuanMiaoGoodsDetailActivity_ViewBinding(TuanMiaoGoodsDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuanMiaoGoodsDetailActivity_ViewBinding(final TuanMiaoGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onViewClicked'");
    target.ivFanhui = Utils.castView(view, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
    ivFanhuiView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow and the settle text both go to the view-taking onViewClicked overload,
        // which can tell them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    target.tlBaseTab = Utils.findRequiredViewAsType(source, R.id.tl_base_tab, "field 'tlBaseTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qujiesuan, "field 'tvQujiesuan' and method 'onViewClicked'");
    target.tvQujiesuan = Utils.castView(view, R.id.tv_qujiesuan, "field 'tvQujiesuan'", TextView.class);
    tvQujiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", TintRelativeLayout.class);
    target.vpBasePager = Utils.findRequiredViewAsType(source, R.id.vp_base_pager, "field 'vpBasePager'", ViewPager.class);
    target.tvManjianXinxi = Utils.findRequiredViewAsType(source, R.id.tv_manjian_xinxi, "field 'tvManjianXinxi'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvAllExpress = Utils.findRequiredViewAsType(source, R.id.tv_all_express, "field 'tvAllExpress'", TextView.class);
    target.goodsDetailBottomLl = Utils.findRequiredViewAsType(source, R.id.goods_detail_bottom_ll, "field 'goodsDetailBottomLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_detail_shop_cart, "field 'goodsDetailShopCart' and method 'onViewClicked'");
    target.goodsDetailShopCart = Utils.castView(view, R.id.goods_detail_shop_cart, "field 'goodsDetailShopCart'", ImageView.class);
    goodsDetailShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The cart icon uses a separate no-argument onViewClicked, so it never receives the
        // clicked view.
        target.onViewClicked();
      }
    });
    // Bound as a plain View, with no cast, because the field only needs View behaviour.
    target.pwBgView = Utils.findRequiredView(source, R.id.pw_bg_view, "field 'pwBgView'");
    target.goodsDetailShopCartNumber = Utils.findRequiredViewAsType(source, R.id.goods_detail_shop_cart_number, "field 'goodsDetailShopCartNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanMiaoGoodsDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its references to views from the layout being torn down.
    target.ivFanhui = null;
    target.tlBaseTab = null;
    target.tvQujiesuan = null;
    target.rlTitle = null;
    target.vpBasePager = null;
    target.tvManjianXinxi = null;
    target.tvAllPrice = null;
    target.tvAllExpress = null;
    target.goodsDetailBottomLl = null;
    target.goodsDetailShopCart = null;
    target.pwBgView = null;
    target.goodsDetailShopCartNumber = null;

    // Listeners are removed before the view references are dropped, so the anonymous listeners no
    // longer hold the activity.
    ivFanhuiView.setOnClickListener(null);
    ivFanhuiView = null;
    tvQujiesuanView.setOnClickListener(null);
    tvQujiesuanView = null;
    goodsDetailShopCartView.setOnClickListener(null);
    goodsDetailShopCartView = null;
  }
}
