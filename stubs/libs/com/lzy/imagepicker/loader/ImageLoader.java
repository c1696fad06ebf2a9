// Stand-in for ImagePicker (com.lzy.imagepicker), written from the app's calls; not the library.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/** How the picker draws a picture (the app gives one to ImagePicker.setImageLoader). */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
