/*
 * Gives list screens shared paging fields and an empty-state view that is attached to a
 * BaseQuickAdapter once its data becomes empty. A subclass passes its adapter to
 * registerAdapterDataObserver; each onChanged notification then checks the adapter's data and, if
 * no empty view is set yet, attaches the lazily inflated, cached view. The refresh, load-more and
 * click callbacks are empty defaults for subclasses to override.
 */
package com.go2.amm.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 列表基类
 */
public abstract class BaseListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private View mEmptyView;
    /**
     * Page numbering starts at 1, not 0, with 20 items per page by default.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected int mTotalCount;

    protected void registerAdapterDataObserver(BaseQuickAdapter baseQuickAdapter) {
        baseQuickAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The empty-view count check keeps the view from being set again on later empty
                // notifications.
                if (baseQuickAdapter.getData().isEmpty() && baseQuickAdapter.getEmptyViewCount() == 0) {
                    baseQuickAdapter.setEmptyView(getEmptyView());
                }
            }
        });
    }

    protected View getEmptyView() {
        if (mEmptyView == null) {
            // Inflated once with a null parent and cached, so later calls return the same view
            // instance.
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.public_empty_view, null);
        }
        return mEmptyView;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
