// Stand-in for utilcode's LogUtils (not served with android.support): debug logging with a tag.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void dTag(String tag, Object... contents) {
        String[] parts = new String[contents.length];
        for (int i = 0; i < contents.length; i++) {
            parts[i] = String.valueOf(contents[i]);
        }
        Log.d(tag, TextUtils.join(" ", parts));
    }
}
