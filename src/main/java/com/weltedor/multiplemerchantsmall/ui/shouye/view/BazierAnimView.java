/*
 * A FrameLayout with only the two standard constructors; it adds no drawing, fields or animation
 * code of its own.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 加入购物车时商品飞入购物车的动画层（贝塞尔曲线，见 BezierCurve）
 */
public class BazierAnimView extends FrameLayout {
    public BazierAnimView(Context context) {
        super(context);
    }

    public BazierAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
