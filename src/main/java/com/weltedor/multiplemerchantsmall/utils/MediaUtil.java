/*
 * Helpers that turn a media source into a JPEG still and write bitmaps to files.
 * createVideoThumbnail reaches MediaMetadataRetriever through reflection, prefers the embedded
 * picture and falls back to a frame, then passes the bitmap to saveBitmapFile, which writes it at
 * full quality and returns the File. Failures return null instead of throwing, and the retriever
 * is released whenever it was created.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MediaUtil {
    /**
     * url goes to setDataSource(String). Every call writes to the same path, so a later thumbnail
     * overwrites an earlier one.
     */
    public static File createVideoThumbnail(Context context, String url) {
        Class<?> clazz = null;
        Object instance = null;
        File file = null;
        try {
            clazz = Class.forName("android.media.MediaMetadataRetriever");
            instance = clazz.newInstance();

            Method method = clazz.getMethod("setDataSource", String.class);
            method.invoke(instance, url);

            byte[] data = (byte[]) clazz.getMethod("getEmbeddedPicture")
                    .invoke(instance);
            // The embedded picture is used when present; otherwise getFrameAtTime() with no
            // arguments lets the retriever choose a frame.
            if (data != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                file = saveBitmapFile(bitmap, context.getExternalCacheDir().getAbsolutePath() + "pic.jpg");
            } else {
                // If no frame comes back, bitmap is null, so compress in saveBitmapFile throws a
                // NullPointerException, which the RuntimeException catch below absorbs, and the
                // method returns null.
                Bitmap bitmap = (Bitmap) clazz.getMethod("getFrameAtTime")
                        .invoke(instance);
                file = saveBitmapFile(bitmap, context.getExternalCacheDir().getAbsolutePath() + "pic.jpg");

            }
        } catch (IllegalArgumentException ex) {
            // Ignored; no thumbnail is returned
        } catch (RuntimeException ex) {
            // Ignored; no thumbnail is returned
        } catch (InstantiationException e) {
            Log.e("ContentValues", "createVideoThumbnail", e);
        } catch (InvocationTargetException e) {
            Log.e("ContentValues", "createVideoThumbnail", e);
        } catch (ClassNotFoundException e) {
            Log.e("ContentValues", "createVideoThumbnail", e);
        } catch (NoSuchMethodException e) {
            Log.e("ContentValues", "createVideoThumbnail", e);
        } catch (IllegalAccessException e) {
            Log.e("ContentValues", "createVideoThumbnail", e);
        } finally {
            // Release runs whether or not a thumbnail was made, and errors from it are swallowed.
            try {
                if (instance != null) {
                    clazz.getMethod("release").invoke(instance);
                }
            } catch (Exception ignored) {
            }
        }
        // null when any step above failed.
        return file;
    }

    /**
     * Writes the bitmap as JPEG at quality 100. On an IOException it prints the trace and still
     * returns the File, which may be missing or partial, so the return value alone does not show
     * success.
     */
    public static File saveBitmapFile(Bitmap bitmap, String filepath) {
        File file = new File(filepath);//将要保存图片的路径
        try {
            // Throws FileNotFoundException, an IOException, when the parent directory does not
            // exist or cannot be written.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;

    }


}
