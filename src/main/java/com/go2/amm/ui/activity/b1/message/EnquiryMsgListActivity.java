/*
 * Shows a paged, pull-to-refresh list of enquiry messages from the server and opens a reply screen
 * for a tapped row. Pull-to-refresh, started automatically in fillData, and the adapter's
 * load-more both call getEnquiryMsgList, which moves pageIndex and posts a request. Its callback
 * replaces the adapter data on refresh or appends to it on load-more. pageIndex, pageSize and
 * mTotalCount come from the base class and are shared between the request and its callbacks; a
 * failed load-more steps pageIndex back. The avatar builder is set in initView and must exist
 * before any row is bound.
 */
package com.go2.amm.ui.activity.b1.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amulyakhare.textdrawable.TextDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b2.askprice.AskPriceReplyActivity;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class EnquiryMsgListActivity extends BaseListActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Round-letter avatar builder with white 16sp text, set in initView and used for every row in
     * convert, so rows cannot be bound before initView has run.
     */
    TextDrawable.IShapeBuilder build;

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("询单消息");
        build = TextDrawable.builder().beginConfig()
                .fontSize(Utils.spToPx(App.getApp(), 16))
                .textColor(Color.WHITE)
                .endConfig();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this RecyclerView; the same view is passed to setOnLoadMoreListener in
        // registerListener.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1 and replaces all rows.
                getEnquiryMsgList(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ends paging without a request once the rows reach the server total: 20 rows with
                // a total of 20 ends the list, while 20 rows with a total of 35 fetches the next
                // page.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    getEnquiryMsgList(false);
                }
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // The whole row is passed as a JSON string under "key_enquiry_info", so the reply
                // screen receives every field of that message.
                bundle.putString("key_enquiry_info", jsonObject.toJSONString());
                startActivity(AskPriceReplyActivity.class, bundle);
            }
        });
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        super.fillData(savedInstanceState);
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Field initializer, so the adapter exists before initView binds it. Rows read the JSON keys
     * username, message and created_time.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_msg_list) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            String title = item.getString("username");
            // The avatar is the first character of username. It is skipped for a null or empty
            // name, so the row keeps whatever drawable its reused holder already showed.
            if (!TextUtils.isEmpty(title)) {
                helper.setImageDrawable(R.id.ivHead, build.buildRound(title.substring(0, 1), getResources().getColor(R.color.collection_goods)));
            }
            helper.setText(R.id.tvStoreName, title);
            // message is parsed as HTML, so markup in it renders as styled text.
            helper.setText(R.id.tvNotice, Html.fromHtml(item.getString("message")));
            helper.setText(R.id.tvDate, item.getString("created_time"));
        }
    };

    private void getEnquiryMsgList(final boolean isRefresh) {
        // The page number changes before the request: a refresh resets it to 1, and a load-more
        // moves it from 2 to 3, for example. Failure paths in the callback step it back.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/api/message/enquiry-message");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached responses are shown only for a refresh; on load-more only the network
                // result appends that page.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // A missing data object or list clears the rows on refresh but counts as a failure
                // on load-more.
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {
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
                        // On an empty refresh the method has already returned above, so
                        // mTotalCount keeps its earlier value.
                        mTotalCount = jsonObject.getIntValue("total");
                        mAdapter.getData().clear();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            mAdapter.getData().add(jsonArray.getJSONObject(i));
                        }
                        // After the list is cleared and refilled in place, setNewData with that
                        // same list redraws the whole list.
                        mAdapter.setNewData(mAdapter.getData());
                        // If the first page does not fill the screen, load-more is turned off for
                        // it.
                        mAdapter.disableLoadMoreIfNotFullPage();
                    }
                } else {
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        // Undoing the increment makes the next load-more request the same page
                        // again.
                        pageIndex--;
                        return;
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray == null || jsonArray.size() == 0) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }
                    mTotalCount = jsonObject.getIntValue("total");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        mAdapter.addData(jsonArray.getJSONObject(i));
                    }
                    // Same end check as the load-more listener. With 20-row pages and a total of
                    // 35, page 2 brings the count to 35, and paging ends.
                    if (mAdapter.getData().size() >= mTotalCount) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // A failed refresh empties the list instead of keeping the old rows.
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
                // Only a refresh drives the refresh header; load-more state is settled in
                // onSuccess and onError.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        // The request is posted with page and pageSize as parameters.
        httpRequest.exeAsyncPost();
    }

}
