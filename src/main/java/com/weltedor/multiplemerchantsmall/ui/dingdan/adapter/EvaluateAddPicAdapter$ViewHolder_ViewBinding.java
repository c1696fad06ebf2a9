/*
 * Binds the add-picture image, the chosen-picture image and the delete icon of an evaluation
 * picture tile to EvaluateAddPicAdapter.ViewHolder. The constructor looks up each view by id and
 * type and fails if one is missing. unbind nulls the three fields and throws if it is called a
 * second time.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.multiplemerchantsmall.R;

public class EvaluateAddPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateAddPicAdapter.ViewHolder target;

  @UiThread
  public EvaluateAddPicAdapter$ViewHolder_ViewBinding(EvaluateAddPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAddPic = Utils.findRequiredViewAsType(source, R.id.addPic, "field 'mAddPic'", ImageView.class);
    target.mImagePic = Utils.findRequiredViewAsType(source, R.id.imagePic, "field 'mImagePic'", ImageView.class);
    target.deletePic = Utils.findRequiredViewAsType(source, R.id.deletePic, "field 'deletePic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAddPicAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPic = null;
    target.mImagePic = null;
    target.deletePic = null;
  }
}
