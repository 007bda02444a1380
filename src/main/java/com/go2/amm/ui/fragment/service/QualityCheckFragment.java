/*
 * Shows quality-check service entries from /api/service/zhijian, requested with type=android,
 * under a horizontal bar of group names. Each object in the data array maps group names to arrays
 * of entries. getZhiJianList flattens these into mList for the 全部 view and into mMap for each key,
 * and adds every non-empty key to the bar. Tapping a bar entry swaps the list to mList or to that
 * key's list with replaceData. Each row's 咨询 button dials the entry's phone. The page reuses the
 * fragment_ems layout.
 */
package com.go2.amm.ui.fragment.service;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.go2.amm.ui.base.BaseFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QualityCheckFragment extends BaseFragment {
    @BindView(R.id.barRecycler)
    RecyclerView barRecycler;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the label of the selected bar entry. It is reset to 全部 on each successful load.
     */
    String currentAddress = "全部";
    /**
     * Maps each bar key to its entries, so a bar click can show one group without another request.
     */
    Map<String, List<JSONObject>> mMap = new HashMap<>();
    /**
     * Holds every entry from all keys in response order, and backs the 全部 view.
     */
    List<JSONObject> mList = new ArrayList<>();
    BaseQuickAdapter<String, BaseViewHolder> barAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_service_bar) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvName, item);
            if (item.equals(currentAddress)) {
                helper.setTextColor(R.id.tvName, getResources().getColor(R.color.price_color_2b));
            } else {
                helper.setTextColor(R.id.tvName, getResources().getColor(R.color.importance_txt_color));
            }
        }
    };

    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_service_zhijian) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            ImageView imageView = helper.getView(R.id.ivImage);
            // The image comes from the entry's img field through GlideImageLoader.
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("img"), imageView);

            helper.setText(R.id.tvName, item.getString("name"));
            helper.setText(R.id.tvPhone, "客服电话: " + item.getString("phone"));
            helper.setText(R.id.tvEmail, "客服邮箱: " + item.getString("email"));
            helper.setText(R.id.tvAddress, String.format("公司地址: %s", item.getString("address")));
            // tvZixun is the only registered child view, so the child click listener does not need
            // to check the view id.
            helper.addOnClickListener(R.id.tvZixun);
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 咨询 calls the station's service number.
                CommonUtils.callPhone(getAppContext(), mAdapter.getItem(position).getString("phone"));
            }
        });

        barAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = barAdapter.getItem(position);
                currentAddress = item;
                barAdapter.notifyDataSetChanged();

                if ("全部".equals(item)) {
                    mAdapter.replaceData(mList);
                } else {
                    // Each bar key other than 全部 was put into mMap in the same load that added it
                    // to the bar.
                    List<JSONObject> list = mMap.get(item);
                    mAdapter.replaceData(list);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getZhiJianList();
            }
        });
    }

    @Override
    protected void fillData() {
        mRefreshLayout.autoRefresh();
    }

    private void getZhiJianList() {
        String url = CommonUtils.getUrlWithoutLogin("/api/service/zhijian");
        HttpParams params = new HttpParams();
        params.put("type", "android");
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                // Cached responses go only to the superclass here, so the list is filled only in
                // onSuccess.
                super.onCacheSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONArray jsonArray = response.body().getJSONArray("data");
                // A missing or empty data array clears the rows but leaves the bar, mMap and mList
                // as they were.
                if (jsonArray == null || jsonArray.isEmpty()) {
                    mAdapter.setNewData(null);
                } else {
                    barAdapter.getData().clear();
                    currentAddress = "全部";
                    // 全部 is added first so it leads the bar, followed by each key in the order it
                    // is met.
                    barAdapter.getData().add("全部");
                    mList.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Set<String> set = jsonObject.keySet();
                        for (String key : set) {
                            JSONArray array = jsonObject.getJSONArray(key);
                            // A key whose array is missing or empty is skipped entirely and
                            // appears neither in the bar nor in mMap.
                            if (array == null || array.isEmpty()) {
                                continue;
                            }
                            List<JSONObject> list = new ArrayList<>();
                            for (int j = 0; j < array.size(); j++) {
                                list.add(array.getJSONObject(j));
                                // Each entry goes into both its key's list and the flat mList. Key
                                // A with 2 entries and key B with 1 give a bar of 全部, A, B and 3
                                // rows in mList.
                                mList.add(array.getJSONObject(j));
                            }
                            // put replaces any earlier list stored for the same key.
                            mMap.put(key, list);

                            barAdapter.getData().add(key);
                        }
                    }
                    barAdapter.notifyDataSetChanged();

                    //默认显示全部
                    mAdapter.replaceData(mList);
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
