// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, not served): one tab of a CommonTabLayout.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable shown above the title while selected; 0 for none. */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
