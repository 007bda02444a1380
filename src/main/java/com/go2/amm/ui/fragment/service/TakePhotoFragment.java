/*
 * Shows a paged, pull-to-refresh list of entries from "/api/service/cameraman", each with an
 * avatar, title, phone, QQ, address and two buttons. fillData starts a refresh, and the refresh
 * listener calls getPhotoData(true) to reload page 1. The load-more listener calls
 * getPhotoData(false) until the adapter holds mTotalCount rows. pageIndex, pageSize and
 * mTotalCount are not declared here, so they come from BaseListFragment and are shared by every
 * request. The call and view-works buttons read "phone" and "url" from the row at the clicked
 * position.
 */
package com.go2.amm.ui.fragment.service;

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
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * des 客服中心拍照 ---> 拍照fragment
 */

public class TakePhotoFragment extends BaseListFragment {
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Fills one item_shoot row from each JSONObject: an empty title shows a fixed placeholder, and
     * an empty phone, QQ or address shows txt_no_data inside its labelled format string.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject,
            BaseViewHolder>(R.layout.item_shoot) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            ImageView imageView = helper.getView(R.id.shoot_img);
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("avatar"),
                    imageView);
            // The title fallback is a literal string, while the other three fields fall back to
            // the txt_no_data resource.
            helper.setText(R.id.shoot_name, TextUtils.isEmpty(item.getString("title")) ? "商家暂未设置"
                    : item.getString("title"));
            helper.setText(R.id.shoot_phone, String.format("联系电话: %s", TextUtils.isEmpty(item
                    .getString("phone")) ? mContext.getString(R.string.txt_no_data)
                    : item.getString("phone")));
            helper.setText(R.id.shoot_qq, String.format("咨询QQ: %s", TextUtils.isEmpty(item
                    .getString("qq")) ? mContext.getString(R.string.txt_no_data)
                    : item.getString("qq")));
            helper.setText(R.id.shoot_adress, String.format("地址: %s", TextUtils.isEmpty(item
                    .getString("address")) ? mContext.getString(R.string.txt_no_data)
                    : item.getString("address")));
            helper.setText(R.id.shoot_look, "查看作品");
            // Both child ids must be registered here, or the OnItemChildClickListener set in
            // registerListener never receives taps on these views.
            helper.addOnClickListener(R.id.shoot_call);
            helper.addOnClickListener(R.id.shoot_look);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalLinearOffsetsItemDecoration5());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = mAdapter.getItem(position);
                // The view id decides the action: shoot_call dials the row's phone, and shoot_look
                // opens its url in a web page.
                if (view.getId() == R.id.shoot_call) {
                    CommonUtils.callPhone(getAppContext(), jsonObject.getString("phone"));
                } else if (view.getId() == R.id.shoot_look) {
                    CommonUtils.startWebActivity(getAppContext(), jsonObject.getString("url"));
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPhotoData(true);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips the request once every row is loaded: with mTotalCount 25 and 25 rows,
                // loadMoreEnd(false) ends paging without calling the server.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    getPhotoData(false);
                }
            }
        }, mRecyclerView);

        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {
        // autoRefresh runs the OnRefreshListener set in registerListener, which loads page 1.
        mRefreshLayout.autoRefresh();
    }

    /**
     * A refresh resets pageIndex to 1; load-more increments it before sending. Every failed
     * load-more decrements it again, so a failed page 3 leaves pageIndex at 2 and the next attempt
     * asks for page 3 again.
     */
    private void getPhotoData(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        String url = CommonUtils.getUrlWithoutLogin("/api/service/cameraman");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);

        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(false);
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
                // A null "data" or an empty "list" on refresh clears the adapter; mTotalCount
                // changes only when a non-empty list arrives.
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {
                    if (jsonObject == null) {
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            mTotalCount = jsonObject.getIntValue("total");
                            // Rows are replaced in place and then redrawn once with
                            // setNewData, which also resets the load-more state.
                            mAdapter.getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }
                            mAdapter.setNewData(mAdapter.getData());
                            // If the first page does not fill the screen, load-more is turned off
                            // for it.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.setNewData(null);
                        }
                    }
                } else {
                    // On load-more, a null "data" and an empty "list" both count as failure: the
                    // footer shows the failed state and the page number is rolled back.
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
                            // Example with total 25 and pages of 10: after page 2, 20 < 25, so
                            // loadMoreComplete allows another load. Page 3 brings the count to 25,
                            // and loadMoreEnd stops further loads.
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
                // A failed refresh empties the list. A failed load-more keeps the rows already
                // shown and undoes the page increment.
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
                // Only the refresh header is closed here; the load-more footer is settled by
                // loadMoreComplete, loadMoreEnd or loadMoreFail in the callbacks above.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }
}
