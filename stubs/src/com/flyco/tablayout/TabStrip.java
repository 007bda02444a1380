// Shared part of the FlycoTabLayout stand-ins (com.flyco.tablayout, not served): a row of title tabs,
// scrolling sideways when they do not fit, with the selected one coloured and underlined. A tap on
// another tab selects it and calls onTabSelect; a tap on the current tab calls onTabReselect.
// Selecting from code (setCurrentTab) calls no listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Tab selection mechanics: setTitles rebuilds the row with one TextView per title, and each tab's
 * click goes to onTabClick. Every selection change, tapped or set from code, ends in updateTabs.
 * That method restyles each tab through the styleTab hook and posts a scroll that centres the
 * current tab once it has been laid out. It also invalidates the view so onDraw moves the
 * underline. Subclasses hook in through selectTab and styleTab. An index with no tab, such as one
 * past the end, leaves every tab unselected and draws no underline.
 */
abstract class TabStrip extends HorizontalScrollView {
    static final int SELECTED_COLOR = 0xFFE8541E;
    static final int UNSELECTED_COLOR = 0xFF666666;

    final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint();
    boolean mUnderline = true;
    int mCurrentTab;
    private OnTabSelectListener mListener;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(SELECTED_COLOR);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Rebuilds the row with one tab per title; the current tab index is kept. */
    void setTitles(CharSequence[] titles, boolean equalWidths) {
        mTabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(dp(12), dp(4), dp(12), dp(4));
            tab.setOnClickListener(v -> onTabClick(position));
            mTabs.addView(tab, new LinearLayout.LayoutParams(
                    equalWidths ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    void onTabClick(int position) {
        if (position != mCurrentTab) {
            selectTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    void selectTab(int position) {
        setCurrentTab(position);
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setSelected(i == mCurrentTab);
            styleTab(tab, i, i == mCurrentTab);
        }
        final View current = mTabs.getChildAt(mCurrentTab);
        if (current != null) {
            post(() -> smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0));
        }
        invalidate();
    }

    void styleTab(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabs.getChildAt(mCurrentTab);
        if (mUnderline && current != null) {
            canvas.drawRect(current.getLeft(), getHeight() - dp(2), current.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
