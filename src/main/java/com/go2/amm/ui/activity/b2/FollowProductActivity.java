/*
 * Shows the user's collected products as a paged list split under two pinned section headers:
 * goods collected within the last month and goods collected earlier. A refresh resets to page 1
 * and rebuilds the whole list with its headers, while load more moves to the next page and
 * appends, adding the "earlier" header only if it is not already there. The page number, page size
 * and server total (pageIndex, pageSize, mTotalCount) are inherited from BaseListActivity and
 * shared by the refresh, load-more and response paths. Row buttons open product details, cancel
 * the collection (removing the row once the server confirms), or add the product through
 * ProductModel.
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
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.FollowProduct;
import com.go2.amm.entity.comm.PinnedHeaderEntity;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.FollowProductAdapter;
import com.go2.amm.ui.base.BaseHeaderAdapter;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.amm.ui.widgets.decoration.pinned.PinnedHeaderItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FollowProductActivity extends BaseListActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Holds PinnedHeaderEntity rows of two kinds: header rows (TYPE_HEADER, whose data is a key
     * string such as "out_1month_header") and product rows (TYPE_DATA, whose data is a
     * FollowProduct).
     */
    FollowProductAdapter mAdapter = new FollowProductAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("商品收藏");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is keyed to TYPE_HEADER, so header rows stay pinned at the top while
        // their section scrolls, with a divider drawn between rows.
        PinnedHeaderItemDecoration.Builder builder = new PinnedHeaderItemDecoration.Builder(BaseHeaderAdapter.TYPE_HEADER);
        builder.setDividerId(R.drawable.divider).enableDivider(true);
        mRecyclerView.addItemDecoration(builder.create());

        mAdapter.bindToRecyclerView(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        // autoRefresh runs last, after every listener is registered; it fires onRefresh and so
        // loads the first page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Passing true makes loadData start again from page 1 and replace the list.
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Loaded goods are compared with the server total. Once the total is reached, no further
        // request is sent.
        if (productCount() >= mTotalCount) {
            mAdapter.loadMoreEnd();
        } else {
            loadData(false);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);

        // Positions count header rows too, so the row type is checked before its data is cast to
        // FollowProduct; taps on header rows do nothing.
        PinnedHeaderEntity item = mAdapter.getItem(position);
        if (BaseHeaderAdapter.TYPE_HEADER != item.getItemType()) {
            FollowProduct product = (FollowProduct) item.getData();
            if (view.getId() == R.id.rl_content) {
                // A state of "-1" marks a product as deleted, so a toast is shown instead of
                // opening its detail page.
                if ("-1".equals(product.getState())) {
                    App.toast(R.string.tip_product_deleted);
                } else {
                    CommonUtils.startProductInfo(getApplication(), product.getProduct_id());
                }
            } else if (view.getId() == R.id.tvCancelFollow) {
                // The row is removed only after the server confirms, looked up again by its
                // product id at that time.
                cancelAttention(product.getProduct_id());
            } else if (view.getId() == R.id.tvAdd) {
                // The progress dialog is shown when the request starts and closed on any result;
                // the list itself is not changed.
                ProductModel model = new ProductModel();
                model.addProductSelected(product.getProduct_id(), new HttpCallBack() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onResult(Result result) {
                        closeProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * Loaded goods, the group header rows not counted (the server's total counts goods only).
     */
    private int productCount() {
        // Example: header, 3 goods, header, 2 goods gives 5, although the adapter holds 7 rows.
        int count = 0;
        for (PinnedHeaderEntity entity : mAdapter.getData()) {
            if (entity.getItemType() == BaseHeaderAdapter.TYPE_DATA) {
                count++;
            }
        }
        return count;
    }

    private void cancelAttention(String product_id) {
        // Posts the product id with the token attached automatically; the list is changed only in
        // onSuccess.
        String url = CommonUtils.getUrl("/seller/api/seller/cancel-product-collection");

        HttpParams params = new HttpParams();
        params.put("product_id", product_id);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                App.toast("取消收藏成功");
                // Only the first product row with a matching id is removed; its section header row
                // is left as it is, even if it was the last product in that group.
                List<PinnedHeaderEntity> current = mAdapter.getData();
                for (int i = 0; i < current.size(); i++) {
                    PinnedHeaderEntity entity = current.get(i);
                    if (entity.getItemType() == BaseHeaderAdapter.TYPE_DATA && product_id != null
                            && product_id.equals(((FollowProduct) entity.getData()).getProduct_id())) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // The response body and a fallback text are both handed to CommonUtils.toast; the
                // list stays unchanged.
                CommonUtils.toast(response.body(), "取消收藏失败");
            }
        });
        httpRequest.exeAsyncPost();
    }

    private void loadData(final boolean isRefresh) {
        // Refresh starts at page 1 and load more asks for the next page; the failure paths below
        // decrement pageIndex again, so a retry requests the same page.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/seller/api/seller/collection");

        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        // collect_type 2 selects collected products; MySupplierActivity calls the same endpoint
        // with 1.
        params.put("collect_type", 2);

        HttpRequest request = new HttpRequest(this, url, params);
        request.setAutoGetToken(true);
        request.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                // A cached copy is applied only on refresh, where setNewData replaces the list so
                // a later network result overwrites it; on load more it would append the same page
                // twice.
                super.onCacheSuccess(response);
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject body = response.body();
                // Expected shape: body.data holds "total" and a nested "data" object containing
                // the "in_1month" and "out_1month" arrays.
                JSONObject jsonObject = body.getJSONObject("data");
                if (isRefresh) {
                    if (jsonObject == null) {
                        mAdapter.setNewData(null);
                        return;
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data == null) {
                        mAdapter.setNewData(null);
                        return;
                    }
                    // The total counts goods only, which is why productCount skips header rows
                    // before comparing against it.
                    mTotalCount = jsonObject.getIntValue("total");
                    JSONArray in1month = data.getJSONArray("in_1month");
                    List<PinnedHeaderEntity> list = new ArrayList<>();
                    if (in1month != null && in1month.size() > 0) {//本月收藏
                        // The header's data is the key string matched later when pages are
                        // appended, and the third argument is the title shown.
                        list.add(new PinnedHeaderEntity("in1month_header", BaseHeaderAdapter.TYPE_HEADER, "本月收藏"));
                        for (int i = 0; i < in1month.size(); i++) {
                            JSONObject json = in1month.getJSONObject(i);
                            list.add(new PinnedHeaderEntity(JSON.parseObject(json.toJSONString(), FollowProduct.class), BaseHeaderAdapter.TYPE_DATA, null));
                        }
                    }
                    JSONArray out1month = data.getJSONArray("out_1month");
                    if (out1month != null && out1month.size() > 0) {
                        list.add(new PinnedHeaderEntity("out_1month_header", BaseHeaderAdapter.TYPE_HEADER, "一个月以前收藏"));
                        for (int i = 0; i < out1month.size(); i++) {
                            JSONObject json = out1month.getJSONObject(i);
                            list.add(new PinnedHeaderEntity(JSON.parseObject(json.toJSONString(), FollowProduct.class), BaseHeaderAdapter.TYPE_DATA, null));
                        }
                    }
                    mAdapter.setNewData(list);

                    // Turns load more off when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }

                    mTotalCount = jsonObject.getIntValue("total");
                    // Later in-month goods are appended directly after the existing rows, with no
                    // header check or header added.
                    JSONArray in1month = data.getJSONArray("in_1month");
                    if (in1month != null && in1month.size() > 0) {//本月收藏
                        for (int i = 0; i < in1month.size(); i++) {
                            JSONObject json = in1month.getJSONObject(i);
                            mAdapter.addData(new PinnedHeaderEntity(JSON.parseObject(json.toJSONString(), FollowProduct.class), BaseHeaderAdapter.TYPE_DATA, null));
                        }
                    }

                    JSONArray out1month = data.getJSONArray("out_1month");
                    if (out1month != null && out1month.size() > 0) {
                        List<PinnedHeaderEntity> list = new ArrayList<>();
                        boolean hasHeader = false;
                        // The existing rows are scanned so the "earlier" header appears once.
                        // Example: page 1 has only in-month goods, so page 2 adds the header
                        // before its earlier goods, and page 3 finds it and adds none.
                        List<PinnedHeaderEntity> oldData = mAdapter.getData();
                        for (PinnedHeaderEntity headerEntity : oldData) {
                            if (headerEntity.getItemType() == BaseHeaderAdapter.TYPE_HEADER) {
                                if ("out_1month_header".equals(headerEntity.getData())) {
                                    hasHeader = true;
                                    break;
                                }
                            }
                        }

                        if (!hasHeader) {
                            list.add(new PinnedHeaderEntity("out_1month_header", BaseHeaderAdapter.TYPE_HEADER, "一个月以前收藏"));
                        }
                        for (int i = 0; i < out1month.size(); i++) {
                            JSONObject json = out1month.getJSONObject(i);
                            list.add(new PinnedHeaderEntity(JSON.parseObject(json.toJSONString(), FollowProduct.class), BaseHeaderAdapter.TYPE_DATA, null));
                        }
                        mAdapter.addData(list);
                    } else if (in1month == null || in1month.isEmpty()) {
                        // On a later page, a page without goods counts as a failed load, and the
                        // page number is rolled back.
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }
                    // Example: with a total of 25, reaching 25 goods shows the end footer; at 20
                    // the footer resets so the next scroll asks for another page.
                    if (productCount() >= mTotalCount) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // A failed refresh clears the list; a failed load more shows the retry footer and
                // rolls the page back.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only the pull-to-refresh indicator needs stopping here; the load-more footer is
                // settled by the loadMore calls above.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        request.exeAsyncPost();
    }
}
