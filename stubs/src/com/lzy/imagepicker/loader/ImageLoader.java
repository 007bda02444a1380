// Stand-in for ImagePicker's ImageLoader (com.lzy.imagepicker.loader, not served): the app loads a local image file into the picker's grid cells.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
