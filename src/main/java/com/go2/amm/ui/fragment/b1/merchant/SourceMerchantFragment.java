/*
 * Lists supplier merchants for one category in an expandable, paged list, with a sort tab bar
 * above it. fillData reads the category and the expand flag from the arguments and triggers a
 * refresh. The refresh listener, tab selection and load-more all go through getSourceMerchantList,
 * which posts page, page size, category and sort, then rebuilds or appends the adapter data in its
 * callback. pageIndex and mTotalCount track the paging, and an EventBus subscription toggles
 * expand-all between onCreate and onDestroy.
 */
package com.go2.amm.ui.fragment.b1.merchant;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.SourceMerchant;
import com.go2.amm.entity.SourceMerchantChild;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.SourceMerchantAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SourceMerchantFragment extends BaseListFragment {

    /**
     * Argument keys read in fillData: the supplier category, sent as "cid", and whether rows start
     * expanded.
     */
    public static final String KEY_PARENT_CATEGORY_ID = "key_parent_category_id";
    public static final String KEY_IS_EXPAND = "key_is_expand";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.commonTab)
    CommonTabLayout commonTab;

    SourceMerchantAdapter mAdapter;
    ArrayList<CustomTabEntity> list;

    /**
     * Sent as the "sort" parameter; it stays null until a tab is selected.
     */
    String sortParam;
    String categoryId; // 供应商分类ID
    /**
     * Also updated by setExpandAll, so pages loaded later follow the latest expand-all state.
     */
    boolean isExpandAll;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_source_merchant_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so setExpandAll can receive events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        list = TabFactory.genSourceMerchantSort();
        commonTab.setTabData(list);

        // Starts with no data; the first refresh fills it.
        mAdapter = new SourceMerchantAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab entity's value becomes the sort key, and autoRefresh runs the refresh
                // listener so page 1 is reloaded in the new order.
                sortParam = ((TabEntity) list.get(position)).getValue();
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity itemEntity = mAdapter.getItem(position);
                SourceMerchant sourceMerchant = (SourceMerchant) itemEntity;

                if (view.getId() == R.id.ivCall) {
                    final List<String> phoneList = sourceMerchant.getPhoneList();
                    if (phoneList == null || phoneList.isEmpty()) {
                        App.toast("无联系方式");
                        return;
                    }

                    // A single number is dialled at once; two or more open an untitled action
                    // sheet, and the chosen entry is dialled.
                    final String[] items = phoneList.toArray(new String[phoneList.size()]);
                    if (items.length > 1) {
                        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), items, null);
                        dialog.isTitleShow(false);
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                dialog.dismiss();
                                CommonUtils.callPhone(getAppContext(), items[position]);
                            }
                        });
                        dialog.show();
                    } else {
                        CommonUtils.callPhone(getAppContext(), items[0]);
                    }
                } else if (view.getId() == R.id.ivService) {
                    CommonUtils.startRongCloudChat(
                            mActivity,
                            sourceMerchant.getUserId(),
                            sourceMerchant.getTitle());
                } else if (view.getId() == R.id.ivQQ) {
                    CommonUtils.startQQChat(sourceMerchant.getQq());
                } else if (view.getId() == R.id.ivWangWang) {
                }
                // This check is separate from the chain above, so tapping the avatar or the name
                // row opens the supplier's store home.
                if (view.getId() == R.id.ivHead || view.getId() == R.id.llName) {
                    CommonUtils.startStoreHome(getAppContext(), sourceMerchant.getUserId());
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity itemEntity = mAdapter.getItem(position);
                // Only parent supplier rows toggle, and taps on a child row do nothing. The
                // parent's current state decides whether it collapses or expands, with animation.
                if (itemEntity instanceof SourceMerchant) {
                    SourceMerchant entity = (SourceMerchant) itemEntity;
                    if (entity.isExpanded()) {
                        mAdapter.collapse(position, true);
                    } else {
                        mAdapter.expand(position, true);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSourceMerchantList(true);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging stops once loaded suppliers reach the total from the latest response.
                if (getMerchantCount() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    getSourceMerchantList(false);
                }
            }
        }, mRecyclerView);

        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {
        Bundle bundle = getArguments();
        // getArguments must return a bundle, so the fragment has to be created with arguments; a
        // missing category key leaves categoryId null.
        categoryId = bundle.getString(KEY_PARENT_CATEGORY_ID);
        isExpandAll = bundle.getBoolean(KEY_IS_EXPAND);

        // autoRefresh runs the refresh listener, which loads page 1.
        mRefreshLayout.autoRefresh();
    }

    private void getSourceMerchantList(final boolean isRefresh) {
        // A refresh restarts at page 1, while load-more advances first and each failure path below
        // steps back. For example, if page 2 fails, pageIndex returns to 1, so the next attempt
        // asks for page 2 again.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        String url = CommonUtils.getUrlWithoutLogin("/api/supplier/list");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("cid", categoryId);
        params.put("sort", sortParam);

        HttpRequest httpRequest = new HttpRequest(this, url, params);
        // The URL comes from the no-login helper, and automatic token fetching is turned off for
        // this request.
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached data is applied only for a refresh, so a cached page is not appended
                // during load-more.
                if (isRefresh) onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject dataObject = response.body().getJSONObject("data");

                if (isRefresh) {
                    // A missing data object or an empty supplier array empties the list and keeps
                    // mTotalCount from the previous response.
                    if (dataObject == null) {
                        mAdapter.setNewData(null);
                        return;
                    }

                    JSONArray dataArray = dataObject.getJSONArray("suppliers");
                    if (dataArray == null || dataArray.size() == 0) {
                        mAdapter.setNewData(null);
                        return;
                    }

                    mTotalCount = dataObject.getIntValue("total");

                    // The adapter's own list is cleared and refilled, then handed back through
                    // setNewData so it redraws.
                    mAdapter.getData().clear();
                    for (int i = 0; i < dataArray.size(); i++) {
                        JSONObject o = dataArray.getJSONObject(i);
                        // Each supplier object is parsed twice, once as the parent row and once as
                        // its detail child, which becomes the parent's only sub-item.
                        SourceMerchant sourceMerchant = JSON.parseObject(o.toJSONString(), SourceMerchant.class);
                        SourceMerchantChild merchantChild = JSON.parseObject(o.toJSONString(), SourceMerchantChild.class);
                        sourceMerchant.addSubItem(merchantChild);
                        mAdapter.getData().add(sourceMerchant);
                    }
                    // Expanding before setNewData puts the children into the data list; with
                    // isExpandAll off, they stay hidden until the row is tapped.
                    if (isExpandAll) mAdapter.expandAll();
                    mAdapter.setNewData(mAdapter.getData());
                    // If the first page does not fill the screen, load-more is switched off.
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    if (dataObject == null) {
                        // An empty load-more response counts as a failure: the footer shows the
                        // failure and the page number is rolled back.
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }

                    JSONArray dataArray = dataObject.getJSONArray("suppliers");
                    if (dataArray == null || dataArray.size() == 0) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }

                    mTotalCount = dataObject.getIntValue("total");

                    for (int i = 0; i < dataArray.size(); i++) {
                        JSONObject o = dataArray.getJSONObject(i);
                        SourceMerchant sourceMerchant = JSON.parseObject(o.toJSONString(), SourceMerchant.class);
                        SourceMerchantChild merchantChild = JSON.parseObject(o.toJSONString(), SourceMerchantChild.class);
                        sourceMerchant.addSubItem(merchantChild);
                        mAdapter.getData().add(sourceMerchant);
                    }
                    if (isExpandAll) mAdapter.expandAll();
                    // The whole list is redrawn because expandAll can insert child rows as well as
                    // the appended parents.
                    mAdapter.notifyDataSetChanged();
                    // Compares parent rows with the latest total. For example, with a total of 25,
                    // the page that brings the count to 25 ends loading; otherwise the footer is
                    // reset for the next page.
                    if (getMerchantCount() >= mTotalCount) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // Errors mirror the empty-response handling: a refresh empties the list, and a
                // load-more fails and rolls back the page.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Load-more progress is shown by the adapter footer, so only a refresh needs
                // finishRefresh.
                if (isRefresh) mRefreshLayout.finishRefresh();
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * Counts parent rows only, because expanded children sit in the same data list. For example,
     * 10 suppliers that are all expanded make 20 items but a count of 10, and that count is what
     * gets compared with the total.
     */
    private int getMerchantCount() {
        int count = 0;
        for (MultiItemEntity item : mAdapter.getData()) {
            if (item instanceof SourceMerchant) count++;
        }
        return count;
    }

    // 全部展开
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setExpandAll(Boolean isExpandAll) {
        // Stored so that later refreshes and pages follow the new state, then applied to the rows
        // already shown.
        this.isExpandAll = isExpandAll;
        if (isExpandAll) {
            mAdapter.expandAll();
            mAdapter.notifyDataSetChanged();
        } else {
            for (int i=0; i<mAdapter.getData().size(); i++) {
                mAdapter.collapse(i);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further expand events from reaching the
        // fragment as it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
