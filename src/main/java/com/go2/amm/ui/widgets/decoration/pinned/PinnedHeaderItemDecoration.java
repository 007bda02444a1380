/*
 * Draws section headers pinned over a RecyclerView. Rows whose adapter view type equals the pinned
 * type act as headers. onDrawOver paints a private copy of the nearest header at or above the
 * first visible row, and the next header on screen pushes that copy up. The copy is one view
 * holder created per adapter, and it is bound again only when the header position changes or the
 * data observer clears it. When a divider is enabled with a nonzero resource id, getItemOffsets
 * and onDraw reserve and paint a divider under each non-header row. Instances come from Builder,
 * since the constructor is private.
 */
package com.go2.amm.ui.widgets.decoration.pinned;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the section header of the rows on screen pinned at the top of a list: rows of the pinned
 * view type are section headers, and the header above the first visible row is drawn over the top
 * edge; the next header pushes it up as it arrives. Optionally draws a divider drawable under each
 * other row.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * View type that marks header rows, compared with the adapter's getItemViewType for each
     * position.
     */
    private final int mPinnedType;
    private final int mDividerId;
    private final boolean mEnableDivider;
    /**
     * Loaded on the first divider() call. It stays null while the divider is disabled or the id is
     * 0, and null turns off both the divider offsets and the divider drawing.
     */
    private Drawable mDivider;
    /**
     * Holder created by the adapter for the pinned type and owned by this decoration. It is never
     * added to the RecyclerView and serves only as something to draw.
     */
    private RecyclerView.ViewHolder mHeaderHolder;
    /**
     * Adapter position currently bound into mHeaderHolder. NO_POSITION forces the next headerView
     * call to bind and measure again.
     */
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    /**
     * Adapter the observer is registered with. Meeting a different adapter moves the registration
     * and creates a new holder.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Every kind of change resets the bound position, because inserted, removed or moved rows can
     * put different content at the same position number.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Any change to the data may change the header shown: it is bound again on next draw.
            mHeaderPosition = RecyclerView.NO_POSITION;
        }

        // Each range callback below delegates to onChanged, so any change only marks the header
        // for rebinding.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    /**
     * Only the settings are copied here; the drawable is loaded later because that needs a Context
     * from the parent.
     */
    private PinnedHeaderItemDecoration(Builder builder) {
        mPinnedType = builder.mPinnedType;
        mDividerId = builder.mDividerId;
        mEnableDivider = builder.mEnableDivider;
    }

    /**
     * The range check makes NO_POSITION (-1) and positions past the end count as not pinned.
     * Callers must make sure the adapter is non-null.
     */
    private boolean isPinned(RecyclerView parent, int position) {
        return position >= 0 && position < parent.getAdapter().getItemCount()
                && parent.getAdapter().getItemViewType(position) == mPinnedType;
    }

    /**
     * Once loaded, the drawable is cached for the life of this decoration.
     */
    private Drawable divider(RecyclerView parent) {
        if (mDivider == null && mEnableDivider && mDividerId != 0) {
            mDivider = ContextCompat.getDrawable(parent.getContext(), mDividerId);
        }
        return mDivider;
    }

    private int dividerHeight(RecyclerView parent) {
        Drawable divider = divider(parent);
        // A drawable without an intrinsic size reports -1, which Math.max turns into 1, so the
        // divider still takes one pixel.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This can be NO_POSITION for a view that is being removed; isPinned is then false and the
        // row gets a divider gap.
        int position = parent.getChildAdapterPosition(view);
        boolean header = parent.getAdapter() != null && isPinned(parent, position);
        // Space is added only below the row; header rows get no gap.
        outRect.set(0, 0, 0, header ? 0 : dividerHeight(parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = divider(parent);
        // With no divider or no adapter, nothing is drawn; getItemOffsets then also reserves no
        // space.
        if (divider == null || parent.getAdapter() == null) return;
        int height = dividerHeight(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isPinned(parent, parent.getChildAdapterPosition(child))) continue;
            // The divider fills the padded width inside the gap that getItemOffsets reserved just
            // below the child's bottom edge.
            divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height);
            divider.draw(c);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // There is nothing to pin until the adapter has laid out at least one row.
        if (adapter == null || parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        // A row in the middle of a layout change has no adapter position, so pinning is skipped
        // for that frame.
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) return;
        // A header that is the first row and fully in view needs no copy drawn over it.
        if (isPinned(parent, position) && first.getTop() >= parent.getPaddingTop()) return;
        // Walks back from the first visible row to the nearest header. For example, a first row at
        // 7 with headers at 0 and 5 stops at 5.
        int headerPosition = position;
        while (headerPosition >= 0 && !isPinned(parent, headerPosition)) {
            headerPosition--;
        }
        // Rows above the first header have no section, so no header is pinned.
        if (headerPosition < 0) return;
        View header = headerView(parent, adapter, headerPosition);
        // This height is valid because headerView measured and laid out the copy when it was
        // bound.
        int headerHeight = header.getHeight();
        // The next header on screen pushes the pinned one up once it reaches its bottom edge.
        int offset = parent.getPaddingTop();
        // The loop starts at child 1 because child 0 is the row being covered. Only the first
        // header below it matters, hence the break.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isPinned(parent, parent.getChildAdapterPosition(child))) {
                // For example, with top padding 0, header height 40 and the next header's top at
                // 25, offset becomes -15. The copy is then drawn 15px above the edge, and the clip
                // hides that part.
                offset = Math.min(offset, child.getTop() - headerHeight);
                break;
            }
        }
        // save and restore keep the clip and translation from affecting later drawing on the same
        // canvas.
        c.save();
        // Clipping at the top padding keeps a pushed-up header from drawing into the padding area.
        c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getHeight());
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }

    /**
     * Returns a header view laid out for the given position. Precondition: adapter is non-null.
     * Binding, measuring and layout happen only when the position differs from the bound one, so
     * scrolling within one section reuses the laid-out view.
     */
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int headerPosition) {
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(mDataObserver);
            // The parent is passed so inflation gets matching layout params; the holder itself is
            // not attached to the parent.
            mHeaderHolder = adapter.createViewHolder(parent, mPinnedType);
            mHeaderPosition = RecyclerView.NO_POSITION;
        }
        View header = mHeaderHolder.itemView;
        if (mHeaderPosition != headerPosition) {
            adapter.bindViewHolder(mHeaderHolder, headerPosition);
            mHeaderPosition = headerPosition;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // Only a fixed pixel height is exact. MATCH_PARENT (-1) and WRAP_CONTENT (-2) both
            // measure as UNSPECIFIED, so the header takes its natural height.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            // The header is laid out at the origin; onDrawOver translates the canvas to place it.
            header.layout(0, 0, width, header.getMeasuredHeight());
        }
        return header;
    }

    /**
     * By default no divider is drawn: mEnableDivider is false and mDividerId is 0.
     */
    public static class Builder {
        private final int mPinnedType;
        private int mDividerId;
        private boolean mEnableDivider;

        /**
         * @param pinnedType the view type of the section header rows
         */
        public Builder(int pinnedType) {
            mPinnedType = pinnedType;
        }

        /**
         * The id takes effect only if enableDivider(true) is also set.
         */
        public Builder setDividerId(@DrawableRes int dividerId) {
            mDividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            mEnableDivider = enableDivider;
            return this;
        }

        /**
         * Each call builds a separate decoration with its own header holder and observer.
         */
        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
