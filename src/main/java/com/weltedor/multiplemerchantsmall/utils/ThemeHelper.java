package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;

/**
 * 保存换肤选择的主题
 */
public class ThemeHelper {
    private static final String PREFS = "multiple_theme";
    private static final String CURRENT_THEME = "theme_current";

    public static int getTheme(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(CURRENT_THEME, 0);
    }

    public static void setTheme(Context context, int themeId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(CURRENT_THEME, themeId).commit();
    }

    public static String getName(int currentTheme) {
        return "主题" + currentTheme;
    }
}
