// Stand-in for ImagePicker (com.lzy.imagepicker), written from the app's calls; not the library.
package com.lzy.imagepicker;

import android.content.Context;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The picker's settings (one instance); loader, multi mode and select limit are kept. The picking screen is
 * ui.ImageGridActivity; it answers its caller with result code RESULT_CODE_ITEMS and an ArrayList of
 * bean.ImageItem under EXTRA_RESULT_ITEMS.
 */
public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static ImagePicker instance;
    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /**
     * Ignored in this stub, as are the crop output sizes; ImagePicker keeps them and shows a
     * camera tile in its grid.
     */
    public void setShowCamera(boolean showCamera) {
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }

    /** Where cropped pictures are kept. */
    public File getCropCacheFolder(Context context) {
        return new File(context.getCacheDir(), "ImagePicker/cropTemp");
    }
}
