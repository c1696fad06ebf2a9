/*
 * Stores the chosen theme index in private shared preferences and maps theme-colour resource ids
 * to that theme's colour. replaceColorId reads the stored index on every call, so a setTheme takes
 * effect on the next lookup.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;

import com.weltedor.multiplemerchantsmall.R;

/**
 * 换肤：保存选择的主题(0 默认，1 蓝，2 绿，3 橙，4 红)，并给出主题下的主题色
 */
public class ThemeHelper {
    private static final String PREFS = "multiple_theme";
    private static final String CURRENT_THEME = "theme_current";
    private static final String[] NAMES = {"默认", "蓝色", "绿色", "橙色", "红色"};
    /**
     * Indexed by theme id like NAMES; entry 0 is the primary colour itself.
     */
    private static final int[] COLORS = {R.color.theme_color_primary, R.color.blue, R.color.green, R.color.orange, R.color.red};

    public static int getTheme(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(CURRENT_THEME, 0);
    }

    public static void setTheme(Context context, int themeId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(CURRENT_THEME, themeId).commit();
    }

    public static String getName(int currentTheme) {
        // currentTheme must be 0 to 4, the length of NAMES.
        return NAMES[currentTheme];
    }

    /**
     * 主题色(theme_color_primary / _dark)换成当前主题的颜色，其他颜色不变
     */
    public static int replaceColorId(Context context, int colorId) {
        int theme = getTheme(context);
        // Theme 0, or an index outside COLORS, leaves every id unchanged; with theme 2,
        // theme_color_primary_dark becomes R.color.green.
        if (theme > 0 && theme < COLORS.length
                && (colorId == R.color.theme_color_primary || colorId == R.color.theme_color_primary_dark)) {
            return COLORS[theme];
        }
        return colorId;
    }
}
