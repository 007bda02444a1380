/*
 * Makes rows of the pinned header view type take a whole row in grid layouts. For
 * GridLayoutManager it wraps the span lookup; for StaggeredGridLayoutManager it marks each
 * header's layout params as full span when the header attaches. The layout manager must already be
 * set when onAttachedToRecyclerView runs, since only the manager present at that moment is
 * wrapped.
 */
package com.go2.amm.ui.widgets.decoration.pinned.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Makes the rows of one view type (the pinned section headers) span the full width of a grid or
 * staggered grid; other rows keep the span they had.
 */
public class FullSpanUtil {

    /**
     * Wraps the current lookup so span sizes for other view types are kept. Other layout manager
     * types are left untouched, and calling this twice wraps the wrapper.
     */
    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int pinnedHeaderType) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == pinnedHeaderType) {
                        // The span count is read on every call, so a later change to the span
                        // count still gives headers the full width.
                        return gridLayoutManager.getSpanCount();
                    }
                    // A fallback of 1 means one cell for a row when there is no previous lookup to
                    // ask.
                    return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    /**
     * Only staggered-grid layout params are changed, and the view type is read from the holder
     * itself.
     */
    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int pinnedHeaderType) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.getItemViewType() == pinnedHeaderType) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
