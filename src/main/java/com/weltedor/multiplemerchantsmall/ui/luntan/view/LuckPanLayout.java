/*
 * A RelativeLayout that has only the XML-inflation constructor, plus a callback interface that
 * receives an int position; this class never calls it.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 转盘抽奖布局：转动结束时回调中奖位置
 */
public class LuckPanLayout extends RelativeLayout {

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
