package com.go2.amm.ui.widgets.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.go2.amm.App;
import com.go2.tool.Utils;

/**
 * Adds a gap between the items of a linear list: below each item of a vertical list, right of
 * each item of a horizontal one. Orientations are those of LinearLayoutManager.
 */
public class LinearOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    public static final int LINEAR_OFFSETS_HORIZONTAL = 0;
    public static final int LINEAR_OFFSETS_VERTICAL = 1;
    private final int mOrientation;
    private int mItemOffsets;
    private boolean mIsOffsetEdge = true; // 第一项之前是否偏移
    private boolean mIsOffsetLast = true; // 最后一项之后是否偏移

    public LinearOffsetsItemDecoration(int orientation) {
        mOrientation = orientation;
    }

    /**
     * 设置偏移 (dp)
     */
    public void setItemOffsets(float itemOffsets) {
        mItemOffsets = Utils.dipToPx(App.getApp(), itemOffsets);
    }

    public void setOffsetEdge(boolean isOffsetEdge) {
        mIsOffsetEdge = isOffsetEdge;
    }

    public void setOffsetLast(boolean isOffsetLast) {
        mIsOffsetLast = isOffsetLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean isFirst = position == 0;
        boolean isLast = position == state.getItemCount() - 1;
        int before = isFirst && mIsOffsetEdge ? mItemOffsets : 0;
        int after = isLast && !mIsOffsetLast ? 0 : mItemOffsets;
        if (mOrientation == LINEAR_OFFSETS_VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
