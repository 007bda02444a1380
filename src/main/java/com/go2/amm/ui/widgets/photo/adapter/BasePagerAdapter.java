/*
 * Base for pagers whose pages are plain views built from a list. getCount follows the list, a page
 * view is its own key object, and destroyItem removes that view from the container. The pager
 * calls setPrimaryItem repeatedly, but the listener is told only when the current position differs
 * from the last one reported. Subclasses therefore only need to build and add pages in
 * instantiateItem.
 */
package com.go2.amm.ui.widgets.photo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over a list of items that tells its listener whenever another page becomes the current
 * one.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected final Context mContext;
    protected final List<T> mResources;
    /**
     * Starts at -1 so that the first primary page, position 0, is also reported.
     */
    private int mCurrentPosition = -1;
    private OnItemChangeListener mOnItemChangeListener;

    public BasePagerAdapter(Context context, List<T> resources) {
        mContext = context;
        // A null list becomes an empty one. A given list is kept, not copied, so changes to it
        // show after notifyDataSetChanged.
        mResources = resources == null ? new ArrayList<T>() : resources;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The listener runs after the base class has handled the new primary item.
        super.setPrimaryItem(container, position, object);
        if (mCurrentPosition != position) {
            mCurrentPosition = position;
            if (mOnItemChangeListener != null) {
                mOnItemChangeListener.onItemChange(position);
            }
        }
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity test requires instantiateItem to return the very view it added to the
        // container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }
}
