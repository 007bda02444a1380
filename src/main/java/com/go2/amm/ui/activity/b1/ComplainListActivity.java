/*
 * Shows the supplier's complaint records as a paged list with pull-to-refresh and load-more.
 * fillData starts an automatic refresh, whose onRefresh calls getData(true); reaching the list end
 * calls onLoadMoreRequested, which either ends paging or calls getData(false). Both paths share
 * pageIndex and mTotalCount from the base list class and write into the adapter's own data list.
 * Tapping a row opens the product screen for that row's product_id.
 */
package com.go2.amm.ui.activity.b1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 投诉列表
 */
public class ComplainListActivity extends BaseListActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Renders one complaint row: image, a "brand&article_number" title, review text, a fixed
     * status label, creation time and the processing result. Example: brand "X" and article_number
     * "12" give the title "X&12".
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_complain_product) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            ImageView ivHead = helper.getView(R.id.ivImage);
            GlideImageLoader.loadDrawable(ComplainListActivity.this,item.getString("index_image"),ivHead);
            helper.setText(R.id.product_title, String.format("%s&%s",item.getString("brand"),item.getString("article_number")));
            //拒绝原因
            if (!TextUtils.isEmpty(item.getString("review"))) {
                helper.setText(R.id.tv_del_reason, item.getString("review"));
            } else {
                helper.setText(R.id.tv_del_reason, "");
            }
            //状态
            helper.setText(R.id.tvStatus,"投诉");
            helper.setText(R.id.tvDate,item.getString("create_time"));
            helper.setText(R.id.tvResult,String.format("处理结果: %s",item.getString("deal_result")));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("投诉列表");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        registerAdapterDataObserver(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        super.fillData(savedInstanceState);
        // autoRefresh fires the refresh listener, so the first page arrives through onRefresh and
        // getData(true).
        mRefreshLayout.autoRefresh();
    }

    /**
     * Requests one page. A refresh resets pageIndex to 1; a load-more advances it first and steps
     * it back on any failure, so the same page is requested next time. Example: with pageIndex 2,
     * load-more asks for page 3; on failure pageIndex returns to 2.
     */
    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/api/supplier/complaint");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached data is shown only for a refresh, by reusing onSuccess; for load-more,
                // pages are appended only from network responses.
                if (isRefresh)
                    onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonBody = response.body().getJSONObject("data");
                // On refresh, a missing data object or empty list empties the adapter; otherwise
                // the list is cleared, refilled in place and handed back to setNewData, and
                // mTotalCount is taken from total_num.
                if (isRefresh) {
                    if (jsonBody == null) {
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray jsonArray = jsonBody.getJSONArray("list");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            mAdapter.setNewData(null);
                        } else {
                            mAdapter.getData().clear();
                            mTotalCount = jsonBody.getIntValue("total_num");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }
                            mAdapter.setNewData(mAdapter.getData());
                            // Turns off load-more when the first page does not fill the screen.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
                    // On load-more, a missing or empty page is treated as a failure: the footer
                    // shows its failure state and pageIndex is rolled back.
                    if (jsonBody == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        JSONArray jsonArray = jsonBody.getJSONArray("list");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = jsonBody.getIntValue("total_num");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            // Example: total_num 25 with 20 rows loaded plus 5 new gives 25, so
                            // loadMoreEnd(false) stops paging; at 24 loadMoreComplete would allow
                            // another request.
                            if (mAdapter.getData().size() >= mTotalCount) {
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only a refresh shows the pull-down indicator; load-more state is settled in
                // onSuccess and onError.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        getData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Checking before requesting means no request is sent once every row counted by the latest
        // total_num is loaded.
        if (mAdapter.getData().size() >= mTotalCount)
            mAdapter.loadMoreEnd(false);
        else
            getData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        CommonUtils.startProductInfo(this, mAdapter.getItem(position).getString("product_id"));
    }
}
