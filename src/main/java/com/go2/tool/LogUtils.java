/*
 * Passes debug messages straight to Android's Log.d with the caller's tag.
 */
package com.go2.tool;

import android.util.Log;

/**
 * Debug log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
