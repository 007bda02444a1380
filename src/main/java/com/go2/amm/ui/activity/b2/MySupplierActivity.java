/*
 * Lists the suppliers the user has collected, paged from the same collection endpoint as the
 * product list but with collect_type 1. A refresh resets to page 1 and replaces the data, while
 * load more requests the next page and appends it, rolling the page back on any failure. Because
 * every row is a supplier, the adapter's size is compared directly with the server total to decide
 * when to stop. Row buttons start a QQ chat, start an in-app chat, or call the supplier's mobile
 * number.
 */
package com.go2.amm.ui.activity.b2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.go2.amm.entity.MySupplier;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.MySupplierAdapter;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class MySupplierActivity extends BaseListActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    MySupplierAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("我的供应商");
        // The adapter is built here rather than at the field because its constructor takes the
        // activity.
        mAdapter = new MySupplierAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        registerAdapterDataObserver(mAdapter);
        // Fires onRefresh once all listeners are set, which loads the first page.
        mRefreshLayout.autoRefresh();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Every row is a supplier, so the adapter size is the loaded count. Example: 40 rows
        // against a total of 40 ends loading without another request.
        if (mAdapter.getData().size() >= mTotalCount) {
            mAdapter.loadMoreEnd();
        } else {
            loadData(false);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // No header rows exist here, so the position maps straight to a supplier.
        MySupplier mySupplier = mAdapter.getItem(position);

        // Taps on child views with any other id are ignored.
        switch (view.getId()) {
            case R.id.flChatQQ:
                CommonUtils.startQQChat(mySupplier.getSupplier_user_id());
                break;
            case R.id.flChatRong:
                CommonUtils.startRongCloudChat(this, mySupplier.getSupplier_user_id(), mySupplier.getTitle());
                break;
            case R.id.ivCall:
                CommonUtils.callPhone(getApplicationContext(), mySupplier.getMobile());
                break;
        }
    }


    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            // pageIndex is shared with the callbacks below, which decrement it when a later page
            // fails.
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/seller/api/seller/collection");

        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        // collect_type 1 selects suppliers on the shared collection endpoint.
        params.put("collect_type", 1);

        HttpRequest request = new HttpRequest(this, url, params);
        request.setAutoGetToken(true);
        request.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Only a refresh applies the cached copy, because setNewData replaces it when the
                // network result arrives; appending it would duplicate a page.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject body = response.body();
                // Expected shape: body.data holds "total" and a "data" array of suppliers.
                JSONObject jsonObject = body.getJSONObject("data");
                if (isRefresh) {
                    if (jsonObject == null) {
                        mAdapter.setNewData(null);
                        return;
                    }
                    JSONArray array = jsonObject.getJSONArray("data");
                    // An empty first page clears the list and returns before mTotalCount is read.
                    if (array == null || array.size() == 0) {
                        mAdapter.setNewData(null);
                        return;
                    }

                    mTotalCount = jsonObject.getIntValue("total");
                    List<MySupplier> list = JSON.parseArray(array.toJSONString(), MySupplier.class);
                    mAdapter.setNewData(list);
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }
                    JSONArray array = jsonObject.getJSONArray("data");
                    // A later page with no rows counts as a failure: the retry footer is shown and
                    // the page rolled back.
                    if (array == null || array.size() == 0) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }

                    mTotalCount = jsonObject.getIntValue("total");
                    List<MySupplier> list = JSON.parseArray(array.toJSONString(), MySupplier.class);
                    mAdapter.addData(list);

                    // Example: with a total of 45, reaching 45 rows shows the end footer; at 30
                    // the footer resets for the next page.
                    if (mAdapter.getData().size() >= mTotalCount) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // A failed refresh clears the list; a failed load more rolls pageIndex back so the
                // same page is retried.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only the pull-to-refresh indicator is stopped here; the load-more footer is
                // settled in the success and error paths.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        request.exeAsyncPost();
    }
}
