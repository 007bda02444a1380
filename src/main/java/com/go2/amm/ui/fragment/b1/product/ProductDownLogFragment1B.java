/*
 * Shows a paged list of product download records with pull-to-refresh and load-more. A refresh
 * resets pageIndex to 1 and asks ProductModel for the first page through refreshCallBack, which
 * replaces the adapter data. Reaching the list end requests the next page through loadCallBack,
 * which appends to it. Both callbacks store the latest ProductDownLogBean, and the load-more
 * listener compares its total with the rows already shown to decide whether another page exists.
 */
package com.go2.amm.ui.fragment.b1.product;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.go2.amm.entity.ProductDownLogBean;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.product.ProductDownLogAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 产品下载记录
 *
 */
public class ProductDownLogFragment1B extends BaseListFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    ProductModel mProductModel;
    ProductDownLogAdapter mAdapter;

    /**
     * Latest page response; its total is the record count reported by the server and is what stops
     * paging.
     */
    ProductDownLogBean mProductDownLogBean;

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        setCustomTitle("产品下载记录");
        mProductModel = new ProductModel(getAppContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter = new ProductDownLogAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every refresh restarts from the first page, whatever was loaded before.
                pageIndex = 1;
                mProductModel.getProductDownLog(pageIndex, pageSize, refreshCallBack);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With a total of 25 and 25 rows shown, no request is sent and the footer switches
                // to its end state.
                if (mAdapter.getData().size() >= mProductDownLogBean.getTotal()) {
                    mAdapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    mProductModel.getProductDownLog(pageIndex, pageSize, loadCallBack);
                }
            }
        }, mRecyclerView);
        registerAdapterDataObserver(mAdapter);
    }

    private HttpCallBack refreshCallBack = new HttpCallBack() {
        @Override
        public void onResult(Result result) {
            if (result.getCode() == Result.ResultCode.SUCCESS) {
                mProductDownLogBean = (ProductDownLogBean) result.getData();
                mAdapter.setNewData(mProductDownLogBean.getDownLogs());
                // If page one doesn't fill the screen, load-more is turned off so the footer
                // doesn't immediately ask for page two.
                mAdapter.disableLoadMoreIfNotFullPage();
            } else {
                // On failure the list is emptied, so stale rows from an earlier load don't remain.
                mAdapter.setNewData(null);
            }
        }

        @Override
        public void onFinish() {
            // Runs after both success and failure, so the refresh spinner always stops.
            mRefreshLayout.finishRefresh();
        }
    };

    private HttpCallBack loadCallBack = new HttpCallBack() {
        @Override
        public void onResult(Result result) {
            if (result.getCode() == Result.ResultCode.SUCCESS) {
                mProductDownLogBean = (ProductDownLogBean) result.getData();
                mAdapter.addData(mProductDownLogBean.getDownLogs());
                if (mAdapter.getData().size() < mProductDownLogBean.getTotal()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd(false);
                }
            } else {
                mAdapter.loadMoreFail();
                // Undoes the increment made before the request, so the next retry asks for the
                // same page again.
                pageIndex--;
            }
        }
    };

    @Override
    protected void fillData() {
        // Triggers the refresh listener registered above, which loads page one.
        mRefreshLayout.autoRefresh();
    }
}
