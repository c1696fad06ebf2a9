/*
 * Re-encodes a bitmap as JPEG at falling quality until the bytes fit in 32 KB, then decodes those
 * bytes into a new bitmap.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitMapUtil {

    /**
     * 压缩到 32K 以内(分享缩略图的上限)
     */
    public static Bitmap ImageCompress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality steps through 100, 90 and so on, down to 10 at most; if the image is still over
        // 32 KB at 10, the loop stops anyway and returns the larger result.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 32 * 1024 && quality > 10) {
            // reset discards the previous attempt, so size measures only the newest encoding.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
