/*
 * Binds each view of a comment row to the matching field of CommentAdapter.ViewHolder, and later
 * clears those fields. The constructor looks up twelve views in the inflated row by resource id
 * and checks that each has the expected widget type. unbind releases the same twelve fields and
 * can run only once per binding.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which marks this binding as already cleared.
   */
  private CommentAdapter.ViewHolder target;

  /**
   * Runs on the UI thread with source being the inflated item_commet row, so every id below must
   * exist in that layout.
   */
  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view is not an ImageView;
    // the quoted field name only appears in that error message.
    target.itemCommetGoodsPic = Utils.findRequiredViewAsType(source, R.id.item_commet_goods_pic, "field 'itemCommetGoodsPic'", ImageView.class);
    target.itemCommetComment1Iv = Utils.findRequiredViewAsType(source, R.id.item_commet_comment1_iv, "field 'itemCommetComment1Iv'", ImageView.class);
    target.itemCommetComment1Tv = Utils.findRequiredViewAsType(source, R.id.item_commet_comment1_tv, "field 'itemCommetComment1Tv'", TextView.class);
    target.itemCommetComment1Ll = Utils.findRequiredViewAsType(source, R.id.item_commet_comment1_ll, "field 'itemCommetComment1Ll'", LinearLayout.class);
    target.itemCommetComment2Iv = Utils.findRequiredViewAsType(source, R.id.item_commet_comment2_iv, "field 'itemCommetComment2Iv'", ImageView.class);
    target.itemCommetComment2Tv = Utils.findRequiredViewAsType(source, R.id.item_commet_comment2_tv, "field 'itemCommetComment2Tv'", TextView.class);
    target.itemCommetComment2Ll = Utils.findRequiredViewAsType(source, R.id.item_commet_comment2_ll, "field 'itemCommetComment2Ll'", LinearLayout.class);
    target.itemCommetComment3Iv = Utils.findRequiredViewAsType(source, R.id.item_commet_comment3_iv, "field 'itemCommetComment3Iv'", ImageView.class);
    target.itemCommetComment3Tv = Utils.findRequiredViewAsType(source, R.id.item_commet_comment3_tv, "field 'itemCommetComment3Tv'", TextView.class);
    target.itemCommetComment3Ll = Utils.findRequiredViewAsType(source, R.id.item_commet_comment3_ll, "field 'itemCommetComment3Ll'", LinearLayout.class);
    // The review text field is an EditText so the row can take typed input, unlike the read-only
    // rating labels above.
    target.itemCommetContent = Utils.findRequiredViewAsType(source, R.id.item_commet_content, "field 'itemCommetContent'", EditText.class);
    // Nested list that shows the pictures attached to this row's review.
    target.itemCommetPicRv = Utils.findRequiredViewAsType(source, R.id.item_commet_pic_rv, "field 'itemCommetPicRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the holder once
    // unbind returns.
    this.target = null;

    // Nulling the fields lets the holder stop holding onto the row's views.
    target.itemCommetGoodsPic = null;
    target.itemCommetComment1Iv = null;
    target.itemCommetComment1Tv = null;
    target.itemCommetComment1Ll = null;
    target.itemCommetComment2Iv = null;
    target.itemCommetComment2Tv = null;
    target.itemCommetComment2Ll = null;
    target.itemCommetComment3Iv = null;
    target.itemCommetComment3Tv = null;
    target.itemCommetComment3Ll = null;
    target.itemCommetContent = null;
    target.itemCommetPicRv = null;
  }
}
