// Stand-in for ImagePreview's IThumbViewInfo (com.previewlibrary.enitity, not served): one image to preview, with its thumbnail's place on screen.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
