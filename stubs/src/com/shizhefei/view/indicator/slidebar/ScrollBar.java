// Stand-in for ViewPagerIndicator's ScrollBar (com.shizhefei.view.indicator.slidebar, not served): the bar drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

public interface ScrollBar {
    int getColor();

    /** Height in pixels. */
    int getHeight();
}
