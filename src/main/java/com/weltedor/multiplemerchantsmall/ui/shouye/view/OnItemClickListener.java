/*
 * Callback for item taps and long presses, given the parent, view, bound item and position.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.view;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);

}
