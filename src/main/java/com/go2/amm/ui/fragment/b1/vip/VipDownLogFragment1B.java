/*
 * Shows a paged list of member download records and lets the user call a member from a row. A
 * pull-to-refresh fetches page 1 through refreshCallBack, which replaces the list, and a load-more
 * fetches the next page through loadCallBack, which appends it. The two paths share the inherited
 * pageIndex and mTotalCount. registerListener dereferences mAdapter, so it needs initView to have
 * run first. fillData starts the first load by triggering the refresh listener.
 */
package com.go2.amm.ui.fragment.b1.vip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.go2.amm.entity.VipDownLog;
import com.go2.amm.entity.VipDownLogBean;
import com.go2.amm.model.VipModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.vip.VipDownAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 类描述：会员下载统计列表页面
 */
public class VipDownLogFragment1B extends BaseListFragment {
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    VipDownAdapter mAdapter;
    VipModel vipModel;
    /**
     * Holds the most recently received page, overwritten by both callbacks.
     */
    VipDownLogBean vipDownLogBean;

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        vipModel = new VipModel(getAppContext());
        setCustomTitle("会员下载统计");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter = new VipDownAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 means a refresh always restarts from the first page, whatever was
                // loaded before.
                pageIndex = 1;
                vipModel.getVipDownloadLog(pageIndex, pageSize, refreshCallBack);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mTotalCount is the server total from the last successful response, so nothing is
                // requested once every row is on screen.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    // The page is advanced before the request so loadCallBack can undo it on
                    // failure.
                    pageIndex++;
                    vipModel.getVipDownloadLog(pageIndex, pageSize, loadCallBack);
                }
            }
        }, mRecyclerView);
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Handles refresh responses: success replaces the rows and total, failure clears the list.
     */
    private HttpCallBack refreshCallBack = new HttpCallBack() {

        @Override
        public void onResult(Result result) {
            if (result.getCode() == Result.ResultCode.SUCCESS) {
                vipDownLogBean = (VipDownLogBean) result.getData();
                mTotalCount = vipDownLogBean.getTotal();
                mAdapter.setNewData(vipDownLogBean.getVipDownLogs());
                // When the first page does not fill the screen, load-more is switched off so the
                // footer does not fire at once.
                mAdapter.disableLoadMoreIfNotFullPage();
            } else {
                mAdapter.setNewData(null);
            }
        }

        @Override
        public void onFinish() {
            // Stops the pull-to-refresh animation whether the request succeeded or failed.
            mRefreshLayout.finishRefresh();
        }
    };
    /**
     * Handles load-more responses; it has no onFinish because no refresh animation is running.
     */
    private HttpCallBack loadCallBack = new HttpCallBack() {

        @Override
        public void onResult(Result result) {
            if (result.getCode() == Result.ResultCode.SUCCESS) {
                vipDownLogBean = (VipDownLogBean) result.getData();
                mTotalCount = vipDownLogBean.getTotal();
                mAdapter.addData(vipDownLogBean.getVipDownLogs());
                // With a page size of 10 and a total of 25, pages 2 and 3 bring 20 then 25 rows,
                // so the third response ends loading.
                if (mAdapter.getData().size() >= vipDownLogBean.getTotal()) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
            } else {
                mAdapter.loadMoreFail();
                // Rolling back lets the retry request the same page instead of skipping it.
                pageIndex--;
            }
        }
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The position comes from the adapter's child-click callback and indexes its data list.
        VipDownLog vipDownLog = mAdapter.getItem(position);
        if (view.getId() == R.id.ivCall) {
            CommonUtils.callPhone(getAppContext(), vipDownLog.getMobile());
        }
    }
}
