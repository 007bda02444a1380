/*
 * Shows ordered ads in a tabbed pager, with one AdOrderFinishFragment per tab from
 * TabFactory.genAdTypeItem; each fragment gets its tab's value under "key_type". mFragments and
 * tabEntities are filled in the same order, and the pager adapter reads both at the same position,
 * so the two lists must stay the same length. A text button opens the full order list, and the
 * options menu offers a phone contact dialog and the message list.
 */
package com.go2.amm.ui.activity.b1.ad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.ad.AdOrderFinishFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 已订购广告
 */
public class AdOrderFinishMainActivity extends BaseActivity {

    @BindView(R.id.slidTabLayout)
    SlidingTabLayout slidTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    ArrayList<TabEntity> tabEntities;
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("已订购广告");

        tabEntities = TabFactory.genAdTypeItem();

        // All fragments are built up front, and the adapter hands out these instances rather than
        // creating new ones.
        for (TabEntity tabEntity : tabEntities) {
            Bundle bundle = new Bundle();
            bundle.putString("key_type", tabEntity.getValue());
            Fragment mFragment = new AdOrderFinishFragment();
            mFragment.setArguments(bundle);
            mFragments.add(mFragment);
        }

        OrderAdFinishAdapter orderAdFinishAdapter = new OrderAdFinishAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(orderAdFinishAdapter);
        // The tab layout takes its tab count and titles from the pager's adapter, so the adapter
        // is set first.
        slidTabLayout.setViewPager(mViewPager);
    }

    private class OrderAdFinishAdapter extends FragmentPagerAdapter {
        public OrderAdFinishAdapter(FragmentManager fm) {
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
            // Each title comes from tabEntities at the fragment's position.
            return tabEntities.get(position).getTabTitle();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ad_finish_main;
    }

    @OnClick({R.id.tvOrderList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOrderList:
                startActivity(AdOrderListActivity.class);
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_single_menu, menu);
        // The single menu item gets the phone icon; choosing it opens the contact dialog in
        // onOptionsItemSelected.
        menu.findItem(R.id.menuItem).setIcon(R.drawable.ic_call_custom_service_phone);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuItem) {
            CommonUtils.dialogCallCustomMobile(this);
        } else if (item.getItemId() == R.id.itemRight) {
            CommonUtils.startMessageList(this);
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the two handled items as consumed.
        return true;
    }
}
