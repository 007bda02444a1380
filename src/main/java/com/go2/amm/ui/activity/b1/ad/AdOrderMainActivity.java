/*
 * Builds a tabbed screen with one AdOrderFragment per ad type from TabFactory.genAdTypeItem. Each
 * fragment gets its type value under KEY_TYPE. The fragments and titles go, in the same order,
 * into a FragmentAdapter on the ViewPager, which is then linked to the SlidingTabLayout.
 */
package com.go2.amm.ui.activity.b1.ad;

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
import com.go2.amm.ui.fragment.b1.ad.AdOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订广告: 按广告类型分页签, 每页一个 AdOrderFragment。
 */
public class AdOrderMainActivity extends BaseActivity {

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
        setCustomTitle(R.string.fun_order_ad);
        ArrayList<TabEntity> tabEntities = TabFactory.genAdTypeItem();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Fragments and titles are added in the same pass, so the same index in each list refers
        // to the same ad type.
        for (TabEntity tabEntity : tabEntities) {
            Bundle bundle = new Bundle();
            // Each fragment gets a fresh Bundle, so no arguments object is shared between tabs.
            bundle.putString(AdOrderFragment.KEY_TYPE, tabEntity.getValue());
            Fragment fragment = new AdOrderFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(tabEntity.getTabTitle());
        }
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab layout reads from the pager's adapter, so it is linked only after setAdapter.
        slidTabLayout.setViewPager(mViewPager);
    }
}
