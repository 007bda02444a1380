/*
 * Serves a fixed list of fragments to a ViewPager, with each page's title taken from a second list
 * at the same position.
 */
package com.go2.amm.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments with their tab titles, in the same order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Page count comes from this list alone, so titles must have at least as many entries or
     * getPageTitle throws.
     */
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept as passed, not copied, so later changes by the caller show through.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
