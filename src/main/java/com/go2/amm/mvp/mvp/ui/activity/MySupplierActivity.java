/*
 * Shows a supplier list split into three tabs (all, followed and blacklist), each backed by its
 * own MySupplierFragment that receives its list type in its arguments under "key_type". The base
 * activity takes the layout from initView, then initDataExt builds the three fragments, puts them
 * in the pager and links the tab strip to that pager.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.go2.amm.mvp.mvp.ui.fragment.MySupplierFragment;
import com.go2.amm.ui.adapter.FragmentAdapter;
import com.go2.amm.ui.widgets.BanSlideViewPager;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的供应商
 * <p/>
 * 1、全部
 * 2、已关注
 * 3、黑名单
 */

public class MySupplierActivity extends AbsActivity {

    /**
     * Each tab's fragment reads one of these values to know which list it shows, and the order
     * they are added in initDataExt matches the order of titles.
     */
    public static final String TYPE_ALL = "all";
    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_BLACKLIST = "blacklist";

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    BanSlideViewPager mViewPager;

    /**
     * Tab captions in page order, passed to the adapter next to the fragment list; both hold three
     * entries in the same order.
     */
    String[] titles = {"全部", "已关注", "黑名单"};


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_supplier;
    }

    @Override
    public void initDataExt(Bundle savedInstanceState) {

        List<Fragment> fragments = new ArrayList<>();
        Fragment fragment = MySupplierFragment.newInstance();
        // Each fragment gets a new Bundle, so each tab keeps its own "key_type" value.
        Bundle bundle = new Bundle();
        bundle.putString("key_type", TYPE_ALL);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        fragment = MySupplierFragment.newInstance();
        bundle = new Bundle();
        bundle.putString("key_type", TYPE_FOLLOW);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        fragment = MySupplierFragment.newInstance();
        bundle = new Bundle();
        bundle.putString("key_type", TYPE_BLACKLIST);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        mViewPager.setScrollEnable(false);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate a list.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles)));
        // Linked last, once the pager already has its adapter.
        mSlidingTabLayout.setViewPager(mViewPager);
    }
}
