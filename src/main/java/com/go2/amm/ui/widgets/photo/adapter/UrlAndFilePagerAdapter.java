/*
 * Builds one UrlAndFileTouchImageView page per ImageInfo, filling the whole pager and carrying the
 * save flag and tap listener set on this adapter. Both setters affect only pages built after the
 * call, because each value is copied into a page when instantiateItem creates it.
 */
package com.go2.amm.ui.widgets.photo.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.go2.amm.ui.imagepick.ImageInfo;
import com.go2.amm.ui.widgets.photo.UrlAndFileTouchImageView;

import java.util.List;

/**
 * One zoomable picture page per ImageInfo.
 */
public class UrlAndFilePagerAdapter extends BasePagerAdapter<ImageInfo> {
    private boolean isSave;
    private OnPhotoTapListener mOnPhotoTapListener;

    public UrlAndFilePagerAdapter(Context context, List<ImageInfo> resources) {
        super(context, resources);
    }

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is created for every page; the base class's destroyItem removes it from the
        // container again.
        UrlAndFileTouchImageView view = new UrlAndFileTouchImageView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setIsSave(isSave);
        view.setOnViewTapListener(mOnPhotoTapListener);
        // The whole ImageInfo entry for this position is handed to the view.
        view.setUrl(mResources.get(position));
        container.addView(view);
        return view;
    }
}
