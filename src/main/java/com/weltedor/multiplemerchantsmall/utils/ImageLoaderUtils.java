package com.weltedor.multiplemerchantsmall.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.weltedor.multiplemerchantsmall.R;

import java.io.File;

/**
 * 图片选择器用 Glide 显示本地图片
 */
public class ImageLoaderUtils implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is a local file. The same default image shows while loading and on error.
        Glide.with(activity).load(new File(path)).placeholder(R.mipmap.morentu).error(R.mipmap.morentu)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
