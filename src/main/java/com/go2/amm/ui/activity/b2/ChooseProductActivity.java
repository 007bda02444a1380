/*
 * Builds a tabbed product-choosing screen in which each tab hosts its own ChooseProductFragment,
 * told which tab it serves by the tab entity's value under "key_type". initView creates one
 * fragment per tab entry in tab order, wires the tab listener, sets the tab data and then shows
 * tab 0. clickTab hides every fragment the manager holds and then shows the chosen one. It adds
 * the fragment under its position as a tag on the first visit and only shows it on later visits.
 */
package com.go2.amm.ui.activity.b2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b2.ChooseProductFragment;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductActivity extends BaseActivity {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;

    /**
     * One fragment per tab, in the same order as the tab list, so a tab position indexes both;
     * clickTab reads from here only when the manager has no fragment tagged with that position.
     */
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_product;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("进货单");
        ArrayList<CustomTabEntity> list = TabFactory.genChooseProductTab();
        for (CustomTabEntity customTabEntity : list) {
            Fragment fragment = new ChooseProductFragment();
            Bundle bundle=new Bundle();
            // The cast assumes TabFactory returns TabEntity objects; any other CustomTabEntity
            // would throw ClassCastException here.
            bundle.putString("key_type",((TabEntity)customTabEntity).getValue());
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                clickTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mCommonTabLayout.setTabData(list);
        // Selects the first tab explicitly so content appears before the user taps anything.
        clickTab(0);
    }

    private void clickTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment f : fragments) {
                if (f != null) {
                    // Each hide is its own transaction, committed allowing state loss so it does
                    // not throw after state has been saved.
                    fm.beginTransaction().hide(f).commitAllowingStateLoss();
                }
            }
        }
        // The tag is the position as a string, e.g. tab 2 becomes "2", so a fragment the manager
        // still holds is shown again rather than added a second time.
        Fragment fragment = fm.findFragmentByTag(String.valueOf(position));
        if (fragment == null) {
            fragment = mFragments.get(position);
            fm.beginTransaction().add(R.id.llContent, fragment, String.valueOf(position)).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }
}
