/*
 * Loads a service list from /api/service/daifa and shows it in a pull-to-refresh RecyclerView.
 * fillData starts an automatic refresh, the refresh listener calls getDaiFaList, and its callback
 * fills mAdapter and then ends the refresh animation. Each row picks one of two header layouts by
 * user_id. A row's call button dials the entry's mobile, and the three text links open
 * DaiFaContentActivity with the entry id and a content type of promise, terms or rate.
 */
package com.go2.amm.ui.fragment.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.DaiFaContentActivity;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class DaiFaFragment extends BaseFragment {
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter is a field, so initView binds it and the request callbacks later clear and
     * refill the same data list.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_service_daifa) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            // Two exact user_id strings get the alternate header and fee label. Any other value,
            // including a missing user_id, takes the else branch.
            if ("324322".equals(item.getString("user_id")) || "318933".equals(item.getString("user_id"))) {
                // The setGone flag controls visibility: true shows the view and false collapses
                // it, so each branch swaps which header is on screen.
                helper.setGone(R.id.ivHead, true);
                helper.setGone(R.id.drop_head_parent, false);
                helper.setText(R.id.drop_tip, "服务费(包退货/含质检):");
            } else {
                helper.setGone(R.id.ivHead, false);
                helper.setGone(R.id.drop_head_parent, true);
                helper.setText(R.id.drop_tip, "服务费(真皮不加钱):");
            }
            helper.setText(R.id.drop_head_name, item.getString("contact"));
            helper.setText(R.id.drop_name, item.getString("title"));
            helper.setText(R.id.drop_price, item.getString("price"));
            helper.setText(R.id.drop_ali_count, item.getString("alipay"));
            // getIntValue gives 0 for a missing sfee, and the value is multiplied by 1000 before
            // formatting, so an sfee of 5 shows as 保证金:¥5000 and a missing one as ¥0.
            helper.setText(R.id.drop_insurance, String.format("保证金:¥%s", item.getIntValue("sfee") * 1000));
            // Only child ids registered here reach the OnItemChildClickListener set in
            // registerListener. A view not listed gets no callback.
            helper.addOnClickListener(R.id.ivCall);
            helper.addOnClickListener(R.id.drop_promise);
            helper.addOnClickListener(R.id.drop_explain);
            helper.addOnClickListener(R.id.drop_cost);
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = (JSONObject) adapter.getItem(position);
                if (view.getId() == R.id.ivCall) {
                    CommonUtils.callPhone(getAppContext(), jsonObject.getString("mobile"));

                } else if (view.getId() == R.id.drop_promise) {
                    Bundle bundle = new Bundle();
                    // The three links send the same id key and differ only in key_dai_type.
                    bundle.putString("key_dai_id", jsonObject.getString("id"));
                    bundle.putString("key_dai_type", "promise");
                    startActivity(DaiFaContentActivity.class, bundle);

                } else if (view.getId() == R.id.drop_explain) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_dai_id", jsonObject.getString("id"));
                    bundle.putString("key_dai_type", "terms");
                    startActivity(DaiFaContentActivity.class, bundle);

                } else if (view.getId() == R.id.drop_cost) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_dai_id", jsonObject.getString("id"));
                    bundle.putString("key_dai_type", "rate");
                    startActivity(DaiFaContentActivity.class, bundle);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDaiFaList();
            }
        });
    }

    @Override
    protected void fillData() {
        // autoRefresh fires the OnRefreshListener, so the first load depends on registerListener
        // having set that listener.
        mRefreshLayout.autoRefresh();
    }

    private void getDaiFaList() {
        String url = CommonUtils.getUrlWithoutLogin("/api/service/daifa");
        HttpRequest httpRequest = new HttpRequest(this, url);
        // No login token is fetched for this request, which matches the login-free URL built
        // above.
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached responses go through the same onSuccess path as live ones.
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONArray jsonArray = response.body().getJSONArray("data");
                // Only a non-empty data array replaces the rows. A missing or empty array clears
                // the list through setNewData(null).
                if (jsonArray != null && jsonArray.size() > 0) {
                    // Clearing the backing list first keeps a repeated refresh from appending to
                    // the old rows.
                    mAdapter.getData().clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        mAdapter.addData(jsonArray.getJSONObject(i));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.setNewData(null);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                mAdapter.setNewData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This ends the pull-down animation after both success and error.
                mRefreshLayout.finishRefresh();
            }
        });
        httpRequest.exeAsyncPost();
    }
}
