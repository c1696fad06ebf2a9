/*
 * Builds entrance and exit animations as AnimationSets: each spins a view two full turns about its
 * centre, slides it horizontally by multiples of its own width and fades it, all over 500 ms.
 * Every call returns a new set, so one view's animation is not shared with another.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimaAdd {

    public static AnimationSet getShowAnimation() {
        // true makes the three child animations share the set's interpolator.
        AnimationSet as = new AnimationSet(true);// 为这个动画添加效果的集合
        /**
         * RotateAnimation(fromDegrees,toDegrees,pivotXType,pivotXValue,pivotYType,
         * pivotYValue) fromDegrees、toDegrees:动画中开始、结束旋转的角度
         * pivotType 有3个值：绝对，自己，父类
         */
        float fromDegrees = 0.0f;
        // 720 degrees, two complete turns.
        float toDegrees = 360.0f + 360.0f;
        int pivotXType = Animation.RELATIVE_TO_SELF;
        float pivotXValue = 0.5f;
        int pivotYType = Animation.RELATIVE_TO_SELF;
        float pivotYValue = 0.5f;
        RotateAnimation ra = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType,
                pivotYValue);
        as.addAnimation(ra);

        // Starts two own widths to the right and ends at the laid-out position, so the view slides
        // in leftwards while spinning.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        as.addAnimation(ta);
        // 透明度的变化，alpha:透明度
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        as.addAnimation(aa);
        // Set on the set, the duration is pushed to every child, so rotation, slide and fade
        // finish together.
        as.setDuration(500L);// 执行时间
        return as;
    }

    public static AnimationSet getHiddenAnimation() {
        AnimationSet as = new AnimationSet(true);
        float fromDegrees = 0.0f;
        float toDegrees = 360.0f + 360.0f;
        int pivotXType = Animation.RELATIVE_TO_SELF;
        float pivotXValue = 0.5f;
        int pivotYType = Animation.RELATIVE_TO_SELF;
        float pivotYValue = 0.5f;
        RotateAnimation ra = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType,
                pivotYValue);
        as.addAnimation(ra);

        // Moves from the current position to four own widths to the right, twice as far as the
        // entrance slide.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                4.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        as.addAnimation(ta);
        // 透明度的变化，alpha:透明度
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        as.addAnimation(aa);
        as.setDuration(500L);// 执行时间
        return as;
    }
}
