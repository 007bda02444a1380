// Stand-in for ViewPagerIndicator's ColorBar (com.shizhefei.view.indicator.slidebar, not served): a plain bar of one colour and height (px) under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class ColorBar implements ScrollBar {
    private final int mColor;
    private final int mHeight;

    public ColorBar(Context context, int color, int height) {
        mColor = color;
        mHeight = height;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }
}
