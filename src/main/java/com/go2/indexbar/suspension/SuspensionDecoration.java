/*
 * Draws letter title bars for a list grouped by IndexBar.getIndexTag. setData caches one tag per
 * adapter position, so the cache must match the list as sorted and be refreshed after the list
 * changes. getItemOffsets opens a gap of one title height above each item whose tag differs from
 * the item before it, and onDraw paints a title into each such gap. onDrawOver paints the first
 * visible item's title at the top, shifting it up while that item is the last of its letter and is
 * scrolling out.
 */
package com.go2.indexbar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.go2.indexbar.IndexBar.bean.BaseIndexBean;
import com.go2.indexbar.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Section titles for a list sorted by IndexBar: a title bar with the letter above the first item of
 * each letter, and the current letter's bar pinned at the top, pushed up by the next one.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mTextLeft;
    /**
     * Tags indexed by adapter position; positions beyond the cached list get no title.
     */
    private final List<String> mTags = new ArrayList<>();

    public SuspensionDecoration(Context context, List<? extends BaseIndexBean> datas) {
        // The 28dp height is truncated to whole pixels.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        mTextLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        setData(datas);
    }

    /**
     * Takes the list as it is now (after IndexBar has sorted it); call again after it changes.
     */
    public void setData(List<? extends BaseIndexBean> datas) {
        mTags.clear();
        if (datas != null) {
            for (BaseIndexBean bean : datas) {
                mTags.add(IndexBar.getIndexTag(bean.getTarget()));
            }
        }
    }

    private String tagAt(int position) {
        // Returns null outside the cached range, which includes NO_POSITION (-1).
        return position >= 0 && position < mTags.size() ? mTags.get(position) : null;
    }

    private boolean hasTitle(int position) {
        String tag = tagAt(position);
        // The first item always has a title. For example, tags A, A, B give titles at positions 0
        // and 2.
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a top offset is added, exactly the space that onDraw fills.
        outRect.set(0, hasTitle(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasTitle(position)) {
                // The title fills the gap just above the child that getItemOffsets reserved.
                drawTitle(c, parent, child.getTop() - mTitleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = tagAt(position);
        // Nothing is drawn while the first row has no known tag.
        if (tag == null) return;
        int top = parent.getPaddingTop();
        // The last item of a letter pushes its title up as it scrolls out.
        String next = tagAt(position + 1);
        // For example, with title height 28, top padding 0 and the first item's bottom at 20, top
        // becomes -8, so the pinned bar meets the next letter's own title instead of overlapping
        // it.
        if (next != null && !next.equals(tag) && first.getBottom() < top + mTitleHeight) {
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    /**
     * The shared Paint changes colour between the background and the text on every call.
     */
    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        mPaint.setColor(Color.parseColor("#F5F5F5"));
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        mPaint.setColor(Color.parseColor("#999999"));
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // The text is indented mTextLeft from the padded left edge and vertically centred in the
        // bar.
        c.drawText(tag, parent.getPaddingLeft() + mTextLeft, top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2, mPaint);
    }
}
