/*
 * Shows the paged product push log with pull-to-refresh and load-more. fillData starts an
 * automatic refresh, whose listener goes back to page 1 and requests through refreshCallBack,
 * which replaces the list. Load-more requests the next page through loadCallBack, which appends.
 * Both callbacks keep the latest response in mPushLogBean and the server total in mTotalCount, and
 * the load-more listener compares the row count against that total. Tapping a row opens the info
 * screen for that row's product id.
 */
package com.go2.amm.ui.fragment.b1.product;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.go2.amm.entity.ProductPushLog;
import com.go2.amm.entity.ProductPushLogBean;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.product.ProductPushLogAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ProductPublishLogFragment1B extends BaseListFragment {

    /**
     * Created in initView; registerListener and both callbacks dereference it, so initView must
     * have run before them.
     */
    ProductPushLogAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    ProductModel mProductModel;
    ProductPushLogBean mPushLogBean;

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        setCustomTitle("产品发布记录");
        mProductModel = new ProductModel(getAppContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter = new ProductPushLogAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes every refresh start over from the first page, however many
                // pages were loaded before.
                pageIndex = 1;
                mProductModel.getProductPushLog(pageIndex,pageSize,refreshCallBack);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ends loading without a request once every row is shown; e.g. with mTotalCount 25
                // and 25 rows, no further page is asked for.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd();
                } else {
                    // Advanced before the request; loadCallBack steps it back on failure so the
                    // next attempt asks for the same page again.
                    pageIndex += 1;
                    mProductModel.getProductPushLog(pageIndex,pageSize,loadCallBack);
                }
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(this);
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {
        mRefreshLayout.autoRefresh();
    }

    private HttpCallBack refreshCallBack = new HttpCallBack() {
        @Override
        public void onResult(Result data) {
            if(data.getCode() == Result.ResultCode.SUCCESS){
                mPushLogBean = (ProductPushLogBean) data.getData();
                mTotalCount = mPushLogBean.getTotal();
                // Replaces rather than appends, so a refresh drops earlier pages; a failed refresh
                // clears the list in the else branch.
                mAdapter.setNewData(mPushLogBean.getPushLogs());
                // Turns off load-more when the first page does not fill the screen.
                mAdapter.disableLoadMoreIfNotFullPage();
            }else{
                mAdapter.setNewData(null);
            }
        }

        @Override
        public void onFinish() {
            // The refresh indicator is stopped here, apart from the success and failure branches
            // of onResult.
            mRefreshLayout.finishRefresh();
        }
    };

    private HttpCallBack loadCallBack = new HttpCallBack() {
        @Override
        public void onResult(Result data) {
            if(data.getCode() == Result.ResultCode.SUCCESS){

                mPushLogBean = (ProductPushLogBean) data.getData();
                mTotalCount = mPushLogBean.getTotal();
                mAdapter.addData(mPushLogBean.getPushLogs());
                // Compares against the total in this response; e.g. with 25 total, 20 shown plus 5
                // new ends loading, while 10 shown plus 10 new only completes this load.
                if (mAdapter.getData().size() >= mPushLogBean.getTotal()) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }else{
                mAdapter.loadMoreFail();
                pageIndex--;
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ProductPushLog item = mAdapter.getItem(position);
        CommonUtils.startProductInfo(mActivity,item.getProductId());
    }
}
