/*
 * Starts a Glide load of a URL into an ImageView with placeholder and error images, optionally
 * adding a circle or rounded-corner transform.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImgManager {

    public static void glideLoader(Context context, String url, int erroImg, int emptyImg, ImageView iv) {
        Glide.with(context).load(url).placeholder(emptyImg).error(erroImg).into(iv);
    }

    /**
     * @param tag 0 圆形，1 圆角
     */
    public static void glideLoader(Context context, String url, int erroImg, int emptyImg, ImageView iv, int tag) {
        // Only tags 0 and 1 start a load; any other tag leaves the ImageView untouched.
        if (0 == tag) {
            Glide.with(context).load(url).placeholder(emptyImg).error(erroImg).transform(new GlideCircleTransform(context)).into(iv);
        } else if (1 == tag) {
            // Rounded corners here use a fixed 10dp radius.
            Glide.with(context).load(url).placeholder(emptyImg).error(erroImg).transform(new GlideRoundTransform(context, 10)).into(iv);
        }
    }
}
