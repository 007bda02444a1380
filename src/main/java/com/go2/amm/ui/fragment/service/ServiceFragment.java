/*
 * Hosts four service pages in a ViewPager with a sliding tab strip: TakePhotoFragment,
 * EMSFragment, QualityCheckFragment and DaiFaFragment. initView pairs mFragments with the
 * service_fragment_tab titles by position, so both must list the pages in the same order.
 */
package com.go2.amm.ui.fragment.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import com.go2.amm.ui.adapter.FragmentAdapter;
import com.go2.amm.ui.base.BaseFragment;

import java.util.Arrays;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.rl_header)
    View rl_header;
    @BindView(R.id.slidTabLayout)
    SlidingTabLayout slidTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * The pages are created once along with this fragment and are placed in its child fragment
     * manager through the adapter.
     */
    Fragment[] mFragments = {new TakePhotoFragment(), new EMSFragment(), new QualityCheckFragment(), new DaiFaFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        String[] titles = getResources().getStringArray(R.array.service_fragment_tab);
        // Titles are matched to pages by index: the first title labels TakePhotoFragment, and so
        // on.
        FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager(), Arrays.asList(mFragments), Arrays.asList(titles));
        mViewPager.setAdapter(mAdapter);
        slidTabLayout.setViewPager(mViewPager);
    }

    @OnClick({R.id.flSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flSearch:
                // Tapping flSearch finishes the hosting activity.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
