/*
 * Shows one image in a zoomable PhotoView inside a FrameLayout inflated from layout_touch_image,
 * with a progress bar and a save button from the same layout. Both constructors run init, which
 * binds the three child views, so the other methods can use them right away. setUrl stores the
 * ImageInfo on the save button's tag and hides the progress bar and the button. It then hands the
 * thumbnail URL, or the URI when no thumbnail is set, to displayImage, which loads it with Glide.
 */
package com.go2.amm.ui.widgets.photo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.go2.amm.R;
import com.go2.amm.ui.imagepick.ImageInfo;
import com.go2.amm.ui.widgets.CircleProgressBar;

import java.io.File;

public class UrlAndFileTouchImageView extends FrameLayout {
    public final static String TAG = UrlAndFileTouchImageView.class.getSimpleName();

    protected PhotoView mImageView;
    protected CircleProgressBar mProgressBar;
    protected Context mContext;

    private ImageInfo imageInfo;
    private Button btnSave;

    private boolean isSave;
    private boolean isSuccess;

    public UrlAndFileTouchImageView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UrlAndFileTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    /**
     * Forwards to the PhotoView, so it depends on init having bound mImageView, which both
     * constructors ensure.
     */
    public void setOnViewTapListener(OnPhotoTapListener listener) {
        mImageView.setOnPhotoTapListener(listener);
    }

    public PhotoView getImageView() {
        return mImageView;
    }

    protected void init() {
        // Passing this with attachToRoot true adds the layout's children to this view and returns
        // this, so the lookups below search its own children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_touch_image, this,
                true);
        mImageView = (PhotoView) view.findViewById(R.id.touch_image);
        mProgressBar = (CircleProgressBar) view.findViewById(R.id.touch_prog);
        btnSave = (Button) view.findViewById(R.id.btnSave);

        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    public void setUrl(ImageInfo info) {
        imageInfo = info;
        // Each call replaces the tag, so the button carries the latest ImageInfo.
        btnSave.setTag(imageInfo);

        mProgressBar.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);

        // TextUtils.isEmpty is true for both null and an empty string, so a missing thumbnail
        // falls back to the full URI.
        if (TextUtils.isEmpty(imageInfo.getThumbUrl())) {
            displayImage(imageInfo.getUri());
        } else {
            displayImage(imageInfo.getThumbUrl());
        }
    }

    /**
     * An http(s) URL is loaded as is, anything else as a local file. The placeholder shows while
     * loading and the error image shows on failure.
     */
    private void displayImage(String path) {
        Glide.with(mContext)
                .asDrawable()
                .load(path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path)))
                .apply(new RequestOptions().error(R.drawable.picerror).placeholder(R.drawable.public_loading_image).centerCrop())
                .into(mImageView);
    }
}
