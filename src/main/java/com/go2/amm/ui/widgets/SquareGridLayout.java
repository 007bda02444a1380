/*
 * Places children into three equal-width columns, row by row in child order, with 8 dp between
 * cells and between rows. onMeasure and onLayout take the cell width from the same helper and
 * count visible children with a running index, so a child's column is its index among visible
 * children modulo three. Default params are full width with content height, and only this class's
 * LayoutParams pass checkLayoutParams.
 */
package com.go2.amm.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.go2.tool.Utils;

/**
 * A grid of three equal columns. A child whose height is match_parent gets a square cell (as high
 * as it is wide); any other child keeps its own height, and each row is as high as its tallest
 * child. Gone children take no cell.
 */
public class SquareGridLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int mSpacing;

    public SquareGridLayout(Context context) {
        this(context, null);
    }

    public SquareGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = Utils.dipToPx(context, 8);
    }

    /**
     * Example: 330 px wide, no padding and 24 px spacing leave (330 - 48) / 3 = 94 px per cell.
     * The max stops a too-narrow grid from producing a negative cell width.
     */
    private int cellWidth(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used as the width in every mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellWidth(width);
        int height = 0, rowHeight = 0, index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int lpHeight = child.getLayoutParams().height;
            // match_parent gets a square cell, a fixed height is kept as given, and wrap_content
            // is measured unconstrained to its natural height.
            int heightSpec = lpHeight == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
                    : lpHeight >= 0 ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), heightSpec);
            // A new row starts at every third visible child; the previous row's height and the
            // spacing are added only from the second row on.
            if (index % COLUMNS == 0) {
                height += index == 0 ? 0 : rowHeight + mSpacing;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            index++;
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellWidth(r - l);
        int y = getPaddingTop(), rowHeight = 0, index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int column = index % COLUMNS;
            // Rows move down by the tallest child of the previous row, matching the heights added
            // up in onMeasure.
            if (column == 0 && index > 0) {
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            int x = getPaddingLeft() + column * (cell + mSpacing);
            child.layout(x, y, x + cell, y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            index++;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of another type are rebuilt through generateLayoutParams(p), which keeps only the
        // width and height.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
