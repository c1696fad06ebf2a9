/*
 * Draws one dot per page as ImageView children and swaps the image of a single dot when
 * PageGridView reports a page change. InitIndicatorItems must run first, because the select calls
 * only look up children that already exist.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.multiplemerchantsmall.R;

/**
 * 分页网格的页码圆点
 */
public class MyPageIndicator extends LinearLayout implements PageGridView.PageIndicator {

    public MyPageIndicator(Context context) {
        super(context);
    }

    public MyPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void InitIndicatorItems(int itemsNumber) {
        // Clears the old dots so that a grid rearranged into fewer pages does not keep extra ones;
        // every new dot starts unselected.
        removeAllViews();
        for (int i = 0; i < itemsNumber; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.mipmap.dot_normal);
            addView(dot);
        }
    }

    @Override
    public void onPageSelected(int pageIndex) {
        ImageView dot = (ImageView) getChildAt(pageIndex);
        // getChildAt returns null for an index outside the children, for example page 0 when an
        // empty grid produced zero dots, so this check avoids a crash.
        if (dot != null) {
            dot.setImageResource(R.mipmap.dot_selected);
        }
    }

    @Override
    public void onPageUnSelected(int pageIndex) {
        ImageView dot = (ImageView) getChildAt(pageIndex);
        if (dot != null) {
            dot.setImageResource(R.mipmap.dot_normal);
        }
    }
}
