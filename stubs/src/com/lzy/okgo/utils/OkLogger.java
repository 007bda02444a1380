// Stand-in for OkGo's OkLogger (not served): logs a request's failure.
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {

    public static void printStackTrace(Throwable t) {
        if (t != null) {
            Log.w("OkGo", t);
        }
    }
}
