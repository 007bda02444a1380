/*
 * Shows product search results in a pull-to-refresh list whose paging and data come from the
 * injected presenter, which first hands over the grid adapter through setAdapter and gets the
 * whole arguments Bundle in initData. The first page loads in onLazyInitView, and later pages load
 * through the refresh listener. Results are shown as either a grid or a single list, and a layout
 * switch moves the loaded items from one adapter to the other. Event-bus handlers update the
 * current post type and the layout. Loading, empty and error states are drawn by a LoadSir service
 * that wraps the inflated view.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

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
import com.go2.amm.entity.RecommendProduct;
import com.go2.amm.mvp.app.callback.EmptyCallback;
import com.go2.amm.mvp.app.callback.ErrorCallback;
import com.go2.amm.mvp.app.callback.LoadingCallback;
import com.go2.amm.mvp.app.event.SourceNavEvent;
import com.go2.amm.mvp.di.component.DaggerSearchProductSourceComponent;
import com.go2.amm.mvp.di.module.SearchProductSourceModule;
import com.go2.amm.mvp.mvp.contract.SearchProductSourceContract;
import com.go2.amm.mvp.mvp.presenter.SearchProductSourcePresenter;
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

public class SearchProductSourceFragment extends AbsFragment<SearchProductSourcePresenter> implements SearchProductSourceContract.View, OnRefreshLoadmoreListener{
    /**
     * Public argument keys for callers building this fragment's arguments; this class never reads
     * them itself and passes the whole Bundle to the presenter.
     */
    public static final String KEY_CATEGORY_TYPE = "key_category_type";
    public static final String KEY_CATEGORY_ID = "key_category_id";
    public static final String KEY_PPATH = "key_ppath";
    public static final String KEY_KEYWORD = "key_keyword";
    public static final String KEY_SORT = "key_sort";
    public static final String KEY_MARKET = "key_market";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * List-row adapter from Dagger, used when mIsGrid is false; it also forwards item clicks to
     * the presenter.
     */
    @Inject
    NewRecommendListAdapter mListAdapter;
    /**
     * Grid adapter handed over by the presenter through setAdapter, which must happen before
     * initRecyclerView adds it to the delegate.
     */
    private NewRecommendAdapter mAdapter;

    private LoadService mLoadService;
    /**
     * Kept as a field so switchGridList can later replace the single child adapter it holds.
     */
    private DelegateAdapter mMDelegateAdapter;
    /**
     * Starts true because initRecyclerView installs the grid adapter first; the presenter can read
     * it through isGrid.
     */
    private boolean mIsGrid = true;
    /**
     * Filled from the arguments and later replaced by switchType; onProductSearchSwitchLayout
     * compares incoming events against it.
     */
    private String postType;

    /**
     * Sets no arguments, so the caller must call setArguments with the keys above and a
     * SourceNavEvent before the fragment starts, because initData reads them.
     */
    public static SearchProductSourceFragment newInstance() {
        SearchProductSourceFragment fragment = new SearchProductSourceFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the contract view, which fills
        // mPresenter and mListAdapter.
        DaggerSearchProductSourceComponent.builder().appComponent(appComponent)
                .searchProductSourceModule(new SearchProductSourceModule(this))
                .build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.public_refresh_loadmore_recyclerview, container, false);
        // The reload callback runs when the user taps a LoadSir state page; it shows loading again
        // and requests page one.
        mLoadService = LoadSir.getDefault().register(view, v -> {
            showLoading();
            mPresenter.searchProduct(true);
        });
        // The load layout wraps the inflated view, so it is returned instead of the view for the
        // state pages to show.
        return mLoadService.getLoadLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments must carry a SourceNavEvent under "key_attach_type". If they don't,
        // reading postType throws, and the later equals check in onProductSearchSwitchLayout needs
        // a non-null postType.
        SourceNavEvent navEvent = getArguments().getParcelable("key_attach_type");
        postType = navEvent.postType;

        // The presenter gets the raw arguments before any search is run from onLazyInitView.
        mPresenter.setSearchParam(getArguments());
        initRecyclerView();
        mListAdapter.setOnItemClickListener(mPresenter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    /**
     * The first search is deferred to this hook instead of initData; true marks a fresh first-page
     * load.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        showLoading();
        mPresenter.searchProduct(true);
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
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        // Presenter callbacks can arrive before initView or after detach; in those cases this
        // guard turns the call into a no-op, as in the other state methods.
        if (isAdded() && mLoadService != null) {
            mLoadService.showCallback(LoadingCallback.class);
        }
    }

    /**
     * Left empty because setEmpty or showError replaces the loading page once results or a failure
     * arrive.
     */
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
        // Stops the pull-to-refresh spinner, but only while the fragment is attached and the
        // layout is bound.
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
        // For example, a first page with zero items shows the empty page, while any items reveal
        // the list through showSuccess.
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
    public boolean isGrid() {
        return mIsGrid;
    }

    /**
     * Load-more asks for the next page (false), while onRefresh restarts from the first page
     * (true).
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.searchProduct(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.searchProduct(true);
    }

    /**
     * Only records the new post type and does not reload, so the next search uses it.
     */
    @Subscriber(tag = "tag_switch_firsthand_search")
    public void switchType(SourceNavEvent navEvent) {
        postType = navEvent.postType;
    }

    /**
     * Switches layout for any event on this tag, with no post-type check.
     */
    @Subscriber(tag = "tag_firsthand_search_switch_layout")
    public void onSearchSwitchLayout(SourceNavEvent navEvent) {
        switchGridList(navEvent);
    }

    @Subscriber(tag = "tag_product_search_switch_layout")
    public void onProductSearchSwitchLayout(SourceNavEvent navEvent) {
        // Filters events so only the fragment whose postType matches switches layout.
        if (postType.equals(navEvent.postType)) {
            switchGridList(navEvent);
        }
    }

    // Moves the loaded items into the adapter for the chosen layout and swaps that adapter in
    private void switchGridList(SourceNavEvent navEvent) {
        // The event value must be a Boolean; unboxing a null here throws. If the requested layout
        // is already showing, the method returns early.
        boolean grid = (Boolean) navEvent.value;
        if (grid == mIsGrid) {
            return;
        }
        mIsGrid = grid;
        if (mIsGrid) {
            // The copy is taken before the clears, so the items survive even when getData returns
            // the adapter's live list.
            List<RecommendProduct> list = new ArrayList<>(mListAdapter.getData());
            mListAdapter.getData().clear();
            mAdapter.getData().clear();
            mAdapter.getData().addAll(list);
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            adapterList.add(mAdapter);
            // The delegate is cleared and then given only the target adapter, so exactly one
            // adapter is ever shown.
            mMDelegateAdapter.clear();
            mMDelegateAdapter.setAdapters(adapterList);
            // Setting the same delegate again on the RecyclerView makes it rebind every row in the
            // new layout.
            mRecyclerView.setAdapter(mMDelegateAdapter);
        } else {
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
