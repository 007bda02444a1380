/*
 * Shows one shopping-cart tab, whose type string comes from the arguments and is passed to the
 * presenter. The presenter supplies the ShoppingCartAdapter through setAdapter and loads pages
 * through getShoppingCartProduct, with true for the first page and false for load-more. Full-page
 * loading, empty and error states come from a LoadSir service. Short operations use a loading
 * dialog through showLoading and hideLoading.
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
import com.go2.amm.mvp.app.callback.EmptyCallback;
import com.go2.amm.mvp.app.callback.ErrorCallback;
import com.go2.amm.mvp.app.callback.LoadingCallback;
import com.go2.amm.mvp.di.component.DaggerShoppingCartComponent;
import com.go2.amm.mvp.di.module.ShoppingCartModule;
import com.go2.amm.mvp.mvp.contract.ShoppingCartContract;
import com.go2.amm.mvp.mvp.presenter.ShoppingCartPresenter;
import com.go2.amm.mvp.mvp.ui.adapter.ShoppingCartAdapter;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.mvp.mvp.ui.dialog.LoadingDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.OvershootInLeftAnimator;

public class ShoppingCartFragment extends AbsFragment<ShoppingCartPresenter> implements ShoppingCartContract.View, OnRefreshLoadmoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    private LoadService mLoadService;
    private ShoppingCartAdapter mAdapter;

    public static final String KEY_TYPE = "key_type";

    /**
     * Stores the type under KEY_TYPE, which initData reads back and hands to the presenter.
     */
    public static ShoppingCartFragment newInstance(String type) {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerShoppingCartComponent.builder().appComponent(appComponent)
                .shoppingCartModule(new ShoppingCartModule(this))
                .build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        // A tap on a state page shows the loading page and reloads the first page; this calls
        // LoadSir directly, because showLoading here opens a dialog.
        mLoadService = LoadSir.getDefault().register(view, v -> {
            mLoadService.showCallback(LoadingCallback.class);
            mPresenter.getShoppingCartProduct(true);
        });
        return mLoadService.getLoadLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String type = getArguments().getString(KEY_TYPE);
        // The type must reach the presenter before onLazyInitView starts the first fetch.
        mPresenter.setType(type);
        initRecyclerView();
        mRefreshLayout.setOnRefreshLoadmoreListener(this);

    }

    private void initRecyclerView() {
        // The overshoot animator animates item changes, and removals take 300 ms.
        mRecyclerView.setItemAnimator(new OvershootInLeftAnimator());
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // The delegate stays local because this fragment never swaps adapters; mAdapter must
        // already be set through setAdapter.
        DelegateAdapter mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        List<DelegateAdapter.Adapter> mAdapterList = new ArrayList<>();
        mAdapterList.add(mAdapter);
        mDelegateAdapter.setAdapters(mAdapterList);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        // Uses a dialog, not the LoadSir page, so the list stays visible during the presenter's
        // operations; hideLoading dismisses it.
        LoadingDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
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
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first fetch happens here, after initData has set the type, and it shows the
        // full-page loading state first.
        mLoadService.showCallback(LoadingCallback.class);
        mPresenter.getShoppingCartProduct(true);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.getShoppingCartProduct(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getShoppingCartProduct(true);
    }

    @Override
    public void setAdapter(ShoppingCartAdapter adapter) {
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
        // Guarded like the other callbacks, so a result that arrives after detach changes nothing.
        // A true value shows the empty page and false shows the list.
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
}
