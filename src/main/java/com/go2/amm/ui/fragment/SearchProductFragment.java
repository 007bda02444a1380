/*
 * Shows keyword search results for products in a two-column grid or a single-column list, with
 * category tabs and a sort pop-up that each restart the search. Two adapters share one
 * RecyclerView, and getAdapter picks the one that matches the installed layout manager; loading,
 * item clicks and paging all go through it. loadData posts page, pageSize, keyword, sort and
 * categoryId. On a refresh it replaces the data with page 1, otherwise it appends the next page
 * and rolls pageIndex back if that page fails. An event with action tag_search_switch moves the
 * loaded items to the other adapter and swaps the layout and decoration. initView must run first,
 * since it builds both adapters and sets the starting category and sort.
 */
package com.go2.amm.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class SearchProductFragment extends BaseListFragment {
    /**
     * Argument key for the search keyword; initView reads it from getArguments, so the fragment
     * must be created with an arguments bundle.
     */
    public static final String KEY_KEY_WORD = "key_key_word";


    @BindView(R.id.tvSort)
    TextView tvSort;

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;


    /**
     * Layout managers and adapters come in pairs: the grid pair is active at start and the list
     * pair after one switch. Whichever layout manager is installed decides what getAdapter
     * returns.
     */
    LinearLayoutManager mLinearLayoutManager;
    GridLayoutManager mGridLayoutManager;

    SearchProductAdapter mGridAdapter;
    SearchProductAdapter mListAdapter;


    /**
     * Only one of these decorations is attached at a time; switchGrid removes one before adding
     * the other so spacing is not applied twice.
     */
    GridOffsetsItemDecoration gridItemDecoration;
    HorizontalDividerItemDecoration listItemDecoration;

    /**
     * Keyword sent with every request, set once in initView from the arguments.
     */
    String searchKeyWord;

    /**
     * 分类标签及当前分类id
     */
    ArrayList mCategoryTabs;
    /**
     * Starts as the first tab's value and is replaced on each tab selection just before a refresh.
     */
    String categoryIdValue;


    ArrayList<TabEntity> sortTabs;
    /**
     * Value of the chosen sort entry, sent as the sort parameter; starts as the first sort tab's
     * value.
     */
    String sortValue;


    /**
     * Built on the first sort click and reused afterwards.
     */
    CustomPopWindow mSortPopWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_product;
    }


    @Override
    protected void initView() {
        // Both adapters use the same class and differ only in item layout.
        mGridAdapter = new SearchProductAdapter(getAppContext(), R.layout.item_product_grid);
        mListAdapter = new SearchProductAdapter(getAppContext(), R.layout.item_product_list);


        listItemDecoration = CommonUtils.getHorizontalDividerItemDecoration();
        mLinearLayoutManager = new LinearLayoutManager(getAppContext());
        mGridLayoutManager = new GridLayoutManager(getAppContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        gridItemDecoration = CommonUtils.getGridOffsetItemDecoration5();
        gridItemDecoration.setOffsetEdge(false);
        gridItemDecoration.setOffsetLast(false);
        mRecyclerView.addItemDecoration(gridItemDecoration);
        mRecyclerView.setAdapter(mGridAdapter);


        // getArguments must not be null here, or this line throws.
        searchKeyWord = getArguments().getString(KEY_KEY_WORD);

        //初始化标签
        mCategoryTabs = TabFactory.genFirstProductCategoryTab();
        mCommonTabLayout.setTabData(mCategoryTabs);
        // The first category tab is the default, and a categoryIdValue that is already set is
        // kept.
        TabEntity tabEntity = (TabEntity) mCategoryTabs.get(0);
        if (TextUtils.isEmpty(categoryIdValue)) {
            categoryIdValue = tabEntity.getValue();
        }

        sortTabs = TabFactory.genFirstSortTab();
        // The first sort tab sets both the label and the value, so the button text matches the
        // sort sent with the first request.
        tvSort.setText(sortTabs.get(0).getTabTitle());
        sortValue = sortTabs.get(0).getValue();

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                TabEntity tabEntity = (TabEntity) mCategoryTabs.get(position);
                categoryIdValue = tabEntity.getValue();
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Both adapters get load-more on the same RecyclerView, so paging keeps working after a
        // layout switch.
        mRefreshLayout.setOnRefreshListener(this);
        mGridAdapter.setOnItemClickListener(this);
        mGridAdapter.setOnItemChildClickListener(this);
        mGridAdapter.setOnLoadMoreListener(this, mRecyclerView);
        registerAdapterDataObserver(mGridAdapter);


        mListAdapter.setOnItemChildClickListener(this);
        mListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        registerAdapterDataObserver(mListAdapter);

        // Starts the first load: autoRefresh leads to onRefresh and then loadData(true).
        mRefreshLayout.autoRefresh();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Runs on the main thread because it changes the RecyclerView, and it ignores any event whose
     * action is not tag_search_switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchGrid(EventObject event) {
        if ("tag_search_switch".equals(event.getAction())) {
            if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {//当前是网格，切到列表
                mRecyclerView.removeItemDecoration(gridItemDecoration);
                mRecyclerView.addItemDecoration(listItemDecoration);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                // Items move from the grid adapter into the list adapter before it is attached, so
                // the list shows what was already loaded; the grid copy is then emptied. pageIndex
                // and mTotalCount are shared, so load-more continues from the same page.
                mListAdapter.getData().clear();
                mListAdapter.getData().addAll(mGridAdapter.getData());
                mRecyclerView.setAdapter(mListAdapter);
                mGridAdapter.getData().clear();
            } else {//当前是列表，切到网格
                mRecyclerView.removeItemDecoration(listItemDecoration);
                mRecyclerView.addItemDecoration(gridItemDecoration);
                mRecyclerView.setLayoutManager(mGridLayoutManager);
                // Mirror of the branch above, moving the items back into the grid adapter.
                mGridAdapter.getData().clear();
                mGridAdapter.getData().addAll(mListAdapter.getData());
                mRecyclerView.setAdapter(mGridAdapter);
                mListAdapter.getData().clear();
            }
        }
    }


    @OnClick(R.id.tvSort)
    public void btnClickSort(View view) {
        if (mSortPopWindow == null) {
            // Titles are listed in sortTabs order, so the clicked position indexes sortTabs
            // directly.
            List<String> list = new ArrayList<>();
            for (TabEntity tabEntity : sortTabs) {
                list.add(tabEntity.getTabTitle());
            }
            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
            SimplePopView simplePopView = new SimplePopView();
            simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mSortPopWindow.dissmiss();
                    TabEntity tabEntity = sortTabs.get(position);
                    tvSort.setText(tabEntity.getTabTitle());
                    // Picking the current sort only closes the window and resets the label; a
                    // different sort stores its value and refreshes.
                    if (!tabEntity.getValue().equals(sortValue)) {
                        sortValue = tabEntity.getValue();
                        mRefreshLayout.autoRefresh();
                    }
                }
            });

            DisplayMetrics displayMetrics = Utils.getScreenPix(getActivity());
            // Full screen width, with the height fitted to the list.
            builder.size(displayMetrics.widthPixels, LayoutParams.WRAP_CONTENT);
            builder.setView(simplePopView.genSimpleListView(getAppContext(), list));
            builder.enableBackgroundDark(true);
            mSortPopWindow = builder.create();
            mSortPopWindow.showAsDropDown(view, 0, 0);
        } else {
            if (!mSortPopWindow.isShowing()) {
                mSortPopWindow.showAsDropDown(view, 0, 0);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        SearchProduct productBean = (SearchProduct) adapter.getItem(position);
        if (view.getId() == R.id.ivMore) {
            // In grid mode ivMore toggles the llMore panel and records the new state in the item's
            // show flag.
            if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                View v = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.llMore);
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                    productBean.setShow(false);
                } else {
                    v.setVisibility(View.VISIBLE);
                    productBean.setShow(true);
                }
            } else {
                // In list mode ivMore opens the item's swipe menu instead.
                SwipeMenuLayout mSwipeLayout = (SwipeMenuLayout) adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.mSwipeLayout);
                mSwipeLayout.smoothExpand();
            }
        } else if (view.getId() == R.id.tvAddSelect) {
            // Shows a progress dialog while the request runs and closes it when a result arrives;
            // the result itself is not read here.
            new ProductModel(getAppContext()).addProductSelected(productBean.getId(), new HttpCallBack() {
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
        } else if (view.getId() == R.id.tvFollow) {
            new ProductModel(getAppContext()).followProduct(productBean.getId(), new HttpCallBack() {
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
            // Tapping the row content opens the product detail screen.
            CommonUtils.startProductInfo(getAppContext(), productBean.getId());
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        SearchProduct productBean = (SearchProduct) getAdapter().getItem(position);
        CommonUtils.startProductInfo(getAppContext(), productBean.getId());
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh always reloads from page 1.
        super.onRefresh(refreshlayout);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Asks for another page only while fewer items are held than the last reported total. For
        // example, with 20 items held and a total of 45, it calls loadData(false).
        if (getAdapter().getData().size() >= mTotalCount) {
            getAdapter().loadMoreEnd();//没有数据了
        } else {
            loadData(false);
        }
    }


    /**
     * pageIndex moves before the request: a refresh resets it to 1 and load-more increments it. A
     * failed page decrements it again so the same page is requested next time.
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
        params.put("categoryId", categoryIdValue);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        // The search URL needs no login, so no token is fetched for this request.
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
                // Missing data or an empty products array clears the list on a refresh and counts
                // as a failed page on load-more.
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {
                    if (jsonObject == null) {
                        getAdapter().setNewData(null);
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            getAdapter().setNewData(null);
                        } else {
                            // total is read from each non-empty response and drives the
                            // end-of-list checks.
                            mTotalCount = jsonObject.getIntValue("total");
                            getAdapter().getData().clear();
                            List<SearchProduct> data = JSON.parseArray(jsonArray.toJSONString(), SearchProduct.class);
                            getAdapter().setNewData(data);
                            // Turns off load-more when the first page does not fill the screen.
                            getAdapter().disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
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
                            List<SearchProduct> data = JSON.parseArray(jsonArray.toJSONString(), SearchProduct.class);
                            getAdapter().addData(data);
                            // For example, with a total of 25 and a pageSize of 10, page 3 adds 5
                            // items and brings the count to 25, so load-more ends. At 20 items it
                            // only completes and waits for the next request.
                            if (getAdapter().getData().size() >= mTotalCount) {
                                getAdapter().loadMoreEnd(false);//数据加载完毕
                            } else {
                                getAdapter().loadMoreComplete();
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (isRefresh) {
                    getAdapter().setNewData(null);
                } else {
                    getAdapter().loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * Chooses the adapter by the installed layout manager, so it matches whatever switchGrid last
     * attached.
     */
    private BaseQuickAdapter getAdapter() {
        return mRecyclerView.getLayoutManager() instanceof GridLayoutManager ? mGridAdapter : mListAdapter;
    }

}
