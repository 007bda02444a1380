/*
 * Shows the supplier's products from the "violations" channel as a paged list, each row with
 * image, brand&article number, violation reason and a contact view. Pull-to-refresh and load-more
 * both go through getViolationList, which sets pageIndex, posts the page request and then replaces
 * or appends the parsed products. Each non-empty page also stores the server total in mTotalCount
 * and puts it in the title, and the load-more listener compares the row count against that total.
 * Tapping a row opens product info; tapping the contact view calls customer service.
 */
package com.go2.amm.ui.fragment.b1.product;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.Product;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ViolationProductFragment extends BaseListFragment {

    BaseQuickAdapter<Product, BaseViewHolder> mAdapter = new BaseQuickAdapter<Product,
            BaseViewHolder>(R.layout.item_violation_product) {
        @Override
        protected void convert(BaseViewHolder helper, Product item) {

            ImageView ivHead = helper.getView(R.id.ivImage);
            GlideImageLoader.loadDrawable(getAppContext(), item.getIndex_image(), ivHead);
            helper.setText(R.id.product_title, String.format("%s&%s", item.getBrand(), item
                    .getArticle_number()));

            // Rows are recycled, so an empty reason is set explicitly to clear text left over from
            // another product.
            if (!TextUtils.isEmpty(item.getPirates_desc())) {
                helper.setText(R.id.tv_del_reason, item.getPirates_desc());
            } else {
                helper.setText(R.id.tv_del_reason, "");
            }
            // Routes taps on this view to the child click listener set in registerListener.
            helper.addOnClickListener(R.id.tv_link_kehu);
        }
    };

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    @Override
    protected void initView() {
        setCustomTitle("违规商品");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        registerAdapterDataObserver(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getViolationList(true);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ends loading without a request once the rows reach the last known total.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    getViolationList(false);
                }
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_link_kehu:
                        CommonUtils.callCustomerService(getAppContext());
                        break;
                }
            }
        });
    }


    @Override
    protected void fillData() {
        super.fillData();
        mRefreshLayout.autoRefresh();
    }

    /**
     * Loads the first page when refreshing, otherwise the next page.
     */
    private void getViolationList(final boolean isRefresh) {
        // Load-more advances pageIndex before the request, and each load-more failure path below
        // steps it back; e.g. after page 2, a failed page 3 leaves 2, so the retry asks for page 3
        // again.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex = pageIndex + 1;
        }
        String url = CommonUtils.getUrl("/api/supplier/products");
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageIndex);
        httpParams.put("pageSize", pageSize);
        // Selects the violations channel of the supplier product endpoint.
        httpParams.put("channel", "violations");
        HttpRequest httpRequest = new HttpRequest(this, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // A cached response is applied only for a refresh; on load-more only the network
                // result is appended.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject dataObject = response.body().getJSONObject("data");
                if (isRefresh) {
                    if (dataObject == null) {
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray productArray = dataObject.getJSONArray("products");
                        // An empty first page clears the list and leaves mTotalCount and the title
                        // as they were.
                        if (productArray == null || productArray.size() == 0) {
                            mAdapter.setNewData(null);
                        } else {
                            mTotalCount = dataObject.getIntValue("total");
                            setCustomTitle(String.format("违规商品(%s)", mTotalCount));
                            List<Product> products = JSON.parseArray(productArray.toJSONString(),
                                    Product.class);
                            mAdapter.setNewData(products);
                            // Turns off load-more when the first page does not fill the screen.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
                    if (dataObject == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        JSONArray productArray = dataObject.getJSONArray("products");
                        // An empty later page counts as a failure rather than the end, so the
                        // failure footer is shown and pageIndex is restored.
                        if (productArray == null || productArray.size() == 0) {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = dataObject.getIntValue("total");
                            setCustomTitle(String.format("违规商品(%s)", mTotalCount));

                            List<Product> products = JSON.parseArray(productArray.toJSONString(),
                                    Product.class);
                            mAdapter.addData(products);
                            // E.g. with 23 total and pages of 10, the second page leaves 20 rows
                            // and loading continues; the third brings the rows to 23 and ends
                            // loading.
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
                // A failed refresh empties the list; a failed load-more keeps the loaded rows and
                // restores pageIndex.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only the refresh indicator needs closing here; load-more is closed in the
                // branches above.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Product item = mAdapter.getItem(position);
        CommonUtils.startProductInfo(getAppContext(), item.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }
}
