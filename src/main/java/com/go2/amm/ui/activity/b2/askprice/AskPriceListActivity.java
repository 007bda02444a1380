/*
 * Lists the user's enquiries page by page from UrlConst.ASK_PRICE and opens the reply list for a
 * tapped row. Pull-to-refresh and the adapter's load-more both go through getAskPriceList, which
 * moves the inherited pageIndex, stores the server's count in mTotalCount, and either replaces or
 * appends rows. onLoadMoreRequested compares the loaded rows against that count before asking for
 * more. fillData starts the first load through autoRefresh, which reaches onRefresh only because
 * registerListener set the refresh listener.
 */
package com.go2.amm.ui.activity.b2.askprice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.go2.amm.tools.UrlConst;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The retailer's own enquiries (新买新卖), paged with pull-to-refresh and load-more. Tapping a row
 * opens the suppliers' replies to that enquiry.
 */
public class AskPriceListActivity extends BaseListActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Each row shows the image, title, reply count and date. Status "0" adds nothing, and any
     * other status appends that the enquiry is finished; for example, reply_count 3 with status 1
     * reads 3位供应商应答，询单已完成.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_msg_list) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            GlideImageLoader.loadDrawable(mContext, item.getString("image"), (ImageView) helper.getView(R.id.ivHead));
            helper.setText(R.id.tvStoreName, item.getString("title"));
            helper.setText(R.id.tvNotice, item.getString("reply_count") + "位供应商应答"
                    + ("0".equals(item.getString("status")) ? "" : "，询单已完成"));
            helper.setText(R.id.tvDate, item.getString("create_time"));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("新买新卖");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Refresh, load-more and row clicks all call back into this activity's overrides.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getAskPriceList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops requesting once the loaded rows reach the server total; for example, 45 rows with
        // a count of 45 end load-more without another request.
        if (mAdapter.getData().size() >= mTotalCount) {
            mAdapter.loadMoreEnd(false);
        } else {
            getAskPriceList(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JSONObject item = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // Passes the row's id and status as strings to the reply list.
        bundle.putString(AskPriceReplyListActivity.KEY_ENQUIRY_ID, item.getString("id"));
        bundle.putString(AskPriceReplyListActivity.KEY_ENQUIRY_STATUS, item.getString("status"));
        startActivity(AskPriceReplyListActivity.class, bundle);
    }

    private void getAskPriceList(final boolean isRefresh) {
        // Refresh always restarts at page 1. Load-more advances one page, and onError undoes that
        // step if the request fails.
        pageIndex = isRefresh ? 1 : pageIndex + 1;
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest httpRequest = new HttpRequest(this, CommonUtils.getUrl(UrlConst.ASK_PRICE), params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject data = response.body().getJSONObject("data");
                // A missing data object or an empty result goes down the error path: a refresh
                // empties the list, and a load-more is marked failed and its page stepped back.
                JSONArray list = data == null ? null : data.getJSONArray("result");
                if (list == null || list.isEmpty()) {
                    onError(response);
                    return;
                }
                // count is the server's total across all pages and is what ends load-more.
                mTotalCount = data.getIntValue("count");
                List<JSONObject> rows = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    rows.add(list.getJSONObject(i));
                }
                if (isRefresh) {
                    // Refresh replaces the rows instead of appending, then turns load-more off
                    // when the first page is too short to fill the list.
                    mAdapter.setNewData(rows);
                    mAdapter.disableLoadMoreIfNotFullPage();
                    return;
                }
                mAdapter.addData(rows);
                // Example with a count of 45 and pages of 20: page 2 brings the total to 40 rows
                // and completes normally; page 3 brings it to 45, so load-more ends with its end
                // footer still shown.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (isRefresh) {
                    // Passing null clears the adapter, so a failed refresh shows an empty list
                    // rather than stale rows.
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    // Steps back the advance made at the start, so the next load-more asks for the
                    // same page again.
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only a refresh needs finishing here; onSuccess or onError has already set the
                // load-more state.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }
}
