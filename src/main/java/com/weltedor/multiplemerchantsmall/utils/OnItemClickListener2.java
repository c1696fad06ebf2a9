/*
 * Callback for a tap in a nested list, with outer and inner indexes.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.view.View;

public interface OnItemClickListener2 {
    void onItemClick(View view, int position,int position2);
}
