/*
 * Shows the user's ad orders page by page in a pull-to-refresh list, and tapping an order opens
 * AdOrderDetailActivity with its "id". Refresh and load-more both go through getOrderList. It
 * moves pageIndex, posts the page request, then replaces or appends rows from "data.list", keeping
 * "data.total" in mTotalCount to decide when paging ends. fillData starts the first load by
 * triggering a refresh.
 */
package com.go2.amm.ui.activity.b1.ad;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 查看订单
 */
public class AdOrderListActivity extends BaseListActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Binds one order: number, status, creation time, payment time and pay amount.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_ad_order_list) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.tvOrderCode, String.format("订单编号: %s", item.getString("id")));
            String status = item.getString("status");
            // The statuses -1, 0, 1 and 4 have a named status text. Any other value is shown
            // as it is.
            if ("-1".equals(status)) {
                helper.setText(R.id.tvOrderStatus, String.format("订单状态: %s", "已删除"));
            } else if ("0".equals(status)) {
                helper.setText(R.id.tvOrderStatus, String.format("订单状态: %s", "已退订"));
            } else if ("1".equals(status)) {
                helper.setText(R.id.tvOrderStatus, String.format("订单状态: %s", "有效"));
            } else if ("4".equals(status)) {
                helper.setText(R.id.tvOrderStatus, String.format("订单状态: %s", "已退款"));
            } else {
                // A null status shows an empty value rather than the text "null".
                helper.setText(R.id.tvOrderStatus, String.format("订单状态: %s", status == null ? "" : status));
            }

            helper.setText(R.id.tvCreateTime, String.format("创建时间: %s", item.getString("createDate")));
            // An empty or missing payTime shows the unpaid label instead.
            helper.setText(R.id.tvPayTime, String.format("支付时间: %s", TextUtils.isEmpty(item.getString("payTime")) ? "未支付" : item.getString("payTime")));
            helper.setText(R.id.tvPrice, String.format("金额: ￥%s", item.getString("payAmount")));
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("查看订单");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // A pull always reloads from page 1.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> getOrderList(true));
        mAdapter.setOnLoadMoreListener(() -> {
            // For example, with a total of 25, holding 25 rows ends paging without a request,
            // while holding 20 asks for the next page.
            if (mAdapter.getData().size() >= mTotalCount) {
                mAdapter.loadMoreEnd(false);
            } else {
                getOrderList(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JSONObject jsonObject = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // The detail screen reads this id under KEY_ORDER_ID and sends it with each of its
            // page requests.
            bundle.putString(AdOrderDetailActivity.KEY_ORDER_ID, jsonObject.getString("id"));
            startActivity(AdOrderDetailActivity.class, bundle);
        });
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        // autoRefresh fires the refresh listener above, so the first page loads through the same
        // path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Pages the same way as AdOrderDetailActivity, but the request carries only page and pageSize.
     * pageIndex moves before the request, and every failed load-more steps it back. So a failed
     * page 3 leaves pageIndex at 2, and the next try asks for 3 again.
     */
    private void getOrderList(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        String url = CommonUtils.getUrl("/api/ad/order-list");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);

                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {
                    // On refresh, missing "data" or an empty "list" clears the list and leaves
                    // mTotalCount unchanged.
                    if (jsonObject == null) {
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            mTotalCount = jsonObject.getIntValue("total");

                            mAdapter.getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }

                            // Setting the same list again redraws it and resets load-more. If the
                            // first page does not fill the screen, load-more is then switched off.
                            mAdapter.setNewData(mAdapter.getData());
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.setNewData(null);
                        }
                    }
                } else {
                    // On load-more, missing data or an empty list counts as a failure: the footer
                    // shows the failed state and the page step is undone.
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            mTotalCount = jsonObject.getIntValue("total");

                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.addData(jsonArray.getJSONObject(i));
                            }

                            // Once the rows reach the total, the footer shows the end state;
                            // otherwise it stays ready for the next page.
                            if (mAdapter.getData().size() >= mTotalCount) {
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // A failed refresh empties the list rather than keeping the older rows.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only a refresh started the header animation, so only a refresh stops it here.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }
}
