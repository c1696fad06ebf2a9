/*
 * Callback for a tap on a list row, with the tapped view and row index.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
