/*
 * Builds a tabbed screen with one ActiveListFragment per entry from TabFactory.genActiveListTab.
 * Each fragment gets its tab's value under KEY_ACTIVE_TYPE. The fragments and titles go, in the
 * same order, into a FragmentAdapter on the ViewPager, and the pager is then linked to the
 * SlidingTabLayout.
 */
package com.go2.amm.ui.activity.b1.active;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.ui.adapter.FragmentAdapter;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.active.ActiveListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名: 按状态分页签, 每页一个 ActiveListFragment。
 */
public class ActiveListMainActivity extends BaseActivity {

    @BindView(R.id.slidTabLayout)
    SlidingTabLayout slidTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_product;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.fun_active);
        ArrayList<TabEntity> tabEntities = TabFactory.genActiveListTab();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The fragments and titles lists are filled in one pass, so position i in each list
        // belongs to the same tab entry.
        for (TabEntity tabEntity : tabEntities) {
            Bundle bundle = new Bundle();
            // Each fragment gets its own Bundle, so the tabs never share an arguments object.
            bundle.putString(ActiveListFragment.KEY_ACTIVE_TYPE, tabEntity.getValue());
            Fragment fragment = new ActiveListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(tabEntity.getTabTitle());
        }
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab layout reads from the pager's adapter, so it is linked only after the adapter is
        // set.
        slidTabLayout.setViewPager(mViewPager);
    }
}
