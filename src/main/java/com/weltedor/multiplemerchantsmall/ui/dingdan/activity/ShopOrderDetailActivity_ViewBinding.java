/*
 * Connects ShopOrderDetailActivity's order-detail layout to the activity's fields and sends clicks
 * on nine views to the activity's one onViewClicked(View) method. The constructor runs through the
 * ids in a fixed order. For each id it finds the view under the root and casts it to the widget
 * type declared for the field. When that view is clickable, it also keeps the view in a private
 * field and attaches a debouncing listener. unbind() reverses this: it nulls all the activity's
 * bound fields, detaches the nine listeners and releases the activity. A second call throws.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class ShopOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is nulled by unbind(), which is how a repeated call is
   * recognized.
   */
  private ShopOrderDetailActivity target;

  /**
   * Each private View field in this class holds one view that received a click listener. They
   * exist only so unbind() can detach those listeners.
   */
  private View ivBackView;

  private View shopDetailTopMapPhoneView;

  private View shopOrderDetailTopMapLlView;

  private View shopDetailTopOrderFinishOneMoreView;

  private View shopDetailTopOrderFinishGoCommentView;

  /**
   * The four bottom action buttons are kept separately, because each one has its own listener to
   * remove.
   */
  private View shopOrderDetailBtn1View;

  private View shopOrderDetailBtn2View;

  private View shopOrderDetailBtn3View;

  private View shopOrderDetailBtn4View;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
    // Searches the whole decor view, so the layout must already be set on the activity. Any id
    // from the list below that is missing makes the constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(final ShopOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found. The description text names the field and the
    // handler, so the failure points to the exact binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores quick repeat taps, so one burst of taps leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares this handler, and the activity distinguishes them by
        // the View argument.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.shopDetailTopMapSendMan = Utils.findRequiredViewAsType(source, R.id.shop_detail_top_map_send_man, "field 'shopDetailTopMapSendMan'", TextView.class);
    // The phone text, the map row and the two finished-order actions are clickable, while the text
    // views around them are not.
    view = Utils.findRequiredView(source, R.id.shop_detail_top_map_phone, "field 'shopDetailTopMapPhone' and method 'onViewClicked'");
    target.shopDetailTopMapPhone = Utils.castView(view, R.id.shop_detail_top_map_phone, "field 'shopDetailTopMapPhone'", TextView.class);
    shopDetailTopMapPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_order_detail_top_map_ll, "field 'shopOrderDetailTopMapLl' and method 'onViewClicked'");
    target.shopOrderDetailTopMapLl = Utils.castView(view, R.id.shop_order_detail_top_map_ll, "field 'shopOrderDetailTopMapLl'", LinearLayout.class);
    shopOrderDetailTopMapLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two finished-order actions are bound as TextViews inside the finished-order container,
    // which is bound as a LinearLayout a few lines below.
    view = Utils.findRequiredView(source, R.id.shop_detail_top_order_finish_one_more, "field 'shopDetailTopOrderFinishOneMore' and method 'onViewClicked'");
    target.shopDetailTopOrderFinishOneMore = Utils.castView(view, R.id.shop_detail_top_order_finish_one_more, "field 'shopDetailTopOrderFinishOneMore'", TextView.class);
    shopDetailTopOrderFinishOneMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_top_order_finish_go_comment, "field 'shopDetailTopOrderFinishGoComment' and method 'onViewClicked'");
    target.shopDetailTopOrderFinishGoComment = Utils.castView(view, R.id.shop_detail_top_order_finish_go_comment, "field 'shopDetailTopOrderFinishGoComment'", TextView.class);
    shopDetailTopOrderFinishGoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is bound on its own without a listener. Only its child actions handle clicks.
    target.shopDetailTopOrderFinish = Utils.findRequiredViewAsType(source, R.id.shop_detail_top_order_finish, "field 'shopDetailTopOrderFinish'", LinearLayout.class);
    target.shopDetailShopName = Utils.findRequiredViewAsType(source, R.id.shop_detail_shop_name, "field 'shopDetailShopName'", TextView.class);
    target.shopDetailOrderState = Utils.findRequiredViewAsType(source, R.id.shop_detail_order_state, "field 'shopDetailOrderState'", TextView.class);
    // The goods list is bound as a RecyclerView. If the layout puts some other type at this id,
    // the cast check throws.
    target.shopDetailGoodsRv = Utils.findRequiredViewAsType(source, R.id.shop_detail_goods_rv, "field 'shopDetailGoodsRv'", RecyclerView.class);
    // The price, recipient and timestamp fields below are plain TextViews and take no part in
    // click handling.
    target.shopOrderDetailAllPrice = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_all_price, "field 'shopOrderDetailAllPrice'", TextView.class);
    target.shopOrderDetailExprice = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_exprice, "field 'shopOrderDetailExprice'", TextView.class);
    target.shopOrderDetailGift = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_gift, "field 'shopOrderDetailGift'", TextView.class);
    target.shopOrderDetailRealPrice = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_real_price, "field 'shopOrderDetailRealPrice'", TextView.class);
    target.shopOrderDetailTakeName = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_take_name, "field 'shopOrderDetailTakeName'", TextView.class);
    target.shopOrderDetailTakePhone = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_take_phone, "field 'shopOrderDetailTakePhone'", TextView.class);
    target.shopOrderDetailTakeAddress1 = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_take_address1, "field 'shopOrderDetailTakeAddress1'", TextView.class);
    target.shopOrderDetailTakeAddress2 = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_take_address2, "field 'shopOrderDetailTakeAddress2'", TextView.class);
    target.shopOrderDetailAddressLl = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_address_ll, "field 'shopOrderDetailAddressLl'", LinearLayout.class);
    target.shopOrderDetailOrderNo = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_order_no, "field 'shopOrderDetailOrderNo'", TextView.class);
    target.shopOrderDetailOrderTime = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_order_time, "field 'shopOrderDetailOrderTime'", TextView.class);
    target.shopOrderDetailOrderPayTime = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_order_pay_time, "field 'shopOrderDetailOrderPayTime'", TextView.class);
    target.shopOrderDetailOrderSendTime = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_order_send_time, "field 'shopOrderDetailOrderSendTime'", TextView.class);
    target.shopOrderDetailOrderTakeTime = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_order_take_time, "field 'shopOrderDetailOrderTakeTime'", TextView.class);
    target.shopOrderDetailOrderCommentTime = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_order_comment_time, "field 'shopOrderDetailOrderCommentTime'", TextView.class);
    // The four action buttons follow the same pattern as the views above. Each gets its own
    // debouncing listener but they share the same handler, so the activity has to check which
    // button was pressed.
    view = Utils.findRequiredView(source, R.id.shop_order_detail_btn_1, "field 'shopOrderDetailBtn1' and method 'onViewClicked'");
    target.shopOrderDetailBtn1 = Utils.castView(view, R.id.shop_order_detail_btn_1, "field 'shopOrderDetailBtn1'", TextView.class);
    shopOrderDetailBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_order_detail_btn_2, "field 'shopOrderDetailBtn2' and method 'onViewClicked'");
    target.shopOrderDetailBtn2 = Utils.castView(view, R.id.shop_order_detail_btn_2, "field 'shopOrderDetailBtn2'", TextView.class);
    shopOrderDetailBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_order_detail_btn_3, "field 'shopOrderDetailBtn3' and method 'onViewClicked'");
    target.shopOrderDetailBtn3 = Utils.castView(view, R.id.shop_order_detail_btn_3, "field 'shopOrderDetailBtn3'", TextView.class);
    shopOrderDetailBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_order_detail_btn_4, "field 'shopOrderDetailBtn4' and method 'onViewClicked'");
    target.shopOrderDetailBtn4 = Utils.castView(view, R.id.shop_order_detail_btn_4, "field 'shopOrderDetailBtn4'", TextView.class);
    shopOrderDetailBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remark text and the button row container are bound without listeners.
    target.tvReMark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvReMark'", TextView.class);
    target.shopOrderDetailBtnLl = Utils.findRequiredViewAsType(source, R.id.shop_order_detail_btn_ll, "field 'shopOrderDetailBtnLl'", LinearLayout.class);
    // xianDizhi is bound as a plain View with no cast, so any widget type at this id is accepted.
    target.xianDizhi = Utils.findRequiredView(source, R.id.xian_dizhi, "field 'xianDizhi'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderDetailActivity target = this.target;
    // Fails fast on a repeated unbind(), before it would dereference the view fields that the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases the activity first, so the binding is marked as cleared before the field work
    // below.
    this.target = null;

    // Every field that the constructor set on the activity is nulled here, including the ones
    // without listeners.
    target.ivBack = null;
    target.shopDetailTopMapSendMan = null;
    target.shopDetailTopMapPhone = null;
    target.shopOrderDetailTopMapLl = null;
    target.shopDetailTopOrderFinishOneMore = null;
    target.shopDetailTopOrderFinishGoComment = null;
    target.shopDetailTopOrderFinish = null;
    target.shopDetailShopName = null;
    target.shopDetailOrderState = null;
    target.shopDetailGoodsRv = null;
    target.shopOrderDetailAllPrice = null;
    target.shopOrderDetailExprice = null;
    target.shopOrderDetailGift = null;
    target.shopOrderDetailRealPrice = null;
    target.shopOrderDetailTakeName = null;
    target.shopOrderDetailTakePhone = null;
    target.shopOrderDetailTakeAddress1 = null;
    target.shopOrderDetailTakeAddress2 = null;
    target.shopOrderDetailAddressLl = null;
    target.shopOrderDetailOrderNo = null;
    target.shopOrderDetailOrderTime = null;
    target.shopOrderDetailOrderPayTime = null;
    target.shopOrderDetailOrderSendTime = null;
    target.shopOrderDetailOrderTakeTime = null;
    target.shopOrderDetailOrderCommentTime = null;
    target.shopOrderDetailBtn1 = null;
    target.shopOrderDetailBtn2 = null;
    target.shopOrderDetailBtn3 = null;
    target.shopOrderDetailBtn4 = null;
    target.tvReMark = null;
    target.shopOrderDetailBtnLl = null;
    target.xianDizhi = null;

    // Detaching each listener breaks the reference from the view to the anonymous listener that
    // captures the activity. Nulling the field then drops this binding's own hold on the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shopDetailTopMapPhoneView.setOnClickListener(null);
    shopDetailTopMapPhoneView = null;
    shopOrderDetailTopMapLlView.setOnClickListener(null);
    shopOrderDetailTopMapLlView = null;
    shopDetailTopOrderFinishOneMoreView.setOnClickListener(null);
    shopDetailTopOrderFinishOneMoreView = null;
    shopDetailTopOrderFinishGoCommentView.setOnClickListener(null);
    shopDetailTopOrderFinishGoCommentView = null;
    shopOrderDetailBtn1View.setOnClickListener(null);
    shopOrderDetailBtn1View = null;
    shopOrderDetailBtn2View.setOnClickListener(null);
    shopOrderDetailBtn2View = null;
    shopOrderDetailBtn3View.setOnClickListener(null);
    shopOrderDetailBtn3View = null;
    shopOrderDetailBtn4View.setOnClickListener(null);
    shopOrderDetailBtn4View = null;
  }
}
