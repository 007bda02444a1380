// Stand-in for Umeng's UMShareAPI (plain stand-in, not the sign-in service). getPlatformInfo
// answers with the identity set for the run: every system property named umeng.<key> (umeng.uid,
// umeng.unionid, umeng.openid, umeng.name, umeng.iconurl, umeng.gender, umeng.accessToken, ...)
// goes into the map under <key>; with none set it reports onError. A platform counts as installed
// when its app is on the device or such an identity is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final String PREFIX = "umeng.";
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return !identity().isEmpty();
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> identity = identity();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (identity.isEmpty()) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new IllegalStateException("no sign-in identity set (system properties umeng.*)"));
            } else {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, identity);
            }
        });
    }

    /** Nothing to pass on: no platform app is started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static Map<String, String> identity() {
        Map<String, String> identity = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) {
                identity.put(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        return identity;
    }
}
