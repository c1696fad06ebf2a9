/*
 * Scrolls notices using ViewFlipper: each string becomes a single-line TextView child, and the
 * flipper cycles through the children.
 */
package com.base.adev.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 滚动公告：setResource 设置公告文字，start 按间隔(毫秒)轮播
 */
public class NoticeView extends ViewFlipper {

    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(List<String> notices) {
        // Replaces any earlier notices rather than appending to them.
        removeAllViews();
        for (String notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setText(notice);
            addView(textView);
        }
    }

    public void start(int interval) {
        setFlipInterval(interval);
        // With zero or one notice there is nothing to cycle, so flipping does not start, though
        // the interval is still stored.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
