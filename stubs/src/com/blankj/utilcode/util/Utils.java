// Stand-in for utilcode's Utils (not served with android.support): the Application the util classes use.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    /**
     * The Application given to init, or else the running one.
     */
    public static Application getApp() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("call Utils.init(application) first", e);
            }
        }
        return sApplication;
    }
}
