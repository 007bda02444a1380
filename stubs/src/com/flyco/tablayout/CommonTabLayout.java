// Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout, not served): equal-width tabs
// from CustomTabEntity items, each with its title and, when given, its selected/unselected icon,
// and a red dot beside a tab's title while showDot has marked it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final Set<Integer> mDots = new HashSet<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities = tabEntities;
        CharSequence[] titles = new CharSequence[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        setTitles(titles, true);
    }

    public void showDot(int position) {
        mDots.add(position);
        setCurrentTab(mCurrentTab);
    }

    public void hideMsg(int position) {
        mDots.remove(position);
        setCurrentTab(mCurrentTab);
    }

    @Override
    void styleTab(TextView tab, int position, boolean selected) {
        super.styleTab(tab, position, selected);
        CustomTabEntity entity = mTabEntities.get(position);
        int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        Drawable dot = null;
        if (mDots.contains(position)) {
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(0xFFFF3B30);
            red.setSize(dp(8), dp(8));
            dot = red;
        }
        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon == 0 ? null : ContextCompat.getDrawable(getContext(), icon), dot, null);
    }
}
