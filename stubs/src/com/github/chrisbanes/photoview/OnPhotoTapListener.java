// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview, not served): a tap on the photo, at x and y as fractions (0..1) of the shown image.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
