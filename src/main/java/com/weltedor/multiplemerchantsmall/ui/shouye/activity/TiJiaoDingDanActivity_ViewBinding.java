/*
 * Connects the views of TiJiaoDingDanActivity to its fields, routes clicks on thirteen of them to
 * its single onViewClicked method, and undoes all of this in unbind. The constructor looks up each
 * view by id under the source view, checks its type and stores it on the target. Every clickable
 * view is also kept in this object's own fields and given a debouncing click listener. unbind
 * clears the target's thirty-four view fields and the thirteen listeners. It may be called only
 * once per binding.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class TiJiaoDingDanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is null after unbind, and that null is how a repeated unbind
   * is detected.
   */
  private TiJiaoDingDanActivity target;

  /**
   * Each of these thirteen fields keeps a clickable view only so that unbind can remove its
   * listener. Each is set in the constructor and nulled in unbind.
   */
  private View ivFanhuiView;
  private View cbZfbView;
  private View cbWxView;
  private View cbZhyeView;
  private View llShouhuodizhiView;
  private View commitOrderShopNameView;
  private View commitOrderAlipayLlView;
  private View commitOrderWxLlView;
  private View commitOrderYueLlView;
  private View commitOrderPayNowView;
  private View commitOrderSendTypeLlView;
  private View sendTimesLlView;
  private View xuanzeyouhuiquanllView;

  /**
   * Searches the activity's whole window decor view for every id. It must run after the activity's
   * content view is set, or the required lookups below throw.
   */
  @UiThread
  public TiJiaoDingDanActivity_ViewBinding(TiJiaoDingDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. All lookups are required, so any id missing from it
   * stops the binding with an exception.
   */
  @UiThread
  public TiJiaoDingDanActivity_ViewBinding(final TiJiaoDingDanActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: it is looked up, cast, stored in both
    // places and given its listener before moving to the next id.
    View view;
    // findRequiredView throws if the id is absent. The text names the field and method so the
    // error message points at what failed to bind.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onViewClicked'");
    // castView throws with the same kind of message if the found view is not an ImageView, so a
    // layout type change fails here rather than later.
    target.ivFanhui = Utils.castView(view, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
    ivFanhuiView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onViewClicked once. Every listener calls the same method, which must tell
    // the views apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For a CheckBox, Android toggles the checked state before the click listener runs, so
    // onViewClicked already sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'onViewClicked'");
    target.cbZfb = Utils.castView(view, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    cbZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onViewClicked'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    cbWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_zhye, "field 'cbZhye' and method 'onViewClicked'");
    target.cbZhye = Utils.castView(view, R.id.cb_zhye, "field 'cbZhye'", CheckBox.class);
    cbZhyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
    // step. They are not kept in this object because unbind has no listener to remove from them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvShouhuoAddress = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_address, "field 'tvShouhuoAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouhuodizhi, "field 'llShouhuodizhi' and method 'onViewClicked'");
    target.llShouhuodizhi = Utils.castView(view, R.id.ll_shouhuodizhi, "field 'llShouhuodizhi'", LinearLayout.class);
    llShouhuodizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only bound as a field; no selection listener is attached here.
    target.spXiala = Utils.findRequiredViewAsType(source, R.id.sp_xiala, "field 'spXiala'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.commit_order_shop_name, "field 'commitOrderShopName' and method 'onViewClicked'");
    target.commitOrderShopName = Utils.castView(view, R.id.commit_order_shop_name, "field 'commitOrderShopName'", TextView.class);
    commitOrderShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only fields: found, type-checked and stored on the target, with no
    // listener.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.commitOrderPrices = Utils.findRequiredViewAsType(source, R.id.commit_order_prices, "field 'commitOrderPrices'", TextView.class);
    target.commitOrderExprices = Utils.findRequiredViewAsType(source, R.id.commit_order_exprices, "field 'commitOrderExprices'", TextView.class);
    target.commitOrderJianmian = Utils.findRequiredViewAsType(source, R.id.commit_order_jianmian, "field 'commitOrderJianmian'", TextView.class);
    target.commitOrderYouhuiPrice = Utils.findRequiredViewAsType(source, R.id.commit_order_youhui_price, "field 'commitOrderYouhuiPrice'", TextView.class);
    target.commitOrderYouhuiPriceCanUse = Utils.findRequiredViewAsType(source, R.id.commit_order_youhui_price_can_use, "field 'commitOrderYouhuiPriceCanUse'", TextView.class);
    target.usePerferTv = Utils.findRequiredViewAsType(source, R.id.use_perfer_tv, "field 'usePerferTv'", TextView.class);
    target.commitOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.commit_order_goods_num, "field 'commitOrderGoodsNum'", TextView.class);
    target.commitOrderGoodsAllprice = Utils.findRequiredViewAsType(source, R.id.commit_order_goods_allprice, "field 'commitOrderGoodsAllprice'", TextView.class);
    target.commitOrderGoodsExpress = Utils.findRequiredViewAsType(source, R.id.commit_order_goods_express, "field 'commitOrderGoodsExpress'", TextView.class);
    // These three RelativeLayout rows are clickable in addition to the three checkboxes above, so
    // onViewClicked receives six distinct ids from these controls.
    view = Utils.findRequiredView(source, R.id.commit_order_alipay_ll, "field 'commitOrderAlipayLl' and method 'onViewClicked'");
    target.commitOrderAlipayLl = Utils.castView(view, R.id.commit_order_alipay_ll, "field 'commitOrderAlipayLl'", RelativeLayout.class);
    commitOrderAlipayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_order_wx_ll, "field 'commitOrderWxLl' and method 'onViewClicked'");
    target.commitOrderWxLl = Utils.castView(view, R.id.commit_order_wx_ll, "field 'commitOrderWxLl'", RelativeLayout.class);
    commitOrderWxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_order_yue_ll, "field 'commitOrderYueLl' and method 'onViewClicked'");
    target.commitOrderYueLl = Utils.castView(view, R.id.commit_order_yue_ll, "field 'commitOrderYueLl'", RelativeLayout.class);
    commitOrderYueLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBeizhuInfo = Utils.findRequiredViewAsType(source, R.id.et_beizhu_info, "field 'etBeizhuInfo'", EditText.class);
    target.commitOrderBottomAllPrice = Utils.findRequiredViewAsType(source, R.id.commit_order_bottom_all_price, "field 'commitOrderBottomAllPrice'", TextView.class);
    target.commitOrderBottomHasGift = Utils.findRequiredViewAsType(source, R.id.commit_order_bottom_has_gift, "field 'commitOrderBottomHasGift'", TextView.class);
    // Bound like the other clickable views; a repeated tap within the debounce window does not
    // call onViewClicked a second time.
    view = Utils.findRequiredView(source, R.id.commit_order_pay_now, "field 'commitOrderPayNow' and method 'onViewClicked'");
    target.commitOrderPayNow = Utils.castView(view, R.id.commit_order_pay_now, "field 'commitOrderPayNow'", TextView.class);
    commitOrderPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commitOrderSendTypeTv = Utils.findRequiredViewAsType(source, R.id.commit_order_send_type_tv, "field 'commitOrderSendTypeTv'", TextView.class);
    target.pingtaiyouhui = Utils.findRequiredViewAsType(source, R.id.pingtaiyouhui, "field 'pingtaiyouhui'", TextView.class);
    target.sendTimes = Utils.findRequiredViewAsType(source, R.id.send_times, "field 'sendTimes'", TextView.class);
    // Both this LinearLayout and the one after it are clickable, while the TextViews bound just
    // before them only receive text.
    view = Utils.findRequiredView(source, R.id.commit_order_send_type_ll, "field 'commitOrderSendTypeLl' and method 'onViewClicked'");
    target.commitOrderSendTypeLl = Utils.castView(view, R.id.commit_order_send_type_ll, "field 'commitOrderSendTypeLl'", LinearLayout.class);
    commitOrderSendTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_times_ll, "field 'sendTimesLl' and method 'onViewClicked'");
    target.sendTimesLl = Utils.castView(view, R.id.send_times_ll, "field 'sendTimesLl'", LinearLayout.class);
    sendTimesLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view bound here; its field name must match the activity's field exactly,
    // since the activity code assigns to it directly.
    view = Utils.findRequiredView(source, R.id.xuanzeyouhuiquan_ll, "field 'xuanzeyouhuiquanll' and method 'onViewClicked'");
    target.xuanzeyouhuiquanll = Utils.castView(view, R.id.xuanzeyouhuiquan_ll, "field 'xuanzeyouhuiquanll'", RelativeLayout.class);
    xuanzeyouhuiquanllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Any subclass that overrides this must call super, or the views and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the activity's fields can still be cleared after the instance field
    // is nulled below.
    TiJiaoDingDanActivity target = this.target;
    // A second call finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so even if a later step throws, another unbind call still fails
    // at the check above.
    this.target = null;

    // After this block, activity code that touches these fields gets null, so nothing in the
    // activity may use them after unbind.
    target.ivFanhui = null;
    target.cbZfb = null;
    target.cbWx = null;
    target.cbZhye = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvShouhuoAddress = null;
    target.tvAddressDetail = null;
    target.llShouhuodizhi = null;
    target.spXiala = null;
    target.commitOrderShopName = null;
    target.rvOrderList = null;
    target.commitOrderPrices = null;
    target.commitOrderExprices = null;
    target.commitOrderJianmian = null;
    target.commitOrderYouhuiPrice = null;
    target.commitOrderYouhuiPriceCanUse = null;
    target.usePerferTv = null;
    target.commitOrderGoodsNum = null;
    target.commitOrderGoodsAllprice = null;
    target.commitOrderGoodsExpress = null;
    target.commitOrderAlipayLl = null;
    target.commitOrderWxLl = null;
    target.commitOrderYueLl = null;
    target.etBeizhuInfo = null;
    target.commitOrderBottomAllPrice = null;
    target.commitOrderBottomHasGift = null;
    target.commitOrderPayNow = null;
    target.commitOrderSendTypeTv = null;
    target.pingtaiyouhui = null;
    target.sendTimes = null;
    target.commitOrderSendTypeLl = null;
    target.sendTimesLl = null;
    target.xuanzeyouhuiquanll = null;

    // Each anonymous listener holds target. Removing the listeners stops the views from keeping
    // the activity reachable, and nulling the fields drops this object's own hold on the views.
    ivFanhuiView.setOnClickListener(null);
    ivFanhuiView = null;
    cbZfbView.setOnClickListener(null);
    cbZfbView = null;
    cbWxView.setOnClickListener(null);
    cbWxView = null;
    cbZhyeView.setOnClickListener(null);
    cbZhyeView = null;
    llShouhuodizhiView.setOnClickListener(null);
    llShouhuodizhiView = null;
    commitOrderShopNameView.setOnClickListener(null);
    commitOrderShopNameView = null;
    commitOrderAlipayLlView.setOnClickListener(null);
    commitOrderAlipayLlView = null;
    commitOrderWxLlView.setOnClickListener(null);
    commitOrderWxLlView = null;
    commitOrderYueLlView.setOnClickListener(null);
    commitOrderYueLlView = null;
    commitOrderPayNowView.setOnClickListener(null);
    commitOrderPayNowView = null;
    commitOrderSendTypeLlView.setOnClickListener(null);
    commitOrderSendTypeLlView = null;
    sendTimesLlView.setOnClickListener(null);
    sendTimesLlView = null;
    // Last of the thirteen; unbind removes the same set of listeners that the constructor added.
    xuanzeyouhuiquanllView.setOnClickListener(null);
    xuanzeyouhuiquanllView = null;
  }
}
