/*
 * Shows the user's ordered ads as a paged, pull-to-refresh list with their balance, and lets each
 * row open product setup or cancel the order. fillData starts an automatic refresh, which calls
 * getOrderAdList(true) to load page 1 from "/api/ad/my-ad". Scrolling to the end calls it with
 * false to append the next page. Both paths share the inherited pageIndex and mTotalCount
 * counters. Cancelling goes through a confirm dialog to cancelAdOrder, and an EventBus event
 * tagged "tag_setting_ad_product" replaces a matching row in place.
 */
package com.go2.amm.ui.fragment.b1.ad;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.OrderAdFinish;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.activity.b1.ad.AdNoticeActivity;
import com.go2.amm.ui.activity.b1.ad.AdOrderMainActivity;
import com.go2.amm.ui.activity.b1.ad.SettingAdProductActivity;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdOrderFinishFragment extends BaseListFragment {

    public static final String KEY_TYPE = "key_type";
    /**
     * Read from the fragment arguments in initView and posted as the "type" parameter on every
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
     * Rows are parsed OrderAdFinish objects; convert fills one row and registers its two action
     * buttons so the child-click listener set in registerListener receives their taps.
     */
    BaseQuickAdapter<OrderAdFinish, BaseViewHolder> mAdapter = new BaseQuickAdapter<OrderAdFinish, BaseViewHolder>(R.layout.item_order_ad_finish) {
        @Override
        protected void convert(BaseViewHolder helper, OrderAdFinish item) {

            helper.setText(R.id.tvRandom, item.getSubcode());

            GlideImageLoader.loadDrawable(getAppContext(),item.getIndex_image(), (ImageView) helper.getView(R.id.ivImage));

            // In this adapter setGone(id, true) shows the view and false hides it, so the
            // target-name label appears only when the item has a non-empty name.
            if (TextUtils.isEmpty(item.getTargetName())) {
                helper.setGone(R.id.tvAdCode, false);
            } else {
                helper.setGone(R.id.tvAdCode, true);
                helper.setText(R.id.tvAdCode, item.getTargetName());
            }
            helper.setText(R.id.tvTitle, String.format("广告ID: %s", item.getId()));
            helper.setText(R.id.tvAdTime, String.format("广告时间: %s至%s", item.getMinDate(),item.getMaxDate()));
            helper.setText(R.id.tvOrderTime, String.format("订购时间: %s", item.getOrderTime()));
            helper.setText(R.id.tv_amount, String.format("￥%s", item.getUnitPrice()));

            // The ad code chooses the type label: "mm2_u" gets the user-centre text, and every
            // other code, "mm2_aps" included, gets the first-hand-source text.
            if ("mm2_u".equals(item.getAdCode())) {
                helper.setText(R.id.tvType,"用户中心");
            } else if ("mm2_aps".equals(item.getAdCode())) {
                helper.setText(R.id.tvType,"一手货源");
            } else {
                helper.setText(R.id.tvType,"一手货源");
            }

            // Each action button is shown only while its flag on the item is true, so a row can
            // offer setup, cancel, both or neither.
            if (item.isSet_ad()) {
                helper.setGone(R.id.tvSettingAd, true);
            }else {
                helper.setGone(R.id.tvSettingAd, false);
            }

            if (item.isQuit_ad()) {
                helper.setGone(R.id.tvQuitAd, true);
            }else {
                helper.setGone(R.id.tvQuitAd, false);
            }

            helper.addOnClickListener(R.id.tvSettingAd);
            helper.addOnClickListener(R.id.tvQuitAd);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_ad_finish;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        type = getArguments().getString(KEY_TYPE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalLinearOffsetsItemDecoration10());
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

                // A fetch happens only while fewer rows are held than the server's total; with
                // total 20 and 20 rows shown, the footer is ended instead of requesting another
                // page.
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
                OrderAdFinish orderAdFinish = mAdapter.getItem(position);

                if (view.getId() == R.id.tvSettingAd) {

                    Intent intent = new Intent(getAppContext(),SettingAdProductActivity.class);
                    // The whole row object goes to the setup screen under "key_ad_info".
                    intent.putExtra("key_ad_info",orderAdFinish);
                    startActivity(intent);

                }else if (view.getId() == R.id.tvQuitAd) {

                    final NormalDialog dialog = new NormalDialog(getActivity());
                    dialog.isTitleShow(true).title("提示")
                            .titleTextSize(18)
                            .content("是否需要退订广告？").btnTextColor(
                            getResources().getColor(R.color.blue_2b),
                            getResources().getColor(R.color.blue_2b));
                    dialog.style(1);
                    // The first listener only closes the dialog; the second closes it and then
                    // cancels the order of the tapped row.
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            // position is the index captured when the button was tapped, and
                            // cancelAdOrder later removes the row at that index.
                            cancelAdOrder(position,orderAdFinish.getOrderId());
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
        // getOrderAdList(true) like a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Runs on the main thread. indexOf relies on OrderAdFinish.equals, so the posted object
     * replaces a row only if some row compares equal to it; otherwise the list is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAdProduct(EventObject eventObject) {
        if ("tag_setting_ad_product".equals(eventObject.getAction())) {
            OrderAdFinish orderAdFinish = (OrderAdFinish) eventObject.getObject();
            int position = mAdapter.getData().indexOf(orderAdFinish);
            if (position >= 0) {
                mAdapter.setData(position,orderAdFinish);
            }
        }
    }

    /**
     * A refresh resets pageIndex to 1 and replaces all rows; a load-more increments pageIndex and
     * appends rows. Each failed load-more undoes the increment.
     */
    private void getOrderAdList(final boolean isRefresh) {

        if (isRefresh) {
            pageIndex = 1;
        }else {
            pageIndex++;
        }

        String url = CommonUtils.getUrl("/api/ad/my-ad");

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

                        // The balance label is updated only by a refresh that returns data;
                        // load-more pages leave it alone.
                        tvPrice.setText(new SpanUtils().append("余额：").append(data.getString("balance"))
                                .setForegroundColor(getResources().getColor(R.color.price_color_2b)).append("元")
                                .create());

                        JSONArray jsonArray = data.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {

                            // The total is taken from each non-empty page and is what both
                            // load-more checks compare the row count against.
                            mTotalCount = data.getIntValue("total");

                            List<OrderAdFinish> orderAdFinishes =  JSON.parseArray(jsonArray.toJSONString(),OrderAdFinish.class);
                            mAdapter.setNewData(orderAdFinishes);

                            // After a refresh, load-more is switched off when the first page does
                            // not fill the view, so a short list does not request page 2.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }else {
                            mAdapter.setNewData(null);
                        }
                    }
                }else {

                    if (data == null) {
                        mAdapter.loadMoreFail();
                        // Rolling back keeps the page number aligned with the rows held: at
                        // pageIndex 2 a load-more moves to 3, a failure returns it to 2, and the
                        // retry asks for page 3 again.
                        pageIndex--;
                    }else {

                        JSONArray jsonArray = data.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {

                            mTotalCount = data.getIntValue("total");

                            List<OrderAdFinish> orderAdFinishes =  JSON.parseArray(jsonArray.toJSONString(),OrderAdFinish.class);
                            mAdapter.addData(orderAdFinishes);

                            // Once the appended rows reach the total, the footer shows the end
                            // state and no further pages are requested.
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

            @Override
            public void onError(Response<JSONObject> response) {
                // A failed refresh empties the list, while a failed load-more keeps the rows,
                // shows the retry footer and undoes the page increment.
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

                // Only a refresh started the refresh indicator; load-more ends through the
                // loadMore calls above.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();

    }

    /**
     * Posts orderId to "/api/ad/cancel-order" and, on success, removes the row at the given
     * position.
     */
    private void cancelAdOrder(final int position,int orderId) {
        // Without a network it returns before showing the progress dialog, so no dialog is left
        // open.
        if (!Utils.hasNetwork(getAppContext())) {
            App.toast(R.string.tip_no_network);
            return;
        }
        showProgressDialog();
        String url = CommonUtils.getUrl("/api/ad/cancel-order");

        HttpParams httpParams = new HttpParams();
        httpParams.put("orderId",orderId);
        HttpRequest httpRequest = new HttpRequest(this, url,httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                mAdapter.remove(position);
                CommonUtils.toast(response.body(), "取消广告订单成功");
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "取消广告订单失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the progress dialog is always
                // closed.
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();

    }

    /**
     * The explain link opens the notice screen. The ordered-ads link opens the order screen and
     * finishes the host activity so it is not kept on the back stack.
     */
    @OnClick({R.id.tvOrderedAd, R.id.tvOrderExplain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOrderExplain: {
                startActivity(AdNoticeActivity.class);
                break;
            }
            case R.id.tvOrderedAd: {
                startActivity(AdOrderMainActivity.class);
                getActivity().finish();
                break;
            }
        }
    }
}
