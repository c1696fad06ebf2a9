/*
 * Returns the current display width in pixels, which follows the current orientation.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;

public class RecyclerUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
