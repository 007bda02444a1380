/*
 * Shows a pull-to-refresh list of ad packages, grouped under pinned headers for plan A and plan B.
 * Each refresh posts to the package endpoint. The `planA` and `planB` objects in the response's
 * `data` are flattened into one list: a header entity, then one row entity per item. The adapter
 * picks the header or row layout from each entity's item type, and the header's plan letter
 * chooses its background. A missing `data` object or an error empties the list, and `onFinish`
 * stops the refresh indicator.
 */
package com.go2.amm.ui.fragment.b1.ad;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.comm.PinnedHeaderEntity;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.base.BaseHeaderAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.decoration.pinned.PinnedHeaderItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AdPackageFragment extends BaseListFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * The adapter starts with no data. For a header, an entity's `getData()` holds the plan letter
     * as a String; for a row, it holds the item's JSONObject. The casts in `convert` rely on this
     * split, which `onSuccess` sets up.
     */
    BaseHeaderAdapter<PinnedHeaderEntity> mAdapter = new BaseHeaderAdapter<PinnedHeaderEntity>(null) {

        @Override
        protected void addItemTypes() {
            addItemType(BaseHeaderAdapter.TYPE_HEADER, R.layout.pinned_header_ad_package);
            addItemType(BaseHeaderAdapter.TYPE_DATA, R.layout.item_ad_package_list);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, PinnedHeaderEntity item) {
            switch (item.getItemType()) {
                case BaseHeaderAdapter.TYPE_HEADER:
                    helper.setText(R.id.tvTitle, item.getPinnedHeaderName());
                    // Headers are built with "A" or "B" only. Any other value leaves the
                    // background from the layout unchanged.
                    String type = (String) item.getData();
                    if ("A".equals(type)) {
                        helper.setBackgroundRes(R.id.tvTitle, R.drawable.bg_zs_yelow);
                    } else if ("B".equals(type)) {
                        helper.setBackgroundRes(R.id.tvTitle, R.drawable.bg_zs_blue);
                    }

                    break;

                case BaseHeaderAdapter.TYPE_DATA:
                    JSONObject jsonObject = (JSONObject) item.getData();
                    helper.setText(R.id.tvType, jsonObject.getString("type"));
                    helper.setText(R.id.tvWeek, jsonObject.getString("week"));
                    // Discount and prices are shown as raw strings with a symbol added. For
                    // example, discount "85" shows as "85%" and avg_price "30" as "￥30".
                    helper.setText(R.id.tv_discount, jsonObject.getString("discount") + "%");
                    helper.setText(R.id.tv_avg_price, "￥" + jsonObject.getString("avg_price"));
                    helper.setText(R.id.tv_recommend, jsonObject.getString("recommend"));
                    helper.setText(R.id.tv_score, jsonObject.getString("score"));
                    helper.setText(R.id.tv_discount_price, "￥" + jsonObject.getString("discount_price"));

                    // The normal price is drawn struck through next to the discount price. For
                    // example, normal_price "120" renders as "￥120" with a line through it.
                    helper.setText(R.id.tv_normal_price, new SpanUtils().append(String.format("￥%s", jsonObject.getString("normal_price"))).setStrikethrough().create());
                    break;
            }

        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        setCustomTitle("专属套餐");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));

        // Rows whose type is `TYPE_HEADER` are pinned to the top while the list scrolls, and the
        // divider drawable is drawn between items.
        PinnedHeaderItemDecoration.Builder builder = new PinnedHeaderItemDecoration.Builder(BaseHeaderAdapter.TYPE_HEADER);
        builder.setDividerId(R.drawable.divider).enableDivider(true);
        mRecyclerView.addItemDecoration(builder.create());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        // Every refresh reloads both plans in full. There is no paging, so the new response always
        // replaces the whole list.
        mRefreshLayout.setOnRefreshListener(refreshlayout ->

                getAdPackageList()
        );
        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {
        // `autoRefresh` shows the indicator and fires the listener above. The first load therefore
        // takes the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 广告套餐产品
     */
    private void getAdPackageList() {
        String url = CommonUtils.getUrl("/api/ad/package");
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                // A cached response is handled exactly like a live one, so the cached list can
                // appear first. A later network success then replaces it through `setNewData`.
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject json = response.body().getJSONObject("data");
                // Clearing the backing list does not tell the RecyclerView on its own, so
                // `notifyDataSetChanged` must follow.
                if (json == null) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    JSONObject jsonObjectA = json.getJSONObject("planA");
                    List<PinnedHeaderEntity> list = new ArrayList<>();

                    // Plan A is appended before plan B, so it always appears first. A plan missing
                    // from the response adds nothing, not even its header.
                    if (jsonObjectA != null) {
                        String title = jsonObjectA.getString("title");
                        // The header carries the plan letter as its data so `convert` can colour
                        // it. Each row carries the same title as its header. For example, planA
                        // with title T and two items yields [header "A"/T, row/T, row/T].
                        list.add(new PinnedHeaderEntity("A", BaseHeaderAdapter.TYPE_HEADER, title));

                        JSONArray jsonArray = jsonObjectA.getJSONArray("list");
                        // An absent or empty `list` leaves the plan's header shown with no rows
                        // under it.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(new PinnedHeaderEntity(jsonArray.getJSONObject(i), BaseHeaderAdapter.TYPE_DATA, title));
                            }
                        }
                    }

                    JSONObject jsonObjectB = json.getJSONObject("planB");
                    if (jsonObjectB != null) {
                        String title = jsonObjectB.getString("title");
                        list.add(new PinnedHeaderEntity("B", BaseHeaderAdapter.TYPE_HEADER, title));
                        JSONArray jsonArray = jsonObjectB.getJSONArray("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(new PinnedHeaderEntity(jsonArray.getJSONObject(i), BaseHeaderAdapter.TYPE_DATA, title));
                            }
                        }
                    }

                    // `setNewData` swaps in the freshly built list rather than appending to the
                    // old one.
                    mAdapter.setNewData(list);

                }


            }


            @Override
            public void onError(Response<JSONObject> response) {
                // On a failed request the list is emptied instead of keeping earlier results.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // OkGo calls `onFinish` after either success or error, so the indicator stops in
                // both cases.
                mRefreshLayout.finishRefresh();
            }
        });
        // The request is an asynchronous POST, and all callbacks above run later, after this
        // method returns.
        httpRequest.exeAsyncPost();

    }


}
