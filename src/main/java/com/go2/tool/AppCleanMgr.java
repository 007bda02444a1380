/*
 * Measures and empties the app's external cache directory. getAppClearSize sums file lengths
 * recursively and formats the total with 1024-based units. cleanExternalCache deletes every entry
 * inside the directory, depth first, and leaves the directory itself. A missing directory gives
 * "0B" and nothing to delete.
 */
package com.go2.tool;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's clearable cache is its external cache folder: getAppClearSize reports what
 * cleanExternalCache deletes.
 */
public class AppCleanMgr {

    public static String getAppClearSize(Context context) {
        long size = folderSize(context.getExternalCacheDir());
        // For example, 1023 bytes gives "1023B" and 1536 bytes gives "1.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024d);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024d * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024d * 1024 * 1024));
    }

    public static void cleanExternalCache(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir can return null when external storage is unavailable, and listFiles
        // returns null for an unreadable directory; either way nothing is deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    /**
     * Adds file lengths recursively. A directory whose contents cannot be listed counts as 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Children are removed first because a directory must be empty to delete. The result of delete
     * is not checked, so entries that cannot be removed stay in place without an error.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
