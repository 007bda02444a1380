/*
 * Lists the ad items of one order, page by page, in a pull-to-refresh list. The order id comes
 * from the starting intent under KEY_ORDER_ID and is sent with every page request. Pull-to-refresh
 * and the list's load-more both call getOrderList, which moves pageIndex and then replaces or
 * appends rows from the reply. Each row shows the first entry of the order's "adOrderItems", and
 * its settings button opens SettingAdProductOrderDetailActivity with the whole row. fillData
 * starts the first load by triggering a refresh.
 */
package com.go2.amm.ui.activity.b1.ad;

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
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 查看订单详情
 */
public class AdOrderDetailActivity extends BaseListActivity {

    /**
     * Extra key under which callers such as AdOrderListActivity pass the order id. A missing extra
     * leaves orderId null.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    private String orderId;

    /**
     * Binds one order row. Only the first element of "adOrderItems" is used; if that array is
     * absent or empty, only the order number is set.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_ad_order_detail) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            JSONArray jsonArray = item.getJSONArray("adOrderItems");
            if (jsonArray != null && jsonArray.size() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                GlideImageLoader.loadDrawable(mContext,
                        jsonObject.getString("prodcut_image"),
                        (ImageView) helper.getView(R.id.ivImage));

                helper.setText(R.id.tvAdId, String.format("广告ID: %s", jsonObject.getString("id")));
                helper.setText(R.id.tvAdCode, jsonObject.getString("targetName"));
                helper.setText(R.id.tvAdTime, String.format("广告时间: %s至%s",
                        jsonObject.getString("beginDate"),
                        jsonObject.getString("endDate")));
                helper.setText(R.id.tvOrderTime, String.format("订购时间: %s",
                        jsonObject.getString("createDate")));
                // "mm2_u" gets its own product label; "mm2_aps" and every other code get the same
                // second label.
                if ("mm2_u".equals(jsonObject.getString("adCode"))) {
                    helper.setText(R.id.tvProductName, "用户中心");
                } else if ("mm2_aps".equals(jsonObject.getString("adCode"))) {
                    helper.setText(R.id.tvProductName, "一手货源");
                } else {
                    helper.setText(R.id.tvProductName, "一手货源");
                }

                helper.setText(R.id.tv_amount, String.format("￥%s", jsonObject.getString("amount")));

                // The flag passed to setGone is the visible state. So "1" shows the settings
                // button, and any other value, including a missing one, hides it.
                if ("1".equals(jsonObject.getString("show_set_ad"))) {
                    helper.setGone(R.id.tvSettingAd, true);
                } else {
                    helper.setGone(R.id.tvSettingAd, false);
                }
            }
            helper.setText(R.id.tvOrderCode, String.format("订单编号: %s", item.getString("id")));

            // Registers the button for the child-click listener set in registerListener, which
            // then receives the row's position.
            helper.addOnClickListener(R.id.tvSettingAd);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("订单详情");
        // Read once here, before any request; every page request reuses it.
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalLinearOffsetsItemDecoration5());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // A pull always reloads from page 1.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mTotalCount holds the last "total" from the server; once the rows held reach it,
                // load-more closes without a request. For example, with a total of 25, holding 25
                // rows ends paging, while holding 20 asks for the next page.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    getOrderList(false);
                }
            }
        }, mRecyclerView);
        registerAdapterDataObserver(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row goes over as a JSON string under "key_ad_info" for the next screen to
                // read.
                JSONObject jsonObject = mAdapter.getItem(position);
                if (view.getId() == R.id.tvSettingAd) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_ad_info", jsonObject.toJSONString());
                    startActivity(SettingAdProductOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * isRefresh selects the mode: true restarts at page 1 and replaces the rows, false requests
     * the next page and appends. pageIndex moves before the request, so every failed load-more
     * steps it back. For example, a failed page 3 returns pageIndex to 2, and the next attempt
     * asks for 3 again.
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
        params.put("orderId", orderId);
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
                    // A missing "data" object or an empty "list" clears the list and leaves
                    // mTotalCount at its earlier value.
                    if (jsonObject == null) {
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            mTotalCount = jsonObject.getIntValue("total");

                            // The first page replaces the rows in place and then sets them again,
                            // which redraws the list and resets the load-more state.
                            mAdapter.getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }

                            mAdapter.setNewData(mAdapter.getData());
                            // If the first page does not fill the screen, load-more is switched
                            // off so it does not fire at once on a short list.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.setNewData(null);
                        }
                    }
                } else {
                    // On load-more, missing data, an empty list or an error marks the load as
                    // failed and undoes the page step.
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

                            // After appending, the same total check as in the load-more listener
                            // decides whether more pages remain.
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
                // A failed refresh empties the list rather than keeping the old rows.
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
                // Only a refresh started the header animation, so only a refresh stops it here;
                // load-more state is settled by the adapter calls above.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide both mRecyclerView and mRefreshLayout.
        return R.layout.public_refresh_recyclerview;
    }
}
