/*
 * Extends RadioGroup so that visible children are laid out left to right and wrap to a new row
 * when the next child would overflow the available width. onMeasure and onLayout walk the children
 * with the same wrapping test, which keeps the measured size and the placed positions in
 * agreement. onLayout relies on each child's measured size from the preceding measure pass.
 * Children marked GONE take no space.
 */
package com.weltedor.multiplemerchantsmall.ui.fujin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 可自动换行的 RadioGroup（规格选项按钮一行放不下时换行）
 */
public class RadioGroupEx extends RadioGroup {

    public RadioGroupEx(Context context) {
        super(context);
    }

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit, so all children stay on one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the full parent spec with no width counted as used;
            // wrapping is decided afterwards from its measured width plus margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only if the row already holds something, so a child wider than the content
            // width sits alone on its row instead of leaving an empty row. Example: content width
            // 300 and three children of 120 give 240 + 120 = 360 > 300, so the third child starts
            // row two at x = 0.
            if (x + w > maxWidth - getPaddingLeft() - getPaddingRight() && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            // Width is the widest row actually reached, so a group with short content can be
            // narrower than its spec allows before resolveSize is applied.
            width = Math.max(width, x);
        }
        // Height is the sum of the earlier rows plus the tallest child of the last row.
        // resolveSize caps each value at the spec size under AT_MOST and uses the spec size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right content edge in parent-relative coordinates. x starts at the left padding, so this
        // is the same wrapping test as in onMeasure, shifted by getPaddingLeft.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child's box starts after its left and top margins; the right margin only widens
            // the step that x advances.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
