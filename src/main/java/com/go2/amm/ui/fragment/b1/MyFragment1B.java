/*
 * Shows the user's own page: a segmented tab bar above a ViewPager whose pages come from
 * mFragments, with tab labels read from a string array resource. Swiping the pager moves the
 * highlighted segment. The tab callbacks are empty, so selecting a segment does not change the
 * page. A click handler opens the message list or the settings screen.
 */
package com.go2.amm.ui.fragment.b1;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseFragment;

public class MyFragment1B extends BaseFragment {

    @BindView(R.id.mSegmentTab)
    SegmentTabLayout mSegmentTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Loaded in initView. getPageTitle indexes it by page position, so the array needs at least as
     * many entries as mFragments.
     */
    String[] titles;
    /**
     * Created once, together with this fragment, and returned as-is by getItem; there is currently
     * one page.
     */
    Fragment[] mFragments = new Fragment[]{
            new StoreManagerFragment()
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_1b;
    }

    @Override
    protected void initView() {
        titles = getResources().getStringArray(R.array.my_fragment_1b_tab);
        mSegmentTab.setTabData(titles);
        mSegmentTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the segment highlight in step with the page reached by swiping.
                mSegmentTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The child fragment manager nests the pages inside this fragment rather than the
        // activity.
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
    }

    @OnClick({R.id.flChat,R.id.tvSetting,R.id.ivPhoto})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.flChat:{
                CommonUtils.startMessageList(mActivity);
            } break;
            case R.id.tvSetting:{
                // Opens the settings screen inside the generic 1B host activity.
                CommonUtils.startCommon1BActivity(getActivity(),SettingFragment1B.class);
            }break;
        }
    }

    /**
     * getItem and getCount both read mFragments, so adding a fragment there adds a page; it also
     * needs a title in the array.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
