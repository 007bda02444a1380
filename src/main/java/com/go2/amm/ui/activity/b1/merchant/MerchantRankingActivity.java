/*
 * Displays a paged supplier ranking: a header card with the user's own rank, score and level, a
 * collapsible grid of score details, and a list of other merchants loaded page by page. A
 * pull-to-refresh, or the automatic refresh in fillData, calls getMerchantRanking(true), which
 * resets to page 1 and rebuilds both the header and the list. The list's load-more callback calls
 * getMerchantRanking(false) for the next page. The inherited pageIndex, pageSize and mTotalCount
 * are shared by both paths, and a failed load-more rolls pageIndex back so a retry asks for the
 * same page.
 */
package com.go2.amm.ui.activity.b1.merchant;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.amm.ui.widgets.app.LevelFlowLayout;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MerchantRankingActivity extends BaseListActivity {

    @BindView(R.id.mDetailRecycler)
    RecyclerView mDetailRecycler;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvExpand)
    TextView tvExpand;
    @BindView(R.id.rl_header)
    View rl_header;
    @BindView(R.id.flLevel)
    LevelFlowLayout flLevel;

    /**
     * Two-column grid of the header's score breakdown, with one "type: score" cell per entry of
     * the detail's "details" array.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mDetailAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_merchant_ranking_detail) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {

            helper.setText(R.id.tvDetail, item.getString("type") + ": " + item.getString("score"));
        }
    };
    /**
     * Row of the ranking list. Each JSON item supplies username, rank, score and an integer level;
     * getIntValue yields 0 when level is absent.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_merchant_ranking_list) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {

            helper.setText(R.id.tvName, item.getString("username"));
            helper.setText(R.id.tvRank, "排名：" + item.getString("rank") + "名");
            helper.setText(R.id.tvScore, "积分：" + item.getString("score") + "分");

            LevelFlowLayout flLevel = helper.getView(R.id.flLevel);
            flLevel.setLevel(item.getIntValue("level"));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_ranking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setCustomTitle("供应商排名");

        mDetailRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mDetailAdapter.bindToRecyclerView(mDetailRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMerchantRanking(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more is closed once the loaded rows reach the server total (for example 45
                // rows against a total of 45), so no request is sent for a page past the end.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    getMerchantRanking(false);
                }
            }
        }, mRecyclerView);
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        // autoRefresh fires the OnRefreshListener, so the first page arrives through the same path
        // as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * pageIndex is moved before the request is sent. Every failed load-more decrements it again,
     * so afterwards it names the last page that actually loaded.
     */
    private void getMerchantRanking(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        String url = CommonUtils.getUrl("/api/ad/top");

        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);

        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {

            // A cached response is applied only for a refresh. During load more the cached page is
            // ignored, and only the network result is appended.
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject data = response.body().getJSONObject("data");
                if (isRefresh) {
                    // With no data object the list is emptied, while the header keeps whatever it
                    // showed before.
                    if (data == null) {
                        mAdapter.setNewData(null);
                    } else {


                        // The header is made visible and filled only when "detail" exists;
                        // otherwise rl_header keeps its current visibility.
                        JSONObject info = data.getJSONObject("detail");
                        if (info != null) {
                            rl_header.setVisibility(View.VISIBLE);
                            tvName.setText(info.getString("title"));
                            tvRank.setText("您的排名: " + info.getString("rank") + "名");
                            tvScore.setText("积分: " + info.getString("score") + "分");
                            flLevel.setLevel(info.getIntValue("level"));

                            // The detail cells are cleared first so a refresh does not stack new
                            // cells onto old ones. A missing or empty "details" array leaves the
                            // grid empty.
                            mDetailAdapter.getData().clear();
                            JSONArray array = info.getJSONArray("details");
                            if (array == null || array.size() <= 0) {

                            } else {
                                if (array != null && array.size() > 0) {
                                    for (int i = 0; i < array.size(); i++) {
                                        mDetailAdapter.getData().add(array.getJSONObject(i));
                                    }
                                }
                            }
                            mDetailAdapter.notifyDataSetChanged();
                        }

                        JSONArray jsonArray = data.getJSONArray("list");
                        if (jsonArray == null || jsonArray.size() <= 0) {
                            mAdapter.setNewData(null);
                        } else {
                            // The total is read only when the page has rows, so an empty first
                            // page keeps the previous mTotalCount.
                            mTotalCount = data.getIntValue("total");
                            mAdapter.getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }
                            mAdapter.setNewData(mAdapter.getData());
                            // Turns load more off when the first page does not fill the screen, so
                            // a short list never asks for page 2.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
                    // A missing data object or an empty list is treated as a failed load-more:
                    // loadMoreFail shows the retry footer and pageIndex steps back.
                    if (data == null) {
                        mAdapter.loadMoreFail();
                        pageIndex -= 1;
                    } else {
                        JSONArray jsonArray = data.getJSONArray("list");
                        if (jsonArray == null || jsonArray.size() <= 0) {
                            mAdapter.loadMoreFail();
                            pageIndex -= 1;
                        } else {
                            mTotalCount = data.getIntValue("total");

                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }
                            mAdapter.notifyDataSetChanged();

                            // For example, with a pageSize of 20 and a total of 45, page 2 leaves
                            // 40 rows, which is below 45, so loadMoreComplete keeps load more
                            // open. Page 3 brings the count to 45, and loadMoreEnd(false) closes
                            // it.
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
                // A failed refresh empties the list. A failed load-more rolls pageIndex back, as
                // for an empty page.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Only the refresh spinner is stopped here; load-more progress is already ended by
                // the loadMore calls in onSuccess and onError.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    @OnClick({R.id.tvExpand})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvExpand:

                // Visibility of the detail grid is the toggle state, and the label switches
                // between the expand and collapse texts to match it.
                if (mDetailRecycler.getVisibility() == View.VISIBLE) {
                    mDetailRecycler.setVisibility(View.GONE);
                    tvExpand.setText("展开详情");
                } else {
                    mDetailRecycler.setVisibility(View.VISIBLE);
                    tvExpand.setText("收起详情");
                }
                break;
        }
    }
}
