// Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout, not served): equal-width tabs
// from CustomTabEntity items, each with its title and, when given, its selected/unselected icon;
// showDot/hideMsg put a red dot on a tab's top right and take it away.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final Set<Integer> mDots = new HashSet<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null list fails here with a NullPointerException, and an empty list just leaves the row
     * without tabs. FlycoTabLayout's CommonTabLayout throws an IllegalStateException for either
     * case.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities = tabEntities;
        CharSequence[] titles = new CharSequence[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        setTitles(titles, true);
    }

    @Override
    void styleTab(TextView tab, int position, boolean selected) {
        super.styleTab(tab, position, selected);
        CustomTabEntity entity = mTabEntities.get(position);
        int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    public void showDot(int position) {
        mDots.add(position);
        invalidate();
    }

    public void hideMsg(int position) {
        mDots.remove(position);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mDotPaint.setColor(Color.RED);
        for (int position : mDots) {
            View tab = mTabs.getChildAt(position);
            if (tab != null) {
                canvas.drawCircle(tab.getLeft() + tab.getWidth() / 2f + dp(14), tab.getTop() + dp(8), dp(4), mDotPaint);
            }
        }
    }
}
