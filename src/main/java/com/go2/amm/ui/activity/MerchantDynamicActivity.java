/*
 * Shows a paged list of a supplier's dynamics for the user id passed in KEY_USER_ID, with
 * pull-to-refresh and load-more. Both gestures call loadData, which sets pageIndex, posts page,
 * pageSize and supplier_user_id, and updates the adapter in the callback. mTotalCount from the
 * reply decides when loading stops. A refresh replaces the list; a load-more appends to it, or
 * undoes its page step when it fails. initView starts the first refresh.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.entity.MerchantDynamic;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.MerchantDynamicAdapter;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class MerchantDynamicActivity extends BaseListActivity {
    public static final String KEY_USER_ID = "key_user_id";

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created with the activity; initView binds it to the RecyclerView and registers this activity
     * as its load-more listener.
     */
    MerchantDynamicAdapter mAdapter = new MerchantDynamicAdapter();
    String userId;

    @Override
    public int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("店铺动态");
        userId = getIntent().getStringExtra(KEY_USER_ID);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        registerAdapterDataObserver(mAdapter);
        // autoRefresh triggers onRefresh, which requests the first page.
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
        // Stops before any request when every item is shown: 25 of 25 loaded ends loading, and 20
        // of 25 asks for the next page.
        if (mAdapter.getData().size() >= mTotalCount) {//数据已经加载完成
            mAdapter.loadMoreEnd(false);
        } else {
            loadData(false);
        }
    }


    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // Refresh restarts at page 1. Load-more steps forward first, and the failure branches
            // step back so a retry asks for the same page.
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        String url = CommonUtils.getUrl("api/public/dynamicnew");

        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("supplier_user_id", userId);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached replies are shown only for a refresh; load-more waits for the network
                // reply.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {
                    // A refresh with no data or an empty list clears the adapter, and mTotalCount
                    // keeps its previous value in that case.
                    if (jsonObject == null) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        mTotalCount = jsonObject.getIntValue("total");
                        List<MerchantDynamic> list = JSON.parseArray(jsonArray.toJSONString(), MerchantDynamic.class);
                        mAdapter.setNewData(list);
                        // Turns off load-more when the first page does not fill the screen.
                        mAdapter.disableLoadMoreIfNotFullPage();
                    }
                } else {
                    // For load-more, a reply without data or with an empty list counts as a
                    // failure, and the page counter is stepped back.
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                            return;
                        }

                        mTotalCount = jsonObject.getIntValue("total");
                        List<MerchantDynamic> list = JSON.parseArray(jsonArray.toJSONString(), MerchantDynamic.class);
                        mAdapter.addData(list);

                        // With a total of 25 and pages of 10, the third page brings the count to
                        // 25 and ends loading. After the second page, 20 is below 25, so loading
                        // stays open.
                        if (mAdapter.getData().size() >= mTotalCount) {//数据已经加载完成
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // A failed refresh empties the list, while a failed load-more keeps the loaded
                // items and rolls back pageIndex.
                if (isRefresh) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only the refresh spinner needs stopping here; load-more state is already settled
                // in onSuccess and onError.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }
}
