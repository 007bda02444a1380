/*
 * Wraps one row view of a RecyclerView so callers can set text, colours, images, visibility and
 * click listeners by view id in chained calls, and each setter returns the holder. Every setter
 * goes through getView, which looks a view up once and caches it by id for later binds of the same
 * row. Child clicks are routed through the adapter given to setAdapter, so setAdapter must be
 * called before those clicks can be delivered.
 */
package com.go2.amm.mvp.mvp.ui.adapter.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The holder of every AmmDelegateAdapter row: finds (and keeps) its views by id and sets them up.
 * Views named with addOnClickListener report their clicks to the adapter's item child click
 * listener, with the row's position.
 */
public class DelegateViewHolder extends RecyclerView.ViewHolder {
    /**
     * Caches looked-up child views by id, so findViewById runs at most once for each id that is
     * found in this row's view.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Null until setAdapter is called; the handler in addOnClickListener checks it at click time,
     * not when the listener is added.
     */
    private AmmDelegateAdapter mAdapter;

    public DelegateViewHolder(View itemView) {
        super(itemView);
    }

    public void setAdapter(AmmDelegateAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with a ClassCastException at the
     * caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // A view that is not found is stored as null and looked up again on the next call; of the
        // methods here, only addOnClickListener checks for a null view.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public DelegateViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public DelegateViewHolder setTextColor(@IdRes int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public DelegateViewHolder setBackgroundColor(@IdRes int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public DelegateViewHolder setImageResource(@IdRes int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public DelegateViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * false hides the view but keeps its space.
     */
    public DelegateViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * false removes the view from the layout.
     */
    public DelegateViewHolder setGone(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DelegateViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * This replaces any listener set earlier through setOnClickListener on the same view, because
     * a view holds only one click listener.
     */
    public DelegateViewHolder addOnClickListener(@IdRes final int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(v -> {
                if (mAdapter != null && mAdapter.getOnItemChildClickListener() != null) {
                    // getLayoutPosition is read at click time, so the position reported is the
                    // row's current one even if items have moved since binding.
                    mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, getLayoutPosition());
                }
            });
        }
        return this;
    }
}
