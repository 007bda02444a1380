/*
 * Loads an image URL into an ImageView with Glide and shows one drawable both while loading and on
 * failure. ImagePicker's displayImage goes through the same path with the default placeholder.
 */
package com.go2.amm.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.go2.amm.R;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Loads images with Glide: statically for the app's lists, and as ImagePicker's loader.
 */
public class GlideImageLoader implements ImageLoader {

    public static void loadDrawable(Context context, String url, ImageView imageView) {
        // Uses public_loading_image as both the placeholder and the error image.
        loadDrawable(context, url, imageView, R.drawable.public_loading_image);
    }

    public static void loadDrawable(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderResId).error(placeholderResId))
                .into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are not used; Glide is left to size the image to the view.
        loadDrawable(activity, path, imageView);
    }
}
