// Stand-in for MagicaSakura (com.bilibili.magicasakura), written from the app's calls; not the library.
package com.bilibili.magicasakura.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Theme colours: a colour (by id or by theme attribute) goes through the app's switchColor hook, if one is set,
 * so the current theme can replace it. refreshUI calls refreshGlobal once and refreshSpecificView for every view
 * of the activity's window.
 */
public class ThemeUtils {
    private static switchColor mSwitchColor;

    public interface switchColor {
        int replaceColorById(Context context, int colorId);

        int replaceColor(Context context, int color);
    }

    public interface ExtraRefreshable {
        void refreshGlobal(Activity activity);

        void refreshSpecificView(View view);
    }

    public static void setSwitchColor(switchColor switchColor) {
        mSwitchColor = switchColor;
    }

    public static int getColorById(Context context, int colorId) {
        return mSwitchColor != null ? mSwitchColor.replaceColorById(context, colorId) : ContextCompat.getColor(context, colorId);
    }

    public static int getThemeAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            int color = a.getColor(0, 0);
            return mSwitchColor != null ? mSwitchColor.replaceColor(context, color) : color;
        } finally {
            a.recycle();
        }
    }

    /**
     * Views are only passed to refreshSpecificView; MagicaSakura also re-tints its own Tint views
     * on the way.
     */
    public static void refreshUI(Activity activity, ExtraRefreshable extraRefreshable) {
        if (extraRefreshable != null) {
            extraRefreshable.refreshGlobal(activity);
            refreshView(activity.getWindow().getDecorView(), extraRefreshable);
        }
    }

    private static void refreshView(View view, ExtraRefreshable extraRefreshable) {
        extraRefreshable.refreshSpecificView(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                refreshView(((ViewGroup) view).getChildAt(i), extraRefreshable);
            }
        }
    }
}
