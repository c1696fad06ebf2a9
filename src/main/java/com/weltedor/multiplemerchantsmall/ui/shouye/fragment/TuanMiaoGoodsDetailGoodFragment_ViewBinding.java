/*
 * Connects a group-buy goods fragment's view fields to the views under a given root by id, and
 * routes taps on seven of them to the fragment's onViewClicked. The constructor does every lookup
 * at once and fails fast if an id is missing or has the wrong view type. unbind clears every field
 * and detaches those listeners. The object holds the fragment only between these two calls, and
 * unbind may run only once.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;
import com.youth.banner.Banner;

public class TuanMiaoGoodsDetailGoodFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null here is how a second unbind
   * is detected.
   */
  private TuanMiaoGoodsDetailGoodFragment target;

  /**
   * Each clickable view is kept here as well as in the fragment, because unbind nulls the fragment
   * fields first and still needs these views to remove their listeners.
   */
  private View ivCloseGuanggaoView;

  private View ivJianView;

  private View ivJiaView;

  private View tvLianxishangjiaView;

  private View btInShopView;

  private View tvPingjiaSeemroeView;

  private View ivGoodsShoucangView;

  /**
   * Meant for the main thread; target is final so the click listeners below can capture it, which
   * ties the fragment to these views until unbind.
   */
  @UiThread
  public TuanMiaoGoodsDetailGoodFragment_ViewBinding(final TuanMiaoGoodsDetailGoodFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and casts it, throwing
    // IllegalStateException with the quoted field text if the view is absent or is not a Banner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // Clickable views are found and cast in two steps so the untyped View can be stored and given
    // a listener; the description names both the field and onViewClicked for the error message.
    view = Utils.findRequiredView(source, R.id.iv_close_guanggao, "field 'ivCloseGuanggao' and method 'onViewClicked'");
    target.ivCloseGuanggao = Utils.castView(view, R.id.iv_close_guanggao, "field 'ivCloseGuanggao'", ImageView.class);
    ivCloseGuanggaoView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has handled the
    // previous accepted tap, so a quick double tap calls onViewClicked once; the tapped view is
    // passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlGuangao = Utils.findRequiredViewAsType(source, R.id.rl_guangao, "field 'rlGuangao'", RelativeLayout.class);
    target.rvYouHuiQuan = Utils.findRequiredViewAsType(source, R.id.rv_youhuiquan, "field 'rvYouHuiQuan'", RecyclerView.class);
    target.rvPingjia = Utils.findRequiredViewAsType(source, R.id.rv_pingjia, "field 'rvPingjia'", RecyclerView.class);
    target.tvGoodsprice = Utils.findRequiredViewAsType(source, R.id.tv_goodsprice, "field 'tvGoodsprice'", TextView.class);
    target.tvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
    target.tvGoodsshuoming = Utils.findRequiredViewAsType(source, R.id.tv_goodsshuoming, "field 'tvGoodsshuoming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jian, "field 'ivJian' and method 'onViewClicked'");
    target.ivJian = Utils.castView(view, R.id.iv_jian, "field 'ivJian'", ImageView.class);
    ivJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btnNumber = Utils.findRequiredViewAsType(source, R.id.btn_number, "field 'btnNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onViewClicked'");
    target.ivJia = Utils.castView(view, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    ivJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPeisongAddress = Utils.findRequiredViewAsType(source, R.id.tv_peisong_address, "field 'tvPeisongAddress'", TextView.class);
    target.tvPeisongFei = Utils.findRequiredViewAsType(source, R.id.tv_peisong_fei, "field 'tvPeisongFei'", TextView.class);
    target.tvGoodsXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_goods_xiaoliang, "field 'tvGoodsXiaoliang'", TextView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.llStars = Utils.findRequiredViewAsType(source, R.id.ll_stars, "field 'llStars'", LinearLayout.class);
    target.tvPeisongFangshi = Utils.findRequiredViewAsType(source, R.id.tv_peisong_fangshi, "field 'tvPeisongFangshi'", TextView.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lianxishangjia, "field 'tvLianxishangjia' and method 'onViewClicked'");
    target.tvLianxishangjia = Utils.castView(view, R.id.tv_lianxishangjia, "field 'tvLianxishangjia'", TextView.class);
    tvLianxishangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvGuanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_num, "field 'tvGuanzhuNum'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvChengjiaoNum = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao_num, "field 'tvChengjiaoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_in_shop, "field 'btInShop' and method 'onViewClicked'");
    target.btInShop = Utils.castView(view, R.id.bt_in_shop, "field 'btInShop'", Button.class);
    btInShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivGuanggao = Utils.findRequiredViewAsType(source, R.id.iv_guanggao, "field 'ivGuanggao'", ImageView.class);
    target.tvPingjiaNum = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num, "field 'tvPingjiaNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pingjia_seemroe, "field 'tvPingjiaSeemroe' and method 'onViewClicked'");
    target.tvPingjiaSeemroe = Utils.castView(view, R.id.tv_pingjia_seemroe, "field 'tvPingjiaSeemroe'", TextView.class);
    tvPingjiaSeemroeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These fields get no listener, but their ids must still exist in the layout or construction
    // fails.
    target.teamSecondPrice = Utils.findRequiredViewAsType(source, R.id.team_second_price, "field 'teamSecondPrice'", TextView.class);
    target.tvYiqiangouNum = Utils.findRequiredViewAsType(source, R.id.tv_yiqiangou_num, "field 'tvYiqiangouNum'", TextView.class);
    target.teamSecondDownTime = Utils.findRequiredViewAsType(source, R.id.team_second_down_time, "field 'teamSecondDownTime'", TextView.class);
    target.teamSecondLl = Utils.findRequiredViewAsType(source, R.id.team_second_ll, "field 'teamSecondLl'", LinearLayout.class);
    // The five star images are bound one by one as separate fields rather than as a list, so each
    // one must exist in the layout.
    target.shopStar1 = Utils.findRequiredViewAsType(source, R.id.shop_star1, "field 'shopStar1'", ImageView.class);
    target.shopStar2 = Utils.findRequiredViewAsType(source, R.id.shop_star2, "field 'shopStar2'", ImageView.class);
    target.shopStar3 = Utils.findRequiredViewAsType(source, R.id.shop_star3, "field 'shopStar3'", ImageView.class);
    target.shopStar4 = Utils.findRequiredViewAsType(source, R.id.shop_star4, "field 'shopStar4'", ImageView.class);
    target.shopStar5 = Utils.findRequiredViewAsType(source, R.id.shop_star5, "field 'shopStar5'", ImageView.class);
    // showView is bound as a plain View with no cast, so any view type with this id is accepted.
    target.showView = Utils.findRequiredView(source, R.id.showView, "field 'showView'");
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.rlXiaoliang = Utils.findRequiredViewAsType(source, R.id.rl_xiaoliang, "field 'rlXiaoliang'", RelativeLayout.class);
    target.iv_goods_fenxiang = Utils.findRequiredViewAsType(source, R.id.iv_goods_fenxiang, "field 'iv_goods_fenxiang'", ImageView.class);
    // The last of the seven clickable views; all of them share the same onViewClicked entry point.
    view = Utils.findRequiredView(source, R.id.iv_goods_shoucang, "field 'iv_goods_shoucang' and method 'onViewClicked'");
    target.iv_goods_shoucang = Utils.castView(view, R.id.iv_goods_shoucang, "field 'iv_goods_shoucang'", ImageView.class);
    ivGoodsShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanMiaoGoodsDetailGoodFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the fragment while the rest of
    // the work runs.
    this.target = null;

    // Nulls every bound field, so the fragment must not touch these views after unbind or it will
    // get a NullPointerException.
    target.mBanner = null;
    target.ivCloseGuanggao = null;
    target.rlGuangao = null;
    target.rvYouHuiQuan = null;
    target.rvPingjia = null;
    target.tvGoodsprice = null;
    target.tvGoodsname = null;
    target.tvGoodsshuoming = null;
    target.ivJian = null;
    target.btnNumber = null;
    target.ivJia = null;
    target.tvPeisongAddress = null;
    target.tvPeisongFei = null;
    target.tvGoodsXiaoliang = null;
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.llStars = null;
    target.tvPeisongFangshi = null;
    target.tvJuli = null;
    target.tvLianxishangjia = null;
    target.tvGuanzhuNum = null;
    target.tvGoodsNum = null;
    target.tvChengjiaoNum = null;
    target.btInShop = null;
    target.ivGuanggao = null;
    target.tvPingjiaNum = null;
    target.tvPingjiaSeemroe = null;
    target.teamSecondPrice = null;
    target.tvYiqiangouNum = null;
    target.teamSecondDownTime = null;
    target.teamSecondLl = null;
    target.shopStar1 = null;
    target.shopStar2 = null;
    target.shopStar3 = null;
    target.shopStar4 = null;
    target.shopStar5 = null;
    target.showView = null;
    target.nestedScrollview = null;
    target.rlXiaoliang = null;
    target.iv_goods_fenxiang = null;
    target.iv_goods_shoucang = null;

    // Removing each listener drops the anonymous listener that holds the fragment through target,
    // so the views no longer keep the fragment alive.
    ivCloseGuanggaoView.setOnClickListener(null);
    ivCloseGuanggaoView = null;
    ivJianView.setOnClickListener(null);
    ivJianView = null;
    ivJiaView.setOnClickListener(null);
    ivJiaView = null;
    tvLianxishangjiaView.setOnClickListener(null);
    tvLianxishangjiaView = null;
    btInShopView.setOnClickListener(null);
    btInShopView = null;
    tvPingjiaSeemroeView.setOnClickListener(null);
    tvPingjiaSeemroeView = null;
    ivGoodsShoucangView.setOnClickListener(null);
    ivGoodsShoucangView = null;
  }
}
