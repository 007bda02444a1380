// Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout, not served): equal-width
// segments in an outlined bar, the selected one filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUnderline = false;
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(dp(1), SELECTED_COLOR);
        outline.setCornerRadius(dp(4));
        setBackground(outline);
    }

    /**
     * A null array fails in setTitles with a NullPointerException, and an empty array gives no
     * segments. FlycoTabLayout's SegmentTabLayout throws an IllegalStateException for either case.
     */
    public void setTabData(String[] titles) {
        setTitles(titles, true);
    }

    @Override
    void styleTab(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        tab.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
    }
}
