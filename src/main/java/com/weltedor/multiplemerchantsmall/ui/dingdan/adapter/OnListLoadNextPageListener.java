/*
 * Callback asked to load the next page, given the view that triggered it.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.view.View;

public interface OnListLoadNextPageListener {
    void onLoadNextPage(View view);
}
