/*
 * Connects the views of the shop detail layout to the fields of a ShopDetailActivity and routes
 * taps on five of them to its onViewClicked. The constructor looks up each view by id under a
 * source view and stores it in the target, failing at once if a view is missing or has the wrong
 * type. unbind later clears the same fields and listeners. The constructor must run first, and
 * unbind may run only once, because a second call finds no target and throws.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.adev.view.NoticeView;
import com.weltedor.multiplemerchantsmall.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; setting it to null there marks the binding as
   * released.
   */
  private ShopDetailActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View ivFanhuiView;
  private View ivShoucangView;
  private View tvLingyouhuiquanView;
  private View tvQujiesuanView;
  private View goodsDetailShopCartView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", NoticeView.class);
    target.tlBaseTab = Utils.findRequiredViewAsType(source, R.id.tl_base_tab, "field 'tlBaseTab'", TabLayout.class);
    target.vpBasePager = Utils.findRequiredViewAsType(source, R.id.vp_base_pager, "field 'vpBasePager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onViewClicked'");
    target.ivFanhui = Utils.castView(view, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
    ivFanhuiView = view;
    // A DebouncingOnClickListener blocks further clicks, on this or any other debounced view,
    // until the main thread runs its posted re-enable. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler, which must tell the taps apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    target.tvTitleSousuo = Utils.findRequiredViewAsType(source, R.id.tv_title_sousuo, "field 'tvTitleSousuo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang' and method 'onViewClicked'");
    target.ivShoucang = Utils.castView(view, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    ivShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    target.tvPeisongfei = Utils.findRequiredViewAsType(source, R.id.tv_peisongfei, "field 'tvPeisongfei'", TextView.class);
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    target.tvPeisongFangshi = Utils.findRequiredViewAsType(source, R.id.tv_peisong_fangshi, "field 'tvPeisongFangshi'", TextView.class);
    target.tvYingyeShijian = Utils.findRequiredViewAsType(source, R.id.tv_yingye_shijian, "field 'tvYingyeShijian'", TextView.class);
    // Bound as an ImageView; castView throws if the view with this id in the layout is of another
    // class.
    target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.tv_gonggao, "field 'tvGonggao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_lingyouhuiquan, "field 'tvLingyouhuiquan' and method 'onViewClicked'");
    target.tvLingyouhuiquan = Utils.castView(view, R.id.tv_lingyouhuiquan, "field 'tvLingyouhuiquan'", TextView.class);
    tvLingyouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreZiti = Utils.findRequiredViewAsType(source, R.id.tv_store_ziti, "field 'tvStoreZiti'", TextView.class);
    target.ivStorePic = Utils.findRequiredViewAsType(source, R.id.iv_store_pic, "field 'ivStorePic'", ImageView.class);
    target.rvYhqList = Utils.findRequiredViewAsType(source, R.id.rv_yhq_list, "field 'rvYhqList'", RecyclerView.class);
    target.tvManjianXinxi = Utils.findRequiredViewAsType(source, R.id.tv_manjian_xinxi, "field 'tvManjianXinxi'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvAllExpress = Utils.findRequiredViewAsType(source, R.id.tv_all_express, "field 'tvAllExpress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qujiesuan, "field 'tvQujiesuan' and method 'onViewClicked'");
    target.tvQujiesuan = Utils.castView(view, R.id.tv_qujiesuan, "field 'tvQujiesuan'", TextView.class);
    tvQujiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.tvGuanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_num, "field 'tvGuanzhuNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_detail_shop_cart, "field 'goodsDetailShopCart' and method 'onViewClicked'");
    target.goodsDetailShopCart = Utils.castView(view, R.id.goods_detail_shop_cart, "field 'goodsDetailShopCart'", ImageView.class);
    goodsDetailShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsDetailShopCartNumber = Utils.findRequiredViewAsType(source, R.id.goods_detail_shop_cart_number, "field 'goodsDetailShopCartNumber'", TextView.class);
    target.goodsDetailBottomLl = Utils.findRequiredViewAsType(source, R.id.goods_detail_bottom_ll, "field 'goodsDetailBottomLl'", RelativeLayout.class);
    // Looked up with no type check, so any view class with this id is accepted.
    target.pwBgView = Utils.findRequiredView(source, R.id.pw_bg_view, "field 'pwBgView'");
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
  }

  /**
   * Per CallSuper, a subclass that overrides this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping its views alive after unbind.
    target.noticeView = null;
    target.tlBaseTab = null;
    target.vpBasePager = null;
    target.ivFanhui = null;
    target.tvTitleSousuo = null;
    target.ivShoucang = null;
    target.llStar = null;
    target.tvPeisongfei = null;
    target.tvHangye = null;
    target.tvPeisongFangshi = null;
    target.tvYingyeShijian = null;
    target.tvGonggao = null;
    target.tvLingyouhuiquan = null;
    target.tvStoreName = null;
    target.tvStoreZiti = null;
    target.ivStorePic = null;
    target.rvYhqList = null;
    target.tvManjianXinxi = null;
    target.tvAllPrice = null;
    target.tvAllExpress = null;
    target.tvQujiesuan = null;
    target.tvGuanzhu = null;
    target.tvGuanzhuNum = null;
    target.goodsDetailShopCart = null;
    target.goodsDetailShopCartNumber = null;
    target.goodsDetailBottomLl = null;
    target.pwBgView = null;
    target.app_bar = null;

    // Removing the listeners drops the activity reference held by the anonymous click listeners,
    // which capture the target.
    ivFanhuiView.setOnClickListener(null);
    ivFanhuiView = null;
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
    tvLingyouhuiquanView.setOnClickListener(null);
    tvLingyouhuiquanView = null;
    tvQujiesuanView.setOnClickListener(null);
    tvQujiesuanView = null;
    goodsDetailShopCartView.setOnClickListener(null);
    goodsDetailShopCartView = null;
  }
}
