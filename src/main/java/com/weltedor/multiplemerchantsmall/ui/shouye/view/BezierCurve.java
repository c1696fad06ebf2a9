/*
 * Static helpers that evaluate one point on a quadratic or cubic Bezier curve for parameter t,
 * returning a new PointF on each call. t is not clamped, so values outside 0 to 1 give points
 * beyond the end points.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.view;

import android.graphics.PointF;

//二阶、三阶贝塞尔曲线的点计算
public class BezierCurve {
    //二阶贝塞尔曲线方程 t为曲线参数
    public static PointF bezier( float t,
                                 PointF p0, PointF p1, PointF p2){
        //公式：
//        x=(1-t)*（1-t）*p0.x+2*t*(1-t)*p1.x+t*t*p2.x
//        y=(1-t)*（1-t）*p0.y+2*t*(1-t)*p1.y+t*t*p2.y
        float temp = 1 - t;
        PointF point = new PointF();
        // Example: t=0.5 with x values 0, 10, 20 gives 0.25*0+0.5*10+0.25*20=10.
        point.x = temp * temp * p0.x + 2 * t * temp * p1.x + t * t * p2.x;
        point.y = temp * temp * p0.y + 2 * t * temp * p1.y + t * t * p2.y;
        return point;
    }
    //三阶贝塞尔曲线方程
    public static PointF bezier( float t, PointF
            p0, PointF p1, PointF p2, PointF p3) {
        //公式：
//        x=(1-t)*（1-t）*（1-t）*p0.x+3*(1-t)*（1-t）*t*p1.x+3*(1-t)*t*t*p2.x+t*t*t*p3.x
//        y=(1-t)*（1-t）*（1-t）*p0.y+3*(1-t)*（1-t）*t*p1.y+3*(1-t)*t*t*p2.y+t*t*t*p3.y
        float temp = (1 - t);
        PointF point = new PointF();
        // At t=0 only p0 remains, and at t=1 only p3 remains.
        point.x = temp * temp * temp * p0.x + 3 * temp *
                temp * t * p1.x + 3 * temp * t * t * p2.x +
                t * t * t * p3.x;
        point.y = temp * temp * temp * p0.y + 3 * temp *
                temp * t * p1.y + 3 * temp * t * t * p2.y +
                t * t * t * p3.y;
        return point;
    }

}
