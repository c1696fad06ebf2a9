/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. getTotalCacheSize adds both trees and formats the total with a unit. clearAllCache
 * deletes everything inside both directories but keeps the directories themselves.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存(内部与外部缓存目录)的大小与清除
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        // A null external cache directory adds 0, because getFolderSize treats null as empty.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        double kb = size / 1024.0;
        // Totals under 1024 bytes show as 0K; otherwise 1536 bytes gives 1.50KB and 3 MiB gives
        // 3.00MB.
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format("%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", mb / 1024);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file adds its length; a directory adds the sizes of its children, recursively.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File f : file.listFiles()) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // Deletes children depth-first, so each subdirectory is already empty when its own delete
        // runs; the top directory itself is never deleted.
        if (dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                if (f.isDirectory()) {
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }
}
