/*
 * Horizontal scrolling tab strip: genTab fills an inner LinearLayout with one fixed-width TextView
 * per entry, each tagged with its index, and setCurrentTab recolors them so only the selected one
 * is highlighted. A click goes through setCurrentTab and then notifies the OnTabSelectListener,
 * telling a reselect of the current tab apart from a new choice. currentPos holds the selection
 * and is read by getCurrentTab.
 */
package com.go2.amm.ui.widgets.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.entity.comm.TabEntity;

import java.util.List;

public class TabView extends HorizontalScrollView {

    LinearLayout mTabLayout;
    OnTabSelectListener mTabSelectListener;
    int currentPos = 0;

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Fill-viewport lets the inner layout stretch to the full width when the tabs together are
        // narrower than the view; the scrollbar is hidden.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(getContext());
        mTabLayout.setHorizontalGravity(Gravity.NO_GRAVITY);
        mTabLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(mTabLayout);
    }

    public void genTab(List<TabEntity> list,float width) {
        // A null or empty list returns early and leaves the existing tabs in place.
        if (list == null || list.isEmpty()) {
            return;
        }
        mTabLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TabEntity entity = list.get(i);
            TextView textView = genTextView(width);
            textView.setText(entity.getTabTitle());
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    // reselect must be read before setCurrentTab, which overwrites currentPos.
                    boolean reselect = position == currentPos;
                    setCurrentTab(position);
                    if (mTabSelectListener != null) {
                        if (reselect) {
                            mTabSelectListener.onTabReselect(position);
                        } else {
                            mTabSelectListener.onTabSelect(position);
                        }
                    }
                    currentPos = position;
                }
            });
            mTabLayout.addView(textView);
        }
        // Starts on the first tab by recoloring only; the listener is not called.
        setCurrentTab(0);
    }

    public int getCurrentTab() {
        return currentPos;
    }

    public void setCurrentTab(int selectTab) {
        currentPos = selectTab;
        // Every child is cast to TextView; an index outside the tab range leaves all tabs in the
        // normal color while currentPos still takes the value.
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView textView = (TextView) mTabLayout.getChildAt(i);
            if (i == selectTab) {
                textView.setTextColor(getResources().getColor(R.color.price_color_2b));
            } else {
                textView.setTextColor(getResources().getColor(R.color.importance_txt_color));
            }
        }
    }

    private TextView genTextView(float width) {
        TextView textView = new TextView(getContext());
        // The width is truncated to whole pixels, e.g. 120.7 becomes 120; height fills the strip.
        textView.setLayoutParams(new LinearLayout.LayoutParams((int)width, ViewGroup.LayoutParams.MATCH_PARENT));
        // Size 15 is in sp, the unit setTextSize(float) uses.
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.importance_txt_color));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public void setTabSelectListener(OnTabSelectListener tabSelectListener) {
        mTabSelectListener = tabSelectListener;
    }
}
