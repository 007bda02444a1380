// Stand-in for ViewPagerIndicator's ScrollIndicatorView (com.shizhefei.view.indicator, not served): a horizontally scrolling row of tabs from its adapter, with a bar under the selected one.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout mTabs;
    private final Paint mBarPaint = new Paint();
    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnTransitionListener mOnTransitionListener;
    private ScrollBar mScrollBar;
    private int mSelected = -1;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** When true and the tabs are narrower than the view, they are widened to fill it. */
    public void setSplitAuto(boolean splitAuto) {
        setFillViewport(splitAuto);
        requestLayout();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mAdapter = adapter;
        mTabs.removeAllViews();
        mSelected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, mTabs);
            final int position = i;
            tab.setOnClickListener(v -> {
                int pre = mSelected;
                select(position);
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(v, position, pre);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    /** Selects a tab from code; the item-select listener hears only the user's picks. */
    @Override
    public void setCurrentItem(int item) {
        select(item);
    }

    public int getCurrentItem() {
        return mSelected;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mOnTransitionListener = listener;
        select(mSelected);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    private void select(int position) {
        if (position < 0 || position >= mTabs.getChildCount()) {
            return;
        }
        mSelected = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            View tab = mTabs.getChildAt(i);
            tab.setSelected(i == position);
            if (mOnTransitionListener != null) {
                mOnTransitionListener.onTransition(tab, i, i == position ? 1f : 0f);
            }
        }
        final View tab = mTabs.getChildAt(position);
        post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bar is drawn straight under the selected tab, so it jumps when the selection
        // changes, unlike the library's scroll bar, which slides across from tab to tab.
        if (mScrollBar != null && mSelected >= 0 && mSelected < mTabs.getChildCount()) {
            View tab = mTabs.getChildAt(mSelected);
            mBarPaint.setColor(mScrollBar.getColor());
            int left = mTabs.getLeft() + tab.getLeft();
            canvas.drawRect(left, getHeight() - mScrollBar.getHeight(), left + tab.getWidth(), getHeight(), mBarPaint);
        }
    }
}
