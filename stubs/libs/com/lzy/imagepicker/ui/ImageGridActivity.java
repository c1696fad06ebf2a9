// Stand-in for ImagePicker (com.lzy.imagepicker), written from the app's calls; not the library.
package com.lzy.imagepicker.ui;

import android.app.Activity;

/**
 * The picking screen, started for result. It shows no gallery here: the picture choice comes back as its result
 * (ImagePicker.RESULT_CODE_ITEMS, ArrayList of ImageItem under ImagePicker.EXTRA_RESULT_ITEMS).
 * EXTRAS_TAKE_PICKERS = true asks it to take a photo instead.
 */
public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
}
