// Stand-in for Banner 1.4 (com.youth.banner), written from the app's calls; not the library.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Fills a Banner's picture for one image path. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
