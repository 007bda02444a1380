/*
 * Shows express companies from /api/service/express, with a horizontal bar of category keys above
 * a pull-to-refresh list. The response's data object maps each key to an array of company entries.
 * getEms keeps that object in the jsonObject field, fills the bar with 全部 followed by the keys,
 * and lists every entry. Tapping a bar item sets currentEms, recolours the bar and refills the
 * list from the stored object, using either every key or only the tapped one. Row buttons open the
 * company's site or dial its find number.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class EMSFragment extends BaseFragment {
    @BindView(R.id.barRecycler)
    RecyclerView barRecycler;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the data object from the last successful response. The bar click handler rebuilds the
     * list from it, and the bar only has items after such a response.
     */
    JSONObject jsonObject;
    /**
     * Holds the label of the selected bar entry. 全部 is the show-all entry and becomes the
     * selection after each successful load.
     */
    String currentEms = "全部";
    BaseQuickAdapter<String, BaseViewHolder> barAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_service_bar) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvName, item);
            // The selection is matched by exact string. The selected entry is drawn in
            // price_color_2b and all others in importance_txt_color.
            if (item.equals(currentEms)) {
                helper.setTextColor(R.id.tvName, getResources().getColor(R.color.price_color_2b));
            } else {
                helper.setTextColor(R.id.tvName, getResources().getColor(R.color.importance_txt_color));
            }
        }
    };

    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_shoot) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            // Glide shows public_loading_image in shoot_img until the entry's image has loaded.
            Glide.with(mActivity)
                    .asDrawable()
                    .load(item.getString("image"))
                    .apply(new RequestOptions().placeholder(R.drawable.public_loading_image))
                    .into(((ImageView)helper.getView(R.id.shoot_img)));
            helper.setText(R.id.shoot_name, item.getString("name"));
            helper.setText(R.id.shoot_phone, String.format("总部客服: %s", item.getString("service")));
            // An empty or missing find value is shown as 暂无. The call button dials this same
            // field.
            helper.setText(R.id.shoot_qq, String.format("查件: %s", TextUtils.isEmpty(item.getString("find")) ? "暂无" : item.getString("find")));
            helper.setText(R.id.shoot_adress, String.format("收件地址: %s", item.getString("address")));
            helper.setText(R.id.shoot_look, "访问官网");

            helper.addOnClickListener(R.id.shoot_look);
            helper.addOnClickListener(R.id.shoot_call);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ems;
    }

    @Override
    protected void initView() {
        barRecycler.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        barAdapter.bindToRecyclerView(barRecycler);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalLinearOffsetsItemDecoration5());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEms();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This local jsonObject shadows the field and holds the tapped row's entry.
                JSONObject jsonObject = mAdapter.getItem(position);
                if (view.getId() == R.id.shoot_look) {
                    CommonUtils.startWebActivity(getAppContext(), jsonObject.getString("site"));
                } else if (view.getId() == R.id.shoot_call) {
                    // When the entry has no find number, a toast is shown instead of dialling.
                    if (TextUtils.isEmpty(jsonObject.getString("find"))) {
                        App.toast(R.string.tip_no_mobile);
                    } else {
                        CommonUtils.callPhone(getAppContext(), jsonObject.getString("find"));
                    }
                }
            }
        });

        barAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = barAdapter.getItem(position);
                currentEms = item;
                // Redrawing the whole bar recolours both the previous and the new selection.
                barAdapter.notifyDataSetChanged();

                if ("全部".equals(item)) {
                    mAdapter.getData().clear();
                    // For 全部 the list is rebuilt from every key of the stored object in its key
                    // order, giving the same rows as the initial load.
                    for (String key : jsonObject.keySet()) {
                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            mAdapter.addData(jsonArray.getJSONObject(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.getData().clear();
                    // Any other entry shows only that key's array. For example, tapping a key
                    // whose array holds 3 entries leaves 3 rows.
                    JSONArray jsonArray = jsonObject.getJSONArray(item);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        mAdapter.addData(jsonArray.getJSONObject(i));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void fillData() {
        mRefreshLayout.autoRefresh();
    }

    private void getEms() {
        String url = CommonUtils.getUrlWithoutLogin("/api/service/express");
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // data is read as an object of arrays keyed by category, not as an array.
                jsonObject = response.body().getJSONObject("data");
                // With no data the company list and the bar are both cleared.
                if (jsonObject == null) {
                    mAdapter.setNewData(null);
                    barAdapter.setNewData(null);
                } else {
                    barAdapter.getData().clear();
                    // Resetting the selection keeps the highlight from pointing at a key that may
                    // be gone after the refresh.
                    currentEms = "全部";
                    barAdapter.addData(jsonObject.keySet());
                    // The keys are added first and 全部 is then inserted at index 0. Keys A and B
                    // therefore give a bar of 全部, A, B.
                    barAdapter.addData(0, "全部");
                    barAdapter.notifyDataSetChanged();

                    mAdapter.getData().clear();
                    for (String key : jsonObject.keySet()) {
                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            mAdapter.addData(jsonArray.getJSONObject(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // An error empties the company list but leaves the bar as it was.
                mAdapter.setNewData(null);
            }

            @Override
            public void onFinish() {
                // This ends the pull-down animation after both success and error.
                mRefreshLayout.finishRefresh();
            }
        });
        httpRequest.exeAsyncPost();
    }
}
