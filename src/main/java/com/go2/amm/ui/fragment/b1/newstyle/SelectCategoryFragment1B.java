/*
 * Loads a category tree from the popular-used endpoint and lets the user drill down through it.
 * fillData calls autoRefresh, which fires the refresh listener set in registerListener; that
 * listener calls getCategoryList, and the request's onFinish stops the refresh indicator. Tapping
 * an entry that has children replaces the list with those children. Tapping a leaf posts that
 * JSONObject on EventBus, where NewStyleFragment1B receives it, and then finishes the host
 * activity.
 */
package com.go2.amm.ui.fragment.b1.newstyle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择类目
 */
public class SelectCategoryFragment1B extends BaseListFragment {
    @BindView(R.id.llBar)
    LinearLayout llBar;
    @BindView(R.id.rcyBar)
    RecyclerView rcyBar;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Bound to rcyBar in initView, but its convert fills nothing, and the llBar container holding
     * it is set GONE there.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> barAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.layout_category_bar_item) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {

        }
    };
    /**
     * Main list adapter. Each row shows "name", and the arrow is visible only when "children" is a
     * non-empty array. INVISIBLE keeps the arrow's space, so names stay aligned.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.layout_category_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.tvName, item.getString("name"));
            JSONArray jsonArray = item.getJSONArray("children");
            if (jsonArray != null && jsonArray.size() > 0) {
                helper.getView(R.id.ivArr).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivArr).setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_list;
    }

    @Override
    protected void initView() {
        setCustomTitle("类目选择");
        llBar.setVisibility(View.GONE);
        rcyBar.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        barAdapter.bindToRecyclerView(rcyBar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void fillData() {
        // Triggers the refresh listener, so the first load takes the same path as pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    private void getCategoryList() {
        String url = CommonUtils.getUrl("/api/product/popular-used");
        HttpRequest httpRequest = new HttpRequest(SelectCategoryFragment1B.this, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
            }

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONArray jsonArray = response.body().getJSONArray("data");

                // A missing or empty "data" array empties the list instead of keeping the old
                // rows.
                if (jsonArray == null || jsonArray.size() == 0) {
                    mAdapter.setNewData(null);
                    return;
                }

                // Refills the adapter's own list in place, then one notify redraws it.
                mAdapter.getData().clear();
                for (int i = 0; i < jsonArray.size(); ++i) {
                    mAdapter.getData().add(jsonArray.getJSONObject(i));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // On error the list is emptied, so stale categories are not left on screen.
                mAdapter.setNewData(null);
            }

            @Override
            public void onFinish() {
                mRefreshLayout.finishRefresh();
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCategoryList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = mAdapter.getItem(position);
                // Drilling down discards the current level. Only a refresh, which calls
                // getCategoryList again, brings the top level back.
                JSONArray jsonArray = jsonObject.getJSONArray("children");
                if (jsonArray != null && jsonArray.size() > 0) {
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); ++i) {
                        list.add(jsonArray.getJSONObject(i));
                    }
                    mAdapter.setNewData(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Posts the leaf as a plain JSONObject; any subscriber to that type receives
                    // it, including NewStyleFragment1B.receiveCategory.
                    EventBus.getDefault().post(jsonObject);
                    getActivity().finish();
                }
            }
        });
        registerAdapterDataObserver(mAdapter);
    }
}
