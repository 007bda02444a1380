/*
 * Builds the home screen as one RecyclerView whose sections are separate adapters stacked in a
 * vlayout DelegateAdapter. HomePresenter supplies those adapters through setAdapters and loads
 * their data. setAdapters must run before initData, which stacks the banner, menu, nav, scroll,
 * six-item recommend and recommend adapters in that order. Loading starts in onLazyInitView with
 * hot search, banner and the first recommend page. Pull-to-refresh reloads the banner and
 * recommendations, and load-more asks only for the next recommend page. The presenter can later
 * remove or reinsert the banner and hot-search sections by index.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.go2.amm.R;
import com.go2.amm.mvp.di.component.DaggerHomeComponent;
import com.go2.amm.mvp.di.module.HomeModule;
import com.go2.amm.mvp.mvp.contract.HomeContract;
import com.go2.amm.mvp.mvp.presenter.HomePresenter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeBannerAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeHotSearchAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeHotSearchBarAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeMenuAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeNavAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeScrollAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.SearchThinkActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends AbsFragment<HomePresenter> implements HomeContract.View, OnRefreshLoadmoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.flChat)
    ImageView flChat;

    /**
     * Injected rather than supplied by setAdapters. It is added only when showHotSearch(true)
     * inserts it.
     */
    @Inject
    HomeHotSearchBarAdapter mHotSearchBarAdapter;
    private DelegateAdapter mDelegateAdapter;
    private HomeBannerAdapter mBannerAdapter;
    private HomeMenuAdapter mMenuAdapter;
    private HomeNavAdapter mNavAdapter;

    private HomeScrollAdapter mScrollAdapter;
    private NewRecommendAdapter mRecommendAdapter;
    private HomeHotSearchAdapter mHotSearchAdapter;
    private NewRecommendAdapter mSixRecommendAdapter;


    /**
     * An empty Bundle is attached so getArguments returns a non-null value.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Removes the navigation icon, and lets ImmersionBar fit the toolbar below the status bar.
        toolbar.setNavigationIcon(null);
        ImmersionBar.setTitleBar(getActivity(), toolbar);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // A dedicated pool caches up to 10 views of type 4 and up to 8 of type 1, so sections that
        // share those types can reuse more views while scrolling.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(1, 8);
        mRecyclerView.setRecycledViewPool(viewPool);
        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        List<DelegateAdapter.Adapter> mAdapterList = new ArrayList<>();

        // This order fixes the indices that setBannerShow (0) and showHotSearch (5 and 6) depend
        // on.
        mAdapterList.add(mBannerAdapter);
        mAdapterList.add(mMenuAdapter);
        mAdapterList.add(mNavAdapter);

        mAdapterList.add(mScrollAdapter);
        mAdapterList.add(mSixRecommendAdapter);
        mAdapterList.add(mRecommendAdapter);

        mDelegateAdapter.setAdapters(mAdapterList);
        mRecyclerView.setAdapter(mDelegateAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Hot search is requested only here, not on refresh.
        mPresenter.getHotSearch();
        mPresenter.getBanner();
        mPresenter.getNewRecommend(true);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
    }

    /**
     * Ends the pull-to-refresh animation. It is guarded like the other callbacks so a late result
     * after detach is ignored.
     */
    @Override
    public void hideLoading() {
        if (isAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh reloads the banner and the first recommend page.
        mPresenter.getBanner();
        mPresenter.getNewRecommend(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.getNewRecommend(false);
    }

    /**
     * Reinsertion checks index 0. If another adapter is there, the banner goes back on top. If the
     * delegate has nothing at index 0, nothing is added.
     */
    @Override
    public void setBannerShow(boolean isShow) {
        if (isAdded() && mDelegateAdapter != null) {
            if (isShow) {
                DelegateAdapter.Adapter adapter = mDelegateAdapter.findAdapterByIndex(0);
                if (adapter != null && adapter != mBannerAdapter) {
                    mDelegateAdapter.addAdapter(0, mBannerAdapter);
                }
            } else {
                mDelegateAdapter.removeAdapter(mBannerAdapter);
            }
        }
    }

    /**
     * Stores the section adapters that initData stacks. If called after initData, the delegate
     * keeps the old instances.
     */
    @Override
    public void setAdapters(HomeBannerAdapter bannerAdapter, HomeMenuAdapter menuAdapter, HomeNavAdapter navAdapter, NewRecommendAdapter recommendAdapter, NewRecommendAdapter sixRecommendAdapter, HomeScrollAdapter scrollAdapter, HomeHotSearchAdapter homeHotSearchAdapter) {
        mBannerAdapter = bannerAdapter;
        mMenuAdapter = menuAdapter;
        mNavAdapter = navAdapter;
        mRecommendAdapter = recommendAdapter;
        mSixRecommendAdapter = sixRecommendAdapter;
        mScrollAdapter = scrollAdapter;
        mHotSearchAdapter = homeHotSearchAdapter;
    }

    @Override
    public void setEmpty(boolean isEmpty) {

    }

    @Override
    public void onLoadMoreEnd() {
        if (isAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Both adapters are removed before they are inserted, so repeated calls never add them twice.
     * Example: with all six base sections present, the bar lands at 5, after the six-item
     * recommend, and the hot-search list lands at 6, just before the recommend section. If the
     * banner has been removed, the same indices land one section later.
     */
    @Override
    public void showHotSearch(boolean isShow) {
        if (isAdded() && mDelegateAdapter != null) {
            if (isShow) {
                mDelegateAdapter.removeAdapter(mHotSearchBarAdapter);
                mDelegateAdapter.removeAdapter(mHotSearchAdapter);
                mDelegateAdapter.addAdapter(5, mHotSearchBarAdapter);
                mDelegateAdapter.addAdapter(6, mHotSearchAdapter);
            } else {
                mDelegateAdapter.removeAdapter(mHotSearchBarAdapter);
                mDelegateAdapter.removeAdapter(mHotSearchAdapter);
            }
        }
    }

    /**
     * Opens the search screen. Taps on flChat open the message list through CommonUtils.
     */
    @OnClick(R.id.btnSearch)
    public void btnClickSearch() {
        ArmsUtils.startActivity(SearchThinkActivity.class);
    }

    @OnClick(R.id.flChat)
    public void btnClickChat() {
        CommonUtils.startMessageList(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
