// Stand-in for Banner's ImageLoader (com.youth.banner.loader, not served): the app loads each banner item (a URL, resource or file) into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
