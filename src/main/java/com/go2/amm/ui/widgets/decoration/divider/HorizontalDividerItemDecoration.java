/*
 * Reserves space below each item that should have a divider and paints a rectangle of the
 * builder's colour into that space. getItemOffsets and onDraw both ask hasDivider, so the gap and
 * the drawn line always agree. Settings are copied from the Builder once, at build time, and do
 * not change afterwards.
 */
package com.go2.amm.ui.widgets.decoration.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.go2.tool.Utils;

/**
 * A coloured line under each item of a vertical list, made with Builder. The line is size dp
 * thick, inset by the left and right margins (px); by default the last item has none.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mMarginLeft, mMarginRight;
    private final boolean mShowLastDivider;

    private HorizontalDividerItemDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        // Whatever dipToPx returns, the thickness is at least 1 px.
        mSize = Math.max(1, Utils.dipToPx(builder.mContext, builder.mSize));
        mMarginLeft = builder.mMarginLeft;
        mMarginRight = builder.mMarginRight;
        mShowLastDivider = builder.mShowLastDivider;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no divider, and the last adapter item gets one
        // only with showLastDivider. Example: with 5 items, positions 0 to 3 get a line and 4 does
        // not.
        return position != RecyclerView.NO_POSITION && (mShowLastDivider || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent, state) ? mSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMarginLeft;
        // Every line spans the list's inner width minus the margins, the same for each item.
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) continue;
            // Adding the child's translation keeps the line under its item while the item
            // animates.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private float mSize = 1;
        /**
         * The colour stays 0, fully transparent, until colorResId is called.
         */
        private int mColor;
        private int mMarginLeft, mMarginRight;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 线宽 (dp)
         */
        public Builder size(float size) {
            mSize = size;
            return this;
        }

        public Builder colorResId(@ColorRes int colorId) {
            mColor = ContextCompat.getColor(mContext, colorId);
            return this;
        }

        /**
         * 左右缩进 (px)
         */
        public Builder margin(int leftMargin, int rightMargin) {
            mMarginLeft = leftMargin;
            mMarginRight = rightMargin;
            return this;
        }

        public Builder margin(int horizontalMargin) {
            return margin(horizontalMargin, horizontalMargin);
        }

        public Builder showLastDivider() {
            mShowLastDivider = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
