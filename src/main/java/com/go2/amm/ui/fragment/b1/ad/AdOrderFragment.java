/*
 * Lists ads that can be ordered as a paged, pull-to-refresh list with the user's balance, and lets
 * a row be ordered after a confirm dialog. fillData starts an automatic refresh that loads page 1
 * from "/api/ad/list". Scrolling to the end appends the next page, and both paths share the
 * inherited pageIndex and mTotalCount counters. Rows are kept as raw JSONObject entries from the
 * response's "list" array. orderAd posts a row's subcode and aes_key to "/api/ad/order" and
 * removes that row on success.
 */
package com.go2.amm.ui.fragment.b1.ad;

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
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.activity.b1.ad.AdNoticeActivity;
import com.go2.amm.ui.activity.b1.ad.AdOrderFinishMainActivity;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.app.TagFlowLayout;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AdOrderFragment extends BaseListFragment {

    public static final String KEY_TYPE = "key_type";
    /**
     * Read from the fragment arguments in initView and sent as the "type" parameter with every
     * page request.
     */
    String type;

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Rows are the raw JSON objects from the server, read by key in convert, with no entity
     * parsing.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_order_ad) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.tvName, item.getString("name"));
            // The unit price is shown as a price per 7 days.
            helper.setText(R.id.tv_price, String.format("%s元/7天", item.getString("unitPrice")));
            helper.setText(R.id.tvTime, String.format("广告时间: %s至%s", item.getString("minDate"),item.getString("maxDate")));

            TagFlowLayout layoutTags = (TagFlowLayout) helper.getView(R.id.flTags);
            // The single "tag" field is wrapped in a one-element array because setTags takes an
            // array.
            layoutTags.setTags(false, false, new String[]{item.getString("tag")});

            // Registers the order button so the child-click listener in registerListener receives
            // its taps.
            helper.addOnClickListener(R.id.tvOrder);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_ad_new;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so the fragment needs an arguments bundle when it
        // is created.
        type = getArguments().getString(KEY_TYPE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                getOrderAdList(true);

            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Requests another page only while fewer rows are held than the server's total;
                // with total 30 and 30 rows it ends the footer instead.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                }else {
                    getOrderAdList(false);
                }

            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = mAdapter.getItem(position);

                if (view.getId() == R.id.tvOrder) {

                    final NormalDialog dialog = new NormalDialog(getActivity());
                    dialog.isTitleShow(true).title("提示")
                            .titleTextSize(18)
                            .content("是否需要订购？").btnTextColor(
                            getResources().getColor(R.color.blue_2b),
                            getResources().getColor(R.color.blue_2b));
                    dialog.style(1);
                    // The first listener only closes the dialog; the second closes it and places
                    // the order for the tapped row.
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();

                            // subcode and aes_key are copied from the row as received and posted
                            // unchanged.
                            orderAd(position,jsonObject.getString("subcode"),jsonObject.getString("aes_key"));
                        }
                    });
                    dialog.show();

                }
            }
        });

        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {
        // autoRefresh fires the refresh listener, so the first load runs through
        // getOrderAdList(true).
        mRefreshLayout.autoRefresh();
    }

    /**
     * A refresh resets pageIndex to 1 and replaces all rows; a load-more increments it and
     * appends. A failed load-more undoes the increment so the same page is retried.
     */
    private void getOrderAdList(final boolean isRefresh) {

        if (isRefresh) {
            pageIndex = 1;
        }else {
            pageIndex++;
        }

        String url = CommonUtils.getUrl("/api/ad/list");

        HttpParams httpParams = new HttpParams();
        httpParams.put("page",pageIndex);
        httpParams.put("pageSize",pageSize);
        httpParams.put("type",type);

        HttpRequest httpRequest = new HttpRequest(this, url,httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack(){
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached data is only shown for the first page
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {

                // A missing "data" object clears the list on refresh and counts as a failed page
                // on load-more.
                JSONObject data = response.body().getJSONObject("data");

                if (isRefresh) {

                    if (data == null) {
                        mAdapter.setNewData(null);
                    }else {

                        tvPrice.setText(new SpanUtils().append("余额：").append(data.getString("balance"))
                                .setForegroundColor(getResources().getColor(R.color.price_color_2b)).append("元")
                                .create());

                        JSONArray jsonArray = data.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {

                            // The total from each non-empty page drives both load-more checks.
                            mTotalCount = data.getIntValue("total");

                            // The list is cleared and refilled in place, then handed back with
                            // setNewData, which redraws it and resets the load-more state.
                            mAdapter.getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.getData().add(jsonArray.getJSONObject(i));
                            }
                            mAdapter.setNewData(mAdapter.getData());

                            // Switches load-more off when page 1 does not fill the view, so a
                            // short list does not ask for page 2.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }else {
                            mAdapter.setNewData(null);
                        }
                    }
                }else {

                    // Rolling back keeps the page number in step with the rows: at pageIndex 2 a
                    // load-more moves to 3, a failure returns it to 2, and the retry requests 3
                    // again.
                    if (data == null) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    }else {

                        JSONArray jsonArray = data.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {

                            mTotalCount = data.getIntValue("total");

                            // Rows are appended one object at a time, in server order, after the
                            // existing ones.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                mAdapter.addData(jsonArray.getJSONObject(i));
                            }

                            // Once the row count reaches the total, the footer shows the end state
                            // and scrolling stops requesting pages.
                            if (mAdapter.getData().size() >= mTotalCount) {
                                mAdapter.loadMoreEnd(false);
                            }else {
                                mAdapter.loadMoreComplete();
                            }
                        }else {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        }
                    }
                }
            }

            // A failed refresh empties the list; a failed load-more keeps the rows, shows the
            // retry footer and restores pageIndex.
            @Override
            public void onError(Response<JSONObject> response) {
                if (isRefresh) {
                    mAdapter.setNewData(null);
                }else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Only a refresh started the refresh indicator; load-more finishes through the
                // loadMore calls.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();

    }

    /**
     * The progress dialog is shown before the request and closed in onFinish, which runs after
     * both success and error.
     */
    private void orderAd(final int position,String subcode,String aes_key) {
        showProgressDialog();

        String url = CommonUtils.getUrl("/api/ad/order");

        HttpParams httpParams = new HttpParams();
        httpParams.put("subcode", subcode);
        httpParams.put("aes_key", aes_key);
        HttpRequest httpRequest = new HttpRequest(this, url,httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // Removes the row at the index captured when the order button was tapped.
                mAdapter.remove(position);
                CommonUtils.toast(null, "订购广告成功");
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "订购广告失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();

    }

    /**
     * The explain link opens the notice screen. The ordered-ads link opens the ordered-ads screen
     * and finishes the host activity.
     */
    @OnClick({R.id.tvOrderedAd, R.id.tvOrderExplain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOrderExplain: {
                startActivity(AdNoticeActivity.class);
                break;
            }
            case R.id.tvOrderedAd: {
                startActivity(AdOrderFinishMainActivity.class);
                getActivity().finish();
                break;
            }
        }
    }
}
