/*
 * Measures and lays out children in wrapping rows, using the child spacing and the row limit;
 * setChildSpacing and setMaxRows each request a new layout. onMeasure and onLayout apply the
 * wrapping rule separately, one to add up sizes and the other to place children, so a change to
 * one must be matched in the other. Gone children are skipped by both.
 */
package com.go2.amm.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.go2.tool.Utils;

/**
 * Lays its children out left to right and wraps them into new rows when a row is full. Rows and
 * children are spaced by the child spacing; children that fall beyond the maximum number of rows
 * are not shown.
 */
public class FlowLayout extends ViewGroup {
    private int mChildSpacing;
    private int mMaxRows = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing defaults to 8 dp in pixels and is used both between children in a row and
        // between rows.
        mChildSpacing = Utils.dipToPx(context, 8);
    }

    public void setChildSpacing(int childSpacing) {
        mChildSpacing = childSpacing;
        requestLayout();
    }

    public void setMaxRows(int maxRows) {
        mMaxRows = maxRows;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int rows = 0, rowWidth = 0, rowHeight = 0, usedWidth = 0, usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A new row starts for the first child, or when the spacing plus this child would pass
            // maxWidth. Example with maxWidth 100 and spacing 8: widths 60 then 40 need 108, so
            // the 40 wraps to a second row.
            if (rows == 0 || (rowWidth > 0 && rowWidth + mChildSpacing + w > maxWidth)) {
                // Reaching the row limit ends the loop, so later children are not measured and add
                // no size.
                if (rows == mMaxRows) break;
                // The finished row's height plus spacing is added only when a second or later row
                // opens; the last row's height is added after the loop.
                usedHeight += rows == 0 ? 0 : rowHeight + mChildSpacing;
                rows++;
                rowWidth = w;
                rowHeight = child.getMeasuredHeight();
            } else {
                rowWidth += mChildSpacing + w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        usedHeight += rowHeight;
        // EXACTLY keeps the given width; otherwise the widest row plus padding is used, capped by
        // the offered size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) width = Math.min(width, widthSize);
        setMeasuredDimension(width, resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rows = 0, rowHeight = 0;
        // Once set, full stays true, so every later child is hidden even if it would fit.
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // An x beyond the left padding means the row already holds a child, and x + w is
            // checked against the inner right edge.
            if (full || rows == 0 || (x > getPaddingLeft() && x + w > maxRight)) {
                if (full || rows == mMaxRows) {
                    // Beyond the last allowed row: laid out empty so it does not show.
                    full = true;
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                if (rows > 0) {
                    y += rowHeight + mChildSpacing;
                }
                rows++;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mChildSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
