/*
 * Hosts the product section's tab pager. It creates one GoodProductChildFragment per tab entry
 * from TabFactory and gives each that tab's value under KEY_TYPE. The pages are served to a
 * ViewPager whose titles feed the SlidingTabLayout.
 */
package com.go2.amm.ui.fragment.b1.goodproduct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodProductFragment extends BaseFragment {
  @BindView(R.id.slidTabLayout)
  SlidingTabLayout slidTabLayout;
  ArrayList<TabEntity> list;
  @BindView(R.id.mViewPager)
  ViewPager mViewPager;
  List<Fragment> mFragments = new ArrayList<>();
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_good_product;
  }

  @Override
  protected void initView () {
    setCustomTitle("聚好货");
    list = TabFactory.genGoodProductItem();
    Fragment fragment;
    Bundle bundle;
    // mFragments is filled in the same order as list, so getItem and getPageTitle at the same
    // position describe the same tab.
    for (TabEntity tabEntity: list) {
      bundle = new Bundle();
      bundle.putString(GoodProductChildFragment.KEY_TYPE, tabEntity.getValue());
      fragment = new GoodProductChildFragment();
      fragment.setArguments(bundle);
      mFragments.add(fragment);
    }
    // The child fragment manager is used because the pages live inside this fragment.
    GoodProductAdapter adapter = new GoodProductAdapter(this.getChildFragmentManager());
    mViewPager.setAdapter(adapter);
    slidTabLayout.setViewPager(mViewPager);
  }

  /**
   * Reads the outer fragment's two lists. The page count comes from mFragments and the titles from
   * list, so both must stay the same length.
   */
  private class GoodProductAdapter extends FragmentPagerAdapter {
    public GoodProductAdapter(FragmentManager fm) {
      super(fm);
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
      return list.get(position).getTabTitle();
    }
  }
}
