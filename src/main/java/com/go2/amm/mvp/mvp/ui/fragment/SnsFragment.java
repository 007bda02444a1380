/*
 * Shows a paged list of items that it loads through SnsPresenter, switching between loading,
 * empty, error and content states. initView wraps the inflated layout in a LoadSir load layout.
 * initData wires a VirtualLayoutManager and a DelegateAdapter that holds the presenter-supplied
 * SnsAdapter, and onLazyInitView starts the first request. The presenter is called with
 * getSns(true) for the first load, for a reload from a state page and for pull-to-refresh, and
 * with getSns(false) for load-more. Its results come back through hideLoading, onLoadMoreEnd,
 * setEmpty and showError, each of which does nothing once the fragment is detached or the needed
 * view reference is null.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.go2.amm.R;
import com.go2.amm.mvp.app.callback.EmptyCallback;
import com.go2.amm.mvp.app.callback.ErrorCallback;
import com.go2.amm.mvp.app.callback.LoadingCallback;
import com.go2.amm.mvp.di.component.DaggerSnsComponent;
import com.go2.amm.mvp.di.module.SnsModule;
import com.go2.amm.mvp.mvp.contract.SnsContract;
import com.go2.amm.mvp.mvp.presenter.SnsPresenter;
import com.go2.amm.mvp.mvp.ui.adapter.SnsAdapter;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SnsFragment extends AbsFragment<SnsPresenter> implements SnsContract.View, OnRefreshLoadmoreListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Supplied through setSnsAdapter; it must be set before initData runs, since it is the only
     * child adapter placed in the DelegateAdapter.
     */
    private SnsAdapter mSnsAdapter;
    /**
     * Created in initView; it wraps the root view and switches it between the loading, empty,
     * error and success states.
     */
    private LoadService mLoadService;

    public static SnsFragment newInstance() {
        SnsFragment fragment = new SnsFragment();
        // Attaches an empty Bundle so getArguments() is non-null for fragments made here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Building the component around a SnsModule for this view fills mPresenter, which the
        // reload listener, lazy init and refresh callbacks all call.
        DaggerSnsComponent.builder()
                .appComponent(appComponent)
                .snsModule(new SnsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.public_refresh_loadmore_recyclerview, container, false);
        // Registering wraps the inflated view; onReload runs when a state page asks for a reload.
        mLoadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The loading page is shown first so the user sees progress while the list is
                // requested again from the start.
                mLoadService.showCallback(LoadingCallback.class);
                mPresenter.getSns(true);
            }
        });
        // The load layout, not the inflated view, becomes the fragment root, so the state pages
        // can cover the list.
        return mLoadService.getLoadLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化RecyclerView
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View types 0 and 1 each keep up to 10 recycled holders in this pool; other types use the
        // pool's default limit.
        viewPool.setMaxRecycledViews(0, 10);
        viewPool.setMaxRecycledViews(1, 10);
        mRecyclerView.setRecycledViewPool(viewPool);

        //设置Adapter
        DelegateAdapter mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        List<DelegateAdapter.Adapter> mAdapterList = new ArrayList<>();
        // The presenter-supplied SnsAdapter is the only section in the DelegateAdapter.
        mAdapterList.add(mSnsAdapter);
        mDelegateAdapter.setAdapters(mAdapterList);
        mRecyclerView.setAdapter(mDelegateAdapter);

        // This fragment handles both the pull-to-refresh and the load-more gestures.
        mRefreshLayout.setOnRefreshLoadmoreListener(this);

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * 加载视图
     *
     * @param savedInstanceState
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load when the fragment is lazily initialized: show the loading page, then request
        // from the start.
        mLoadService.showCallback(LoadingCallback.class);
        mPresenter.getSns(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends only the pull-to-refresh indicator; onLoadMoreEnd ends the load-more indicator
        // separately.
        if (isAdded() && mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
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
    public void setSnsAdapter(SnsAdapter snsAdapter) {
        this.mSnsAdapter = snsAdapter;
    }

    @Override
    public void setEmpty(boolean isEmpty) {
        // When empty, the EmptyCallback page is shown; otherwise showSuccess reveals the list
        // under the load layout.
        if (isAdded() && mLoadService != null) {
            if (isEmpty) {
                mLoadService.showCallback(EmptyCallback.class);
            } else {
                mLoadService.showSuccess();
            }
        }
    }

    @Override
    public void showError() {
        if (isAdded() && mLoadService != null) {
            // From the error page, a reload goes back through onReload.
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onLoadMoreEnd() {
        if (isAdded() && mRefreshLayout != null)
            mRefreshLayout.finishLoadmore();
    }

    @Override
    public Activity getActivityExt() {
        return getActivity();
    }

    //---------------------------RefreshLoadmore Listener-------------------------------------------

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Passing false asks the presenter for the next page instead of restarting.
        mPresenter.getSns(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Passing true restarts the list from its first page.
        mPresenter.getSns(true);
    }

}
