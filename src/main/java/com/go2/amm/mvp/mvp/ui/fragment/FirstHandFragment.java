/*
 * Shows a pageable product list that can be refreshed, and uses LoadSir to swap in loading, empty
 * and error pages. FirstHandPresenter fetches the data and reports adapters and state changes back
 * through the view methods. initData reads the post type and type parameter from the arguments,
 * builds the VirtualLayoutManager and DelegateAdapter, and starts the first fetch. Pull-to-refresh
 * and load-more call that same fetch with true or false. Event-bus subscribers can later change
 * the post type, or swap the one installed adapter between the presenter's grid adapter and the
 * injected list adapter, carrying the loaded items across.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.go2.amm.R;
import com.go2.amm.entity.RecommendProduct;
import com.go2.amm.mvp.app.callback.EmptyCallback;
import com.go2.amm.mvp.app.callback.ErrorCallback;
import com.go2.amm.mvp.app.callback.LoadingCallback;
import com.go2.amm.mvp.app.event.SourceNavEvent;
import com.go2.amm.mvp.di.component.DaggerFirstHandComponent;
import com.go2.amm.mvp.di.module.FirstHandModule;
import com.go2.amm.mvp.mvp.contract.FirstHandContract;
import com.go2.amm.mvp.mvp.presenter.FirstHandPresenter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

public class FirstHandFragment extends AbsFragment<FirstHandPresenter> implements FirstHandContract.View, OnRefreshLoadmoreListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * List-mode adapter. It holds items only while list layout is active, and initData makes the
     * presenter its item-click listener.
     */
    @Inject
    NewRecommendListAdapter mListAdapter;

    /**
     * Grid-mode adapter, which the presenter hands over through setAdapter. It must be set before
     * initData runs initRecyclerView, because that method puts this field into the delegate.
     */
    private NewRecommendAdapter mAdapter;
    private DelegateAdapter mMDelegateAdapter;
    private String postType;
    private String typeParam;
    /**
     * Starts as true to match initRecyclerView, which installs only the grid adapter.
     */
    private boolean mIsGrid = true;
    private LoadService mLoadService;

    public static FirstHandFragment newInstance() {
        FirstHandFragment fragment = new FirstHandFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerFirstHandComponent
                .builder()
                .appComponent(appComponent)
                .firstHandModule(new FirstHandModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.public_refresh_loadmore_recyclerview, container, false);
        // Tapping a status page shows loading again and refetches, passing the same true flag that
        // pull-to-refresh uses.
        mLoadService = LoadSir.getDefault().register(view, v -> {
            mLoadService.showCallback(LoadingCallback.class);
            mPresenter.getFirstHandProducts(true);
        });
        // The LoadSir wrapper becomes the fragment's root view, so the status pages can cover the
        // inflated layout.
        return mLoadService.getLoadLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments must carry a SourceNavEvent under key_attach_type. Only its postType is
        // kept, and later fetches read it through getPostType.
        SourceNavEvent navEvent = getArguments().getParcelable("key_attach_type");
        this.postType = navEvent.postType;

        this.typeParam = getArguments().getString("key_type_param");
        initRecyclerView();
        mListAdapter.setOnItemClickListener(mPresenter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // The loading page is shown before the first fetch, and stays up until the presenter calls
        // setEmpty or showError.
        mLoadService.showCallback(LoadingCallback.class);
        mPresenter.getFirstHandProducts(true);
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mMDelegateAdapter = new DelegateAdapter(layoutManager, false);
        List<DelegateAdapter.Adapter> mAdapterList = new ArrayList<>();
        mAdapterList.add(mAdapter);
        mMDelegateAdapter.setAdapters(mAdapterList);
        mRecyclerView.setAdapter(mMDelegateAdapter);
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        if (isAdded() && mLoadService != null) {
            mLoadService.showCallback(LoadingCallback.class);
        }
    }

    @Override
    public void hideLoading() {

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
    public void setAdapter(NewRecommendAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void endRefresh() {
        if (isAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        if (isAdded() && mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setEmpty(boolean isEmpty) {
        // The isAdded and null checks let results that arrive after the fragment is detached, or
        // before initView, pass without touching the layout. False shows the content.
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
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public String getPostType() {
        return postType;
    }

    @Override
    public String getTypeParam() {
        return typeParam;
    }

    @Override
    public boolean isGrid() {
        return mIsGrid;
    }

    /**
     * False asks the presenter for the next page. onRefresh passes true to reload.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.getFirstHandProducts(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getFirstHandProducts(true);
    }

    /**
     * Only the post type for later fetches changes here. Nothing is reloaded and the layout is
     * left alone.
     */
    @Subscriber(tag = "tag_switch_firsthand_search")
    public void switchType(SourceNavEvent navEvent) {
        this.postType = navEvent.postType;
    }

    /**
     * Unlike onSwitchLayout, this applies the switch whatever post type the event carries.
     */
    @Subscriber(tag = "tag_firsthand_search_switch_layout")
    public void onSearchSwitchLayout(SourceNavEvent navEvent) {
        switchGridList(navEvent);
    }

    @Subscriber(tag = "tag_firsthand_switch_layout")
    public void onSwitchLayout(SourceNavEvent navEvent) {
        // Only the fragment whose post type matches the event switches, so other instances
        // listening on the same tag keep their layout.
        if (postType.equals(navEvent.postType))
            switchGridList(navEvent);
    }

    /**
     * Moves the loaded items into the adapter for the requested mode and makes that adapter the
     * delegate's only child. The value must be a Boolean, because the cast unboxes it. Example: in
     * grid mode with 20 items, an event with false copies the 20 items from mAdapter, empties both
     * adapters, fills mListAdapter and installs it. An event for the mode already shown returns at
     * once.
     */
    private void switchGridList(SourceNavEvent navEvent) {
        boolean isGrid = (boolean) navEvent.value;
        if (isGrid == mIsGrid) {
            return;
        }
        mIsGrid = isGrid;
        if (mIsGrid) {//格子布局
            // The copy is taken first so the items outlive the clears on the next two lines.
            List<RecommendProduct> list = new ArrayList<>(mListAdapter.getData());
            mListAdapter.getData().clear();
            mAdapter.getData().clear();
            mAdapter.getData().addAll(list);
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            adapterList.add(mAdapter);
            mMDelegateAdapter.clear();
            mMDelegateAdapter.setAdapters(adapterList);
            // Setting the delegate on the RecyclerView again makes it rebind to the new single
            // adapter.
            mRecyclerView.setAdapter(mMDelegateAdapter);
        } else {//列表布局
            List<RecommendProduct> list = new ArrayList<>(mAdapter.getData());
            mAdapter.getData().clear();
            mListAdapter.getData().clear();
            mListAdapter.getData().addAll(list);
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            adapterList.add(mListAdapter);
            mMDelegateAdapter.clear();
            mMDelegateAdapter.setAdapters(adapterList);
            mRecyclerView.setAdapter(mMDelegateAdapter);
        }
    }
}
