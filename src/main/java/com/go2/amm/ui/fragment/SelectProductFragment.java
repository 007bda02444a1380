/*
 * Shows search results for a keyword, category id and category type as a two-column grid or a
 * single-column list, with a bar of keyword tabs and a sort drop-down. Refreshes and load-more
 * requests both go through loadData, which posts to the search endpoint and writes into whichever
 * adapter is attached; the RecyclerView's layout manager decides which adapter getAdapter returns.
 * The first refresh response can replace the single default-category tab with keyword tabs from
 * the server. Choosing a tab or sort, or an event-bus search-type change, rewrites the query
 * fields and calls autoRefresh. initView must run first, since it creates the adapters, layout
 * managers and decorations the other methods use.
 */
package com.go2.amm.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.SearchProduct;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.SearchProductAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.SimplePopView;
import com.go2.amm.ui.widgets.decoration.GridOffsetsItemDecoration;
import com.go2.amm.ui.widgets.decoration.divider.HorizontalDividerItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectProductFragment extends BaseListFragment {
    /**
     * These keys are read from the arguments in initView and from the event map in searTypeChange.
     */
    public static final String KEY_KEY_WORD = "key_key_word";
    public static final String KEY_CATEGORY_ID = "key_category_id";
    public static final String KEY_CATEGORY_TYPE = "key_category_type";
    public static final String KEY_DEFAULT_CATEGORY = "key_default_category";

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tvSort)
    TextView tvSort;

    /**
     * Two adapters with different item layouts; only one is attached at a time, and switchGrid
     * moves the loaded items between them.
     */
    SearchProductAdapter mGridAdapter;
    SearchProductAdapter mListAdapter;

    HorizontalDividerItemDecoration listItemDecoration;
    GridOffsetsItemDecoration gridItemDecoration;

    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Raw list of TabEntity that backs the tab bar; it holds one default-category tab until a
     * refresh response supplies keyword tabs.
     */
    ArrayList mCategoryTabs = new ArrayList();

    /**
     * Sent as the "sort" parameter; it starts as the first sort tab's value.
     */
    String sortValue; //排序
    String defaultCategory;
    String searchKeyWord; //关键字
    String category_type;
    String categoryIdValue;
    /**
     * When false, "categoryId" is left out of requests; each refresh response resets it from
     * keywords.withCategoryId, and searTypeChange sets it back to true.
     */
    boolean isNeedCategoryId = true;

    /**
     * Built on the first sort click and reused after that.
     */
    CustomPopWindow mSortPopWindow; //选择排序面板
    ArrayList<TabEntity> sortTabs;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_product;
    }

    @Override
    protected void initView() {
        mGridAdapter = new SearchProductAdapter(getAppContext(), R.layout.item_product_grid);
        mListAdapter = new SearchProductAdapter(getAppContext(), R.layout.item_product_list);

        listItemDecoration = CommonUtils.getHorizontalDividerItemDecoration();

        mLinearLayoutManager = new LinearLayoutManager(getAppContext());

        mGridLayoutManager = new GridLayoutManager(getAppContext(), 2);

        // The grid is active first, so getAdapter returns mGridAdapter until switchGrid changes
        // the layout manager.
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        gridItemDecoration = CommonUtils.getGridOffsetItemDecoration5();
        gridItemDecoration.setOffsetEdge(false);
        gridItemDecoration.setOffsetLast(false);
        mRecyclerView.addItemDecoration(gridItemDecoration);
        mRecyclerView.setAdapter(mGridAdapter);

        // The fragment needs arguments; with a null bundle the next line throws.
        Bundle bundle = getArguments();

        searchKeyWord = bundle.getString(KEY_KEY_WORD);
        categoryIdValue = bundle.getString(KEY_CATEGORY_ID);
        category_type = bundle.getString(KEY_CATEGORY_TYPE);
        defaultCategory = bundle.getString(KEY_DEFAULT_CATEGORY);


        // The first sort entry sets both the label and sortValue, so the first request uses that
        // sort.
        sortTabs = TabFactory.genFirstSortTab();

        tvSort.setText(sortTabs.get(0).getTabTitle());
        sortValue = sortTabs.get(0).getValue();


        // Must come after defaultCategory is read, because the single tab is titled with it.
        initDefaultCategory();

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position indexes mCategoryTabs, which is the same list the tab layout was
                // given.
                if (!mCategoryTabs.isEmpty()) {
                    TabEntity tabEntity = (TabEntity) mCategoryTabs.get(position);
                    String tabTitle = tabEntity.getTabTitle();
                    // The "全部" tab clears the keyword unless defaultCategory is "运动鞋", in which
                    // case it searches that category; any other tab searches its own title.
                    if ("全部".equals(tabTitle)) {
                        if ("运动鞋".equals(defaultCategory)) {
                            searchKeyWord = defaultCategory;
                        } else {
                            searchKeyWord = null;
                        }
                    } else {
                        searchKeyWord = tabTitle;
                    }
                    mRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The fragment is its own listener, so a pull-to-refresh arrives at onRefresh below.
        mRefreshLayout.setOnRefreshListener(this);

        // Only the grid adapter gets an item click listener; in list mode rows open details
        // through the rl_content child click.
        mGridAdapter.setOnItemClickListener(this);
        mGridAdapter.setOnItemChildClickListener(this);
        mGridAdapter.setOnLoadMoreListener(this, mRecyclerView);
        registerAdapterDataObserver(mGridAdapter);

        mListAdapter.setOnItemChildClickListener(this);
        mListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        registerAdapterDataObserver(mListAdapter);

        // Initial load: onRefresh calls loadData(true), which requests page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchGrid(EventObject event) {
        if ("tag_search_switch".equals(event.getAction())) {
            if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                mRecyclerView.removeItemDecoration(gridItemDecoration);
                mRecyclerView.addItemDecoration(listItemDecoration);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);

                // The newly attached adapter is refilled from the old one before it is set, so it
                // appears with the items already in place; the old list is then emptied because
                // the other branch refills from it.
                mListAdapter.getData().clear();
                mListAdapter.getData().addAll(mGridAdapter.getData());

                mRecyclerView.setAdapter(mListAdapter);

                mGridAdapter.getData().clear();
            } else {
                mRecyclerView.removeItemDecoration(listItemDecoration);
                mRecyclerView.addItemDecoration(gridItemDecoration);
                mRecyclerView.setLayoutManager(mGridLayoutManager);

                mGridAdapter.getData().clear();
                mGridAdapter.getData().addAll(mListAdapter.getData());

                mRecyclerView.setAdapter(mGridAdapter);

                mListAdapter.getData().clear();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searTypeChange(EventObject event) {
        if ("tag_search_type_change".equals(event.getAction())) {
            isNeedCategoryId = true;
            defaultCategory = event.getMap().get(KEY_DEFAULT_CATEGORY) == null ? "" : (String) event.getMap().get(KEY_DEFAULT_CATEGORY);
            // This must run before the refresh so the bar holds exactly one tab titled
            // defaultCategory, which is the state loadData checks before installing keyword tabs.
            initDefaultCategory();
            searchKeyWord = event.getMap().get(KEY_KEY_WORD) == null ? null : (String) event.getMap().get(KEY_KEY_WORD);
            categoryIdValue = event.getMap().get(KEY_CATEGORY_ID) == null ? null : (String) event.getMap().get(KEY_CATEGORY_ID);
            category_type = event.getMap().get(KEY_CATEGORY_TYPE) == null ? null : (String) event.getMap().get(KEY_CATEGORY_TYPE);
            mRefreshLayout.autoRefresh();
        }
    }

    @OnClick(R.id.tvSort)
    public void btnClickSort(View view) {
        if (mSortPopWindow == null) {

            List<String> list = new ArrayList<>();
            // Titles are added in sortTabs order, so the popup's clicked position indexes straight
            // back into sortTabs.
            for (TabEntity tabEntity : sortTabs) {
                list.add(tabEntity.getTabTitle());
            }
            //创建并显示popWindow
            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());

            SimplePopView simplePopView = new SimplePopView();
            simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mSortPopWindow.dissmiss();
                    TabEntity tabEntity = sortTabs.get(position);
                    tvSort.setText(tabEntity.getTabTitle());
                    // Picking the sort already in use only closes the popup, with no new request.
                    if (!tabEntity.getValue().equals(sortValue)) {
                        sortValue = tabEntity.getValue();
                        mRefreshLayout.autoRefresh();
                    }
                }
            });


            DisplayMetrics displayMetrics = Utils.getScreenPix(getActivity());
            // Popup spans the full screen width; its height wraps the list.
            builder.size(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setView(simplePopView.genSimpleListView(getAppContext(), list));
            builder.enableBackgroundDark(true);
            mSortPopWindow = builder.create();

            mSortPopWindow.showAsDropDown(view, 0, 0);
        } else if (!mSortPopWindow.isShowing()) {
            mSortPopWindow.showAsDropDown(view, 0, 0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        SearchProduct productBean = (SearchProduct) adapter.getItem(position);
        if (view.getId() == R.id.ivMore) {
            if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                //网格显示
                View mll_more = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.llMore);

                // The open state is also stored on the item with setShow, not only on the view.
                if (mll_more.getVisibility() == View.VISIBLE) {
                    mll_more.setVisibility(View.GONE);
                    productBean.setShow(false);
                } else {
                    mll_more.setVisibility(View.VISIBLE);
                    productBean.setShow(true);
                }
            } else {
                //列表显示
                SwipeMenuLayout mSwipeLayout = (SwipeMenuLayout) adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.mSwipeLayout);
                // In list mode the same button opens the row's swipe menu.
                mSwipeLayout.smoothExpand();
            }

        } else if (view.getId() == R.id.tvAddSelect) {
            ProductModel productModel = new ProductModel(getAppContext());
            // Both calls show a progress dialog on start and close it on any result; the result
            // itself is not inspected.
            productModel.addProductSelected(productBean.getId(), new HttpCallBack() {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onResult(Result result) {
                    closeProgressDialog();
                }
            });
        }else if (view.getId() == R.id.tvFollow) {
            ProductModel productModel = new ProductModel(getAppContext());
            productModel.followProduct(productBean.getId(), new HttpCallBack() {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onResult(Result result) {
                    closeProgressDialog();
                }
            });
        } else if (view.getId() == R.id.rl_content) {
            CommonUtils.startProductInfo(getAppContext(), productBean.getId());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Reads from getAdapter, not the adapter argument; in grid mode this is the same adapter
        // that raised the click.
        SearchProduct productBean = (SearchProduct) getAdapter().getItem(position);
        CommonUtils.startProductInfo(getAppContext(), productBean.getId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // mTotalCount is the last response's "total". For example, with 45 of 45 loaded, paging
        // ends instead of sending another request.
        if (getAdapter().getData().size() >= mTotalCount) {
            getAdapter().loadMoreEnd();
        } else {
            loadData(false);
        }
    }

    /**
     * A refresh resets to page 1; load-more increments pageIndex first and decrements it on any
     * failure, so a retry asks for the same page. For example, after page 2, a load-more sets 3,
     * and an empty reply puts it back to 2.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrlWithoutLogin("/api/base/search");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("keyword", searchKeyWord);
        params.put("sort", sortValue);
        // categoryId is sent initially, after a search-type change, and after a response whose
        // withCategoryId is "1".
        if (isNeedCategoryId) {
            params.put("categoryId", categoryIdValue);
        }
        params.put("category_type", category_type);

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

                JSONObject jsonObject = response.body().getJSONObject("data");

                if (isRefresh) {
                    if (jsonObject == null) {
                        getAdapter().setNewData(null);
                    } else {
                        JSONObject keywordsJson = jsonObject.getJSONObject("keywords");
                        if (keywordsJson != null) {
                            // Any value other than "1", including a missing one, stops categoryId
                            // from being sent on later requests.
                            isNeedCategoryId = "1".equals(keywordsJson.getString("withCategoryId"));
                            // Tabs are replaced only while the bar still holds the single
                            // default-category tab. Later refreshes, such as one triggered by
                            // choosing a tab, therefore keep the keyword tabs and the current
                            // selection.
                            if (mCategoryTabs.size() == 1) {
                                TabEntity tabEntity = (TabEntity) mCategoryTabs.get(0);
                                if (tabEntity.getTabTitle().equals(defaultCategory)) {
                                    JSONArray list = keywordsJson.getJSONArray("list");
                                    if (list != null && !list.isEmpty()) {
                                        mCategoryTabs.clear();
                                        for (int i = 0; i < list.size(); i++) {
                                            mCategoryTabs.add(new TabEntity(list.getString(i)));
                                        }
                                        mCommonTabLayout.setTabData(mCategoryTabs);
                                        mCommonTabLayout.setCurrentTab(0);
                                    }
                                }

                            }
                        } else {

                            // With no keywords block, the bar falls back to the single default
                            // tab.
                            initDefaultCategory();
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            getAdapter().setNewData(null);
                        } else {
                            mTotalCount = jsonObject.getIntValue("total");
                            getAdapter().getData().clear();
                            List<SearchProduct> list = JSON.parseArray(jsonArray.toJSONString(), SearchProduct.class);
                            getAdapter().setNewData(list);
                            // A first page shorter than a full page turns off load-more.
                            getAdapter().disableLoadMoreIfNotFullPage();
                            // Returns to the top so the new results are seen from their first
                            // item.
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                } else {
                    // Load-more: missing data or an empty product list counts as a failure, and
                    // the page increment is undone.
                    if (jsonObject == null) {
                        getAdapter().loadMoreFail();
                        pageIndex--;
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            getAdapter().loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = jsonObject.getIntValue("total");
                            List<SearchProduct> list = JSON.parseArray(jsonArray.toJSONString(), SearchProduct.class);
                            getAdapter().addData(list);
                            // For example, with total 45 and 20 items per page, the third page
                            // brings the count to 45, so paging ends.
                            if (getAdapter().getData().size() >= mTotalCount) {
                                getAdapter().loadMoreEnd(false);
                            } else {
                                getAdapter().loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // A failed refresh empties the list; a failed load-more undoes the page increment.
                if (isRefresh) {
                    getAdapter().setNewData(null);
                } else {
                    getAdapter().loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only a refresh started the refresh spinner; load-more status is ended by the
                // loadMore calls above.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    private void initDefaultCategory() {
        // Resets the bar to one tab titled defaultCategory; loadData treats this one-tab state as
        // the signal to install keyword tabs.
        mCategoryTabs.clear();
        mCategoryTabs.add(new TabEntity(defaultCategory));
        mCommonTabLayout.setTabData(mCategoryTabs);
    }

    private BaseQuickAdapter getAdapter() {
        // Picks the adapter by layout manager type; this matches because switchGrid changes the
        // layout manager and the adapter together.
        return mRecyclerView.getLayoutManager() instanceof GridLayoutManager ? mGridAdapter : mListAdapter;
    }
}
