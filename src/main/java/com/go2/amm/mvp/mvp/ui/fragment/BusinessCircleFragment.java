/*
 * Hosts a two-tab screen, a square feed (SnsFragment) and ArticleFragment, in a ViewPager driven
 * by a SlidingTabLayout under a toolbar. initData first applies ImmersionBar to the toolbar and
 * sets a dark status-bar font, then attaches the pager adapter and binds the tab strip. onDestroy
 * releases the ImmersionBar created in initData.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.FragmentAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;

import java.util.Arrays;

/**
 * 商圈
 */
public class BusinessCircleFragment extends AbsFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ImmersionBar mImmersionBar;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Created once per BusinessCircleFragment instance, and their order must match titles, because
     * the adapter pairs the two lists by index.
     */
    Fragment[] mFragments = {
            SnsFragment.newInstance(),
            new ArticleFragment(),
    };
    /**
     * Tab labels, index-aligned with mFragments.
     */
    String[] titles = {"广场", "文章"};

    public static BusinessCircleFragment newInstance() {
        BusinessCircleFragment fragment = new BusinessCircleFragment();
        return fragment;
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_business_circle, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationIcon(null);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(toolbar).init();
        CommonUtils.setStatusBarFont(mImmersionBar, true);

        // With only two pages, a limit of 2 keeps both child fragments alive, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), Arrays.asList(mFragments), Arrays.asList(titles)));
        mSlidingTabLayout.setViewPager(mViewPager);
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the ImmersionBar.with call in initData.
        mImmersionBar.destroy();
    }
}
