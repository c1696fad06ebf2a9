/*
 * Resizes each tab of a TabLayout to its text width, with 10dp margins on both sides, so the
 * indicator under each tab matches the text. It reads each tab's private text view through
 * reflection and does the work in a runnable posted after layout.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 用反射让 TabLayout 的指示器与文字等宽
 */
public class TabLayoutUtil {

    public void reflex(final TabLayout tabLayout) {
        // Posting delays the work until after the pending layout pass, when the tab views exist
        // and usually have widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int margin = DensityUtil.dip2px(tabLayout.getContext(), 10);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        // Relies on the tab view class declaring a field named mTextView; if it is
                        // absent, the caught exception ends the loop and later tabs stay
                        // unchanged.
                        Field field = tabView.getClass().getDeclaredField("mTextView");
                        field.setAccessible(true);
                        TextView textView = (TextView) field.get(tabView);
                        // Padding is cleared so the tab's width equals its text width.
                        tabView.setPadding(0, 0, 0, 0);
                        int width = textView.getWidth();
                        // A text view not yet laid out reports 0, so it is measured with
                        // unconstrained specs instead.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        // The margin is 10dp on each side, e.g. 30px at density 3.0.
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
