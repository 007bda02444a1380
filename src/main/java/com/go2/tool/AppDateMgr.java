/*
 * Formats dates as text, creating a new SimpleDateFormat per call so that no formatter instance is
 * shared between threads.
 */
package com.go2.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class AppDateMgr {

    /**
     * Day precision, e.g. "2018-03-09".
     */
    public static String formatDateDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
