// Stand-in for the JPush Android client (plain stand-in, not the push service): keeps only
// whether push is stopped. Nothing here receives pushes; they reach the app's receiver as
// cn.jpush.android.intent.* broadcasts.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean sStopped;

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }
}
