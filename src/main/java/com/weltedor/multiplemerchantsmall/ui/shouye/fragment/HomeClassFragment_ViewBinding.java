/*
 * Binds the views of a HomeClassFragment's layout onto that fragment's fields, wires click
 * forwarding, and undoes both on unbind. The constructor finds each view by resource id inside
 * `source` and casts it to the field's declared type. A missing id or a wrong type fails during
 * construction, and the quoted field text appears in the error. Eight of the views also get a
 * debouncing click listener that calls `target.onViewClicked`, and those eight are kept in this
 * object's own fields. `unbind` may run once: it drops the target, nulls every bound field on the
 * fragment, then detaches the eight listeners.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.adev.view.NoticeView;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.MyPageIndicator;
import com.weltedor.multiplemerchantsmall.ui.shouye.view.PageGridView;
import com.youth.banner.Banner;

public class HomeClassFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. It is non-null from construction until the first
   * `unbind`, and its null state is what makes a second `unbind` throw.
   */
  private HomeClassFragment target;

  /**
   * Views that carry a click listener. They are held here as well as on the fragment because
   * `unbind` nulls the fragment's fields first, which leaves these as the only handles for
   * detaching the listeners.
   */
  private View llMianFei1View;
  private View ivMiaoshaView;
  private View ivTuangouView;
  private View llMianfei2View;
  private View llMianfei3View;
  private View llMianfei4View;
  private View tvZhuanqu5View;
  private View tvZhuanqu6View;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every lookup is by id
   * within `source`, so `source` must be the fragment's inflated root.
   */
  @UiThread
  public HomeClassFragment_ViewBinding(final HomeClassFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent or the view is not of the given class,
    // so a layout lacking any of these ids fails here rather than later with a null field.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.pagingGridView = Utils.findRequiredViewAsType(source, R.id.paging_gridView, "field 'pagingGridView'", PageGridView.class);
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", NoticeView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageindicator, "field 'pageIndicator'", MyPageIndicator.class);
    target.rvMiaoSha = Utils.findRequiredViewAsType(source, R.id.rv_miaosha, "field 'rvMiaoSha'", RecyclerView.class);
    target.rvTuanGou = Utils.findRequiredViewAsType(source, R.id.rv_tuangou, "field 'rvTuanGou'", RecyclerView.class);
    target.tlBaseTab = Utils.findRequiredViewAsType(source, R.id.tl_base_tab, "field 'tlBaseTab'", TabLayout.class);
    target.vpBasePager = Utils.findRequiredViewAsType(source, R.id.vp_base_pager, "field 'vpBasePager'", ViewPager.class);
    // Reused for each clickable entry: the view is found once as a plain `View`, cast for the
    // fragment's field, stored for `unbind`, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_mianfei1, "field 'llMianFei1' and method 'onViewClicked'");
    target.llMianFei1 = Utils.castView(view, R.id.ll_mianfei1, "field 'llMianFei1'", RelativeLayout.class);
    llMianFei1View = view;
    // All eight listeners call the same `onViewClicked`, so the fragment must tell them apart by
    // the id of `p0`. The debouncing base class suppresses a second click arriving right after the
    // first, so a double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_miaosha, "field 'ivMiaosha' and method 'onViewClicked'");
    target.ivMiaosha = Utils.castView(view, R.id.iv_miaosha, "field 'ivMiaosha'", ImageView.class);
    ivMiaoshaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tuangou, "field 'ivTuangou' and method 'onViewClicked'");
    target.ivTuangou = Utils.castView(view, R.id.iv_tuangou, "field 'ivTuangou'", ImageView.class);
    ivTuangouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mianfei2, "field 'llMianfei2' and method 'onViewClicked'");
    target.llMianfei2 = Utils.castView(view, R.id.ll_mianfei2, "field 'llMianfei2'", RelativeLayout.class);
    llMianfei2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mianfei3, "field 'llMianfei3' and method 'onViewClicked'");
    target.llMianfei3 = Utils.castView(view, R.id.ll_mianfei3, "field 'llMianfei3'", RelativeLayout.class);
    llMianfei3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mianfei4, "field 'llMianfei4' and method 'onViewClicked'");
    target.llMianfei4 = Utils.castView(view, R.id.ll_mianfei4, "field 'llMianfei4'", RelativeLayout.class);
    llMianfei4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `llMianfei5` and `llMianfei6` are bound without a listener, unlike entries 1 to 4, so taps
    // on them never reach `onViewClicked` through this class.
    target.llMianfei5 = Utils.findRequiredViewAsType(source, R.id.ll_mianfei5, "field 'llMianfei5'", RelativeLayout.class);
    target.llMianfei6 = Utils.findRequiredViewAsType(source, R.id.ll_mianfei6, "field 'llMianfei6'", RelativeLayout.class);
    // Text entries 1 to 4 and every `ivZhuanqutupian` image are bound without listeners. Only
    // `tvZhuanqu5` and `tvZhuanqu6` get one.
    target.tvZhuanqu1 = Utils.findRequiredViewAsType(source, R.id.tv_zhuanqu1, "field 'tvZhuanqu1'", TextView.class);
    target.ivZhuanqutupian1 = Utils.findRequiredViewAsType(source, R.id.iv_zhuanqutupian1, "field 'ivZhuanqutupian1'", ImageView.class);
    target.tvZhuanqu2 = Utils.findRequiredViewAsType(source, R.id.tv_zhuanqu2, "field 'tvZhuanqu2'", TextView.class);
    target.ivZhuanqutupian2 = Utils.findRequiredViewAsType(source, R.id.iv_zhuanqutupian2, "field 'ivZhuanqutupian2'", ImageView.class);
    target.tvZhuanqu3 = Utils.findRequiredViewAsType(source, R.id.tv_zhuanqu3, "field 'tvZhuanqu3'", TextView.class);
    target.ivZhuanqutupian3 = Utils.findRequiredViewAsType(source, R.id.iv_zhuanqutupian3, "field 'ivZhuanqutupian3'", ImageView.class);
    target.tvZhuanqu4 = Utils.findRequiredViewAsType(source, R.id.tv_zhuanqu4, "field 'tvZhuanqu4'", TextView.class);
    target.ivZhuanqutupian4 = Utils.findRequiredViewAsType(source, R.id.iv_zhuanqutupian4, "field 'ivZhuanqutupian4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuanqu5, "field 'tvZhuanqu5' and method 'onViewClicked'");
    target.tvZhuanqu5 = Utils.castView(view, R.id.tv_zhuanqu5, "field 'tvZhuanqu5'", TextView.class);
    tvZhuanqu5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZhuanqutupian5 = Utils.findRequiredViewAsType(source, R.id.iv_zhuanqutupian5, "field 'ivZhuanqutupian5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuanqu6, "field 'tvZhuanqu6' and method 'onViewClicked'");
    target.tvZhuanqu6 = Utils.castView(view, R.id.tv_zhuanqu6, "field 'tvZhuanqu6'", TextView.class);
    tvZhuanqu6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZhuanqutupian6 = Utils.findRequiredViewAsType(source, R.id.iv_zhuanqutupian6, "field 'ivZhuanqutupian6'", ImageView.class);
    target.ll_tuangou = Utils.findRequiredViewAsType(source, R.id.ll_tuangou, "field 'll_tuangou'", LinearLayout.class);
    target.ll_miaosha = Utils.findRequiredViewAsType(source, R.id.ll_miaosha, "field 'll_miaosha'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, or the fragment's fields and the listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeClassFragment target = this.target;
    // A second call throws instead of passing silently, because the first call already cleared
    // `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the old view hierarchy be collected while the
    // fragment object itself lives on.
    target.mBanner = null;
    target.pagingGridView = null;
    target.noticeView = null;
    target.appBar = null;
    target.swipeRefreshLayout = null;
    target.pageIndicator = null;
    target.rvMiaoSha = null;
    target.rvTuanGou = null;
    target.tlBaseTab = null;
    target.vpBasePager = null;
    target.llMianFei1 = null;
    target.ivMiaosha = null;
    target.ivTuangou = null;
    target.llMianfei2 = null;
    target.llMianfei3 = null;
    target.llMianfei4 = null;
    target.llMianfei5 = null;
    target.llMianfei6 = null;
    target.tvZhuanqu1 = null;
    target.ivZhuanqutupian1 = null;
    target.tvZhuanqu2 = null;
    target.ivZhuanqutupian2 = null;
    target.tvZhuanqu3 = null;
    target.ivZhuanqutupian3 = null;
    target.tvZhuanqu4 = null;
    target.ivZhuanqutupian4 = null;
    target.tvZhuanqu5 = null;
    target.ivZhuanqutupian5 = null;
    target.tvZhuanqu6 = null;
    target.ivZhuanqutupian6 = null;
    target.ll_tuangou = null;
    target.ll_miaosha = null;

    // Each anonymous listener captured `target`, so removing them breaks the path from the views
    // back to the fragment. This must follow the field nulling, which no longer needs these stored
    // views.
    llMianFei1View.setOnClickListener(null);
    llMianFei1View = null;
    ivMiaoshaView.setOnClickListener(null);
    ivMiaoshaView = null;
    ivTuangouView.setOnClickListener(null);
    ivTuangouView = null;
    llMianfei2View.setOnClickListener(null);
    llMianfei2View = null;
    llMianfei3View.setOnClickListener(null);
    llMianfei3View = null;
    llMianfei4View.setOnClickListener(null);
    llMianfei4View = null;
    tvZhuanqu5View.setOnClickListener(null);
    tvZhuanqu5View = null;
    tvZhuanqu6View.setOnClickListener(null);
    tvZhuanqu6View = null;
  }
}
