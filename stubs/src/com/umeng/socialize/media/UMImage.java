// Stand-in for Umeng's UMImage (plain stand-in): an image to share, by URL or drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public UMImage(Context context, int resId) {
        mUrl = "res:" + resId;
    }

    @Override
    public String toString() {
        return mUrl;
    }
}
