/*
 * Shows a paged, pull-to-refresh list of selected products for the type passed in the fragment
 * arguments, and lets the user open or delete an entry. fillData starts an automatic refresh, and
 * onRefresh then calls loadData(true), which posts a request for page 1. Reaching the list end
 * calls onLoadMoreRequested, which asks for the next page until the loaded count reaches the
 * server total. pageIndex, pageSize and mTotalCount are inherited from BaseListFragment and are
 * shared by both paths. A confirmed delete removes the row and then runs a full refresh, so paging
 * restarts from page 1.
 */
package com.go2.amm.ui.fragment.b2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.widget.NormalDialog;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.ChooseProduct;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.ChooseProductAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class ChooseProductFragment extends BaseListFragment
{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Argument key read in initView; getArguments() returns null when no bundle was set, so the
     * fragment must be created with a bundle holding this key.
     */
    public static final String KEY_TYPE = "key_type";
    ChooseProductAdapter mAdapter;

    /**
     * Sent unchanged as the "type" parameter on every page request; null if the bundle lacks
     * KEY_TYPE.
     */
    String typeParam;               //类型


    @Override
    protected int getLayoutId()
    {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView()
    {
        typeParam = getArguments().getString(KEY_TYPE);
        mAdapter = new ChooseProductAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }



    @Override
    protected void registerListener()
    {
        super.registerListener();
        registerAdapterDataObserver(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void fillData()
    {
        super.fillData();
        // Shows the refresh header and triggers onRefresh, so the first load goes through the same
        // page-1 path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        super.onRefresh(refreshlayout);
        loadData(true);
    }



    @Override
    public void onLoadMoreRequested()
    {
        super.onLoadMoreRequested();
        // Skips the request once everything is loaded, e.g. 40 rows held with a total of 40 ends
        // load-more; mTotalCount only changes when a non-empty page arrives.
        if (mAdapter.getData().size() >= mTotalCount)
        {
            mAdapter.loadMoreEnd();
        }
        else
        {
            loadData(false);
        }
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        super.onItemChildClick(adapter, view, position);
        final ChooseProduct item = mAdapter.getItem(position);
        // Items with state "-1" only show the deleted-product tip; others open the product detail
        // by id.
        if(view.getId() == R.id.rl_content)
        {
            if("-1".equals(item.getState()))
            {
                App.toast(R.string.tip_product_deleted);
            }
            else
            {
                CommonUtils.startProductInfo(getAppContext(), item.getId());
            }
        }
        else if(view.getId() == R.id.tvDelete)
        {
            final NormalDialog dialog = new NormalDialog(getActivity());
            dialog.content("是否确定要删除该产品?")
                    .style(1)
                    .isTitleShow(false)
                    .btnTextColor(getResources().getColor(R.color.blue_2b), getResources().getColor(R.color.blue_2b))
                    .showAnim(new FadeEnter())
                    .dismissAnim(new FadeExit());
            // The first button only closes the dialog; the second closes it and deletes, using the
            // item and position captured when the row was tapped.
            dialog.setOnBtnClickL(() -> dialog.dismiss(), () ->
                                  {
                                      dialog.dismiss();
                                      deleteProduct(item.getId(), position);
                                  }
            );
            dialog.show();
        }
        else if(view.getId() == R.id.tvAdd)
        {
            // The add button does no work here beyond a toast telling the user to use the PC side.
            App.toast("请到PC端操作");
        }
    }

    /**
     * Builds and posts one page request; _isRefresh picks between replacing the list (page 1) and
     * appending the next page.
     */
    private void loadData(boolean _isRefresh)
    {
        final boolean isRefresh = _isRefresh;
        if(isRefresh)
        {
            pageIndex = 1;
        }
        else
        {
            // pageIndex moves forward before the request is sent, and every load-more failure path
            // steps it back, so a retry asks for the same page: from 2, load-more sets 3, an error
            // restores 2.
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/seller/api/seller/selected-list");
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageIndex);
        httpParams.put("pageSize", pageSize);
        httpParams.put("type", typeParam);
        HttpRequest httpRequest = new HttpRequest(this, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack()
        {
            // Cached data is applied only on refresh, by reusing onSuccess; on load-more it is
            // ignored, so each page is appended once, from the network response.
            @Override
            public void onCacheSuccess(Response<JSONObject> response)
            {
                super.onCacheSuccess(response);
                if(isRefresh)
                {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response)
            {
                // Expected body shape: a "data" object holding a "data" array of products and an
                // integer "total".
                JSONObject jsonObject = response.body().getJSONObject("data");
                if(isRefresh)
                {
                    if(jsonObject == null)
                    {
                        // A missing or empty first page clears the list; mTotalCount keeps its
                        // previous value in that case.
                        mAdapter.setNewData(null);
                    }
                    else
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if(jsonArray == null || jsonArray.isEmpty())
                        {
                            mAdapter.setNewData(null);
                        }
                        else
                        {
                            mTotalCount = jsonObject.getIntValue("total");
                            List<ChooseProduct> list = JSON.parseArray(jsonArray.toJSONString(), ChooseProduct.class);
                            mAdapter.setNewData(list);
                            // Turns load-more off when the first page is too short to fill the
                            // screen, so the footer does not fire another request at once.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                }
                else
                {
                    if(jsonObject == null)
                    {
                        mAdapter.loadMoreFail();
                        // On load-more, a missing or empty page is treated as a failure: the
                        // footer shows the retry state and the page number is rolled back.
                        pageIndex--;
                    }
                    else
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if(jsonArray == null || jsonArray.isEmpty())
                        {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        }
                        else
                        {
                            mTotalCount = jsonObject.getIntValue("total");
                            List<ChooseProduct> list = JSON.parseArray(jsonArray.toJSONString(), ChooseProduct.class);
                            mAdapter.addData(list);
                            // With a total of 45 and 20 rows per page, the third page brings the
                            // count to 45, which ends load-more with the end footer left visible
                            // (false); otherwise the footer is reset for the next request.
                            if (mAdapter.getData().size() >= mTotalCount)
                            {
                                mAdapter.loadMoreEnd(false);
                            }
                            else
                            {
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response)
            {
                if(isRefresh)
                {
                    // A failed refresh empties the list rather than keeping stale rows.
                    mAdapter.setNewData(null);
                }
                else
                {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish()
            {
                // Only refresh requests close the refresh header; load-more requests close their
                // footer through the adapter calls above.
                if(isRefresh)
                {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();

    }

    /**
     * Posts a removal for the product and, on success, drops the row at the position captured when
     * it was tapped.
     */
    private void deleteProduct(String product_id, final int position)
    {
        String url = CommonUtils.getUrl("/seller/api/seller/remove-selected");
        HttpParams httpParams = new HttpParams();
        httpParams.put("product_id", product_id);
        HttpRequest httpRequest = new HttpRequest(this, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack()
        {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request)
            {
                super.onStart(request);
                // The progress dialog opened here is closed in onFinish, which runs on both
                // success and error.
                showProgressDialog();
            }

            @Override
            public void onSuccess(Response<JSONObject> response)
            {
                CommonUtils.toast(response.body(), "删除成功");
                mAdapter.remove(position);
                // A full refresh follows the local removal, so pageIndex and mTotalCount are
                // rebuilt from page 1 after the list shrinks.
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response<JSONObject> response)
            {
                CommonUtils.toast(response.body(), "删除失败");
            }

            @Override
            public void onFinish()
            {
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }
}
