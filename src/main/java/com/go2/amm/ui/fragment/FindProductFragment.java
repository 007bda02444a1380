/*
 * Shows a paged, filterable product list with a category tab strip, a sort menu and a row of
 * attribute filters, and loads each page from the "/api/base/firsthand" endpoint. Changing the
 * category, the sort or an attribute choice updates shared fields (categoryIdValue, sortValue,
 * mSelectChildMap, isSwitch) and then calls mRefreshLayout.autoRefresh(), whose listener calls
 * loadData(true, true). loadData builds the request from those fields, and its callback fills
 * whichever product adapter getAdapter() picks. On a refresh it also rebuilds the attribute row
 * from the response's "attr" array. An EventBus event swaps the list between a two-column grid and
 * a single-column list by moving the loaded items from one adapter to the other.
 */
package com.go2.amm.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.ProductAttr;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.SimplePopView;
import com.go2.amm.ui.widgets.app.TabView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindProductFragment extends BaseListFragment {

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tabLayout)
    TabView tabLayout;
    @BindView(R.id.tabRecycler2)
    RecyclerView tabRecycler2;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.line_view)
    View line_view;

    GridOffsetsItemDecoration gridItemDecoration;
    HorizontalDividerItemDecoration listItemDecoration;

    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Chosen attribute values, keyed by their parent attribute id, so each attribute holds at most
     * one value; the values become the "ppath" filter and decide which cells are highlighted.
     */
    Map<String, ProductAttr> mSelectChildMap = new HashMap<>();
    /**
     * Parent attributes with their child values, as parsed from the last "attr" array; a child's
     * parent is found here through its pid.
     */
    List<ProductAttr> mParentList = new ArrayList<>();

    /**
     * Category id sent as "categoryId"; set from the selected category tab, or from the first tab
     * before the first load.
     */
    String categoryIdValue;
    /**
     * Sort key sent as "sort"; starts as the first sort tab's value and changes only when the sort
     * menu picks a different value.
     */
    String sortValue;

    CustomPopWindow mSortPopWindow;
    CustomPopWindow mListPopWindow;
    /**
     * The attribute-row item whose popup is open; the popup's click handler replaces this item in
     * the row with the chosen one.
     */
    ProductAttr mSelectProductAttr;

    /**
     * Set when the category changes so the next refresh rebuilds the attribute row even though it
     * already has items; cleared after a refresh that returns data.
     */
    boolean isSwitch;

    ArrayList<TabEntity> sortTabs;
    ArrayList mTabEntities;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_product;
    }

    /**
     * Sets the starting sort and category before the first load, because loadData reads sortValue
     * and categoryIdValue. registerListener runs before autoRefresh so the refresh listener exists
     * when the automatic refresh fires. The list starts in grid mode with gridItemDecoration;
     * listItemDecoration is only attached by switchGrid.
     */
    @Override
    protected void initView() {
        sortTabs = TabFactory.genFirstSortTab();
        tvSort.setText(sortTabs.get(0).getTabTitle());
        sortValue = sortTabs.get(0).getValue();

        initTab();

        tabRecycler2.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        tabRecycler2.addItemDecoration(CommonUtils.getVerticalLinearOffsetsItemDecoration10());
        tabRecycler2.setAdapter(mTabAdapter2);

        mGridLayoutManager = new GridLayoutManager(getAppContext(), 2);
        mLinearLayoutManager = new LinearLayoutManager(getAppContext());
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        gridItemDecoration = CommonUtils.getGridOffsetItemDecoration5();
        gridItemDecoration.setOffsetEdge(false);
        gridItemDecoration.setOffsetLast(false);
        listItemDecoration = CommonUtils.getHorizontalDividerItemDecoration();

        mRecyclerView.addItemDecoration(gridItemDecoration);
        mRecyclerView.setAdapter(mGridAdapter);

        registerListener();

        mRefreshLayout.autoRefresh();
    }

    /**
     * Builds the scrollable category tab strip and stores the first tab's value as the starting
     * category.
     */
    private void initTab() {
        mTabEntities = TabFactory.genFirstProductCategoryTab();
        TabEntity tabEntity = (TabEntity) mTabEntities.get(0);
        categoryIdValue = tabEntity.getValue();
        // Each tab is the screen width less 52dp, divided by 4.5, so about four and a half tabs
        // fit. For example, a 1080 px wide screen at density 3 loses 156 px, which leaves 924 px
        // and tabs about 205 px wide.
        DisplayMetrics dm = Utils.getScreenPix(mActivity);
        int width = dm.widthPixels - Utils.dipToPx(mActivity, 52);
        float dimens = width / 4.5f;
        tabLayout.genTab(mTabEntities, dimens);
        tabLayout.setTabSelectListener(new OnTabSelectListener() {
            // A new category clears every chosen attribute value and the open item, and sets
            // isSwitch so the refresh replaces the attribute row with the new category's
            // attributes.
            @Override
            public void onTabSelect(int position) {
                TabEntity tabEntity = (TabEntity) mTabEntities.get(position);
                categoryIdValue = tabEntity.getValue();
                isSwitch = true;
                mSelectChildMap.clear();
                mSelectProductAttr = null;
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Enables the EventBus subscription for switchGrid and checkCategory.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Wires the attribute row and its popup, the product item clicks, pull-to-refresh and
     * load-more for both product adapters.
     */
    @Override
    protected void registerListener() {
        mTabAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Fills the popup with the tapped attribute's parent row followed by all its child
            // values, then shows it. A parent cell with no children opens nothing.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductAttr tabEntity = mTabAdapter2.getItem(position);
                if (tabEntity.isParent()) {
                    if (!tabEntity.getChilds().isEmpty()) {
                        mSelectProductAttr = tabEntity;

                        mTabAdapter3.getData().clear();
                        mTabAdapter3.getData().add(tabEntity);
                        mTabAdapter3.getData().addAll(tabEntity.getChilds());
                        showPopListView();
                    }
                } else {
                    // A child cell stands in the row in place of its parent, so the parent is
                    // looked up in mParentList with a probe built the same way parents are built
                    // in onSuccess; the match therefore relies on ProductAttr equality. If the
                    // parent is not found, nothing opens.
                    int idx = mParentList.indexOf(new ProductAttr(tabEntity.getPid(), "root_id"));
                    if (idx >= 0) {
                        mSelectProductAttr = tabEntity;

                        ProductAttr productAttr = mParentList.get(idx);

                        mTabAdapter3.getData().clear();
                        mTabAdapter3.getData().add(productAttr);
                        mTabAdapter3.getData().addAll(productAttr.getChilds());

                        showPopListView();
                    }
                }
            }
        });

        mTabAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Closes the popup, then acts only when the tapped item differs from the open row cell
            // by id or by pid, so tapping the current choice does nothing.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mListPopWindow.dissmiss();

                if (mSelectProductAttr != null) {
                    ProductAttr tabEntity = mTabAdapter3.getItem(position);
                    if (!mSelectProductAttr.getId().equals(tabEntity.getId())
                            || !mSelectProductAttr.getPid().equals(tabEntity.getPid())) {

                        // Puts the chosen item into the row cell it was opened from. Choosing a
                        // child stores it under its pid, the parent's id. Choosing the parent row
                        // removes that parent's entry, which drops the filter for that attribute.
                        int idx = mTabAdapter2.getData().indexOf(mSelectProductAttr);
                        if (idx >= 0) {
                            mTabAdapter2.setData(idx, tabEntity);

                            if (!tabEntity.isParent()) {
                                mSelectChildMap.put(tabEntity.getPid(), tabEntity);
                            } else {
                                mSelectChildMap.remove(tabEntity.getId());
                            }

                            // isSwitch stays false so the refresh keeps the row as it is now,
                            // including the replaced cell, rather than rebuilding it from the
                            // response.
                            isSwitch = false;
                            mRefreshLayout.autoRefresh();
                        }
                    }
                }
            }
        });

        mGridAdapter.setOnItemClickListener(this);
        mGridAdapter.setOnItemChildClickListener(this);

        mListAdapter.setOnItemChildClickListener(this);

        // Every pull or automatic refresh reloads page 1 and asks the server for attributes as
        // well ("attr" = 1).
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true, true);
            }
        });
        mGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // mTotalCount comes from the last "total" value; once the loaded count reaches it,
            // load-more ends without another request.
            @Override
            public void onLoadMoreRequested() {
                if (getAdapter().getData().size() >= mTotalCount) {
                    getAdapter().loadMoreEnd();
                } else {
                    loadData(false, false);
                }
            }
        }, mRecyclerView);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (getAdapter().getData().size() >= mTotalCount) {
                    getAdapter().loadMoreEnd();
                } else {
                    loadData(false, false);
                }
            }
        }, mRecyclerView);

        // Both adapters are handed to the base class, since either one can be attached depending
        // on the grid/list mode.
        registerAdapterDataObserver(mGridAdapter);
        registerAdapterDataObserver(mListAdapter);
    }

    /**
     * Loads one page. A refresh resets pageIndex to 1. A load-more increments it first and moves
     * it back down when the request fails or returns no products, so the next attempt asks for the
     * same page.
     */
    private void loadData(final boolean isRefresh, final boolean isNeedAttr) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        String url = CommonUtils.getUrlWithoutLogin("/api/base/firsthand");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("categoryId", categoryIdValue);
        params.put("sort", sortValue);

        // Attributes are requested only on refreshes; appended pages send "0".
        if (isNeedAttr) {
            params.put("attr", "1");
        } else {
            params.put("attr", "0");
        }

        // Joins each chosen value as "pid-id" with commas; the loop leaves a trailing comma that
        // the delete step removes. For example, two choices {"10"→id 5, "12"→id 7} give
        // "10-5,12-7", in whatever order the HashMap returns its values. When nothing is chosen,
        // "ppath" is not sent.
        if (!mSelectChildMap.isEmpty()) {
            Collection<ProductAttr> childs = mSelectChildMap.values();
            StringBuffer sBuffer = new StringBuffer();
            for (ProductAttr productAttr : childs) {
                sBuffer.append(productAttr.getPid()).append("-").append(productAttr.getId()).append(",");
            }
            sBuffer.delete(sBuffer.length() - 1, sBuffer.length());
            params.put("ppath", sBuffer.toString());
        }

        HttpRequest request = new HttpRequest(this, url, params);
        // The endpoint is built by getUrlWithoutLogin, and the request is told not to fetch a
        // token.
        request.setAutoGetToken(false);
        request.setCallback(new JSONCallBack() {
            // A cached response is shown only for refreshes, through the same onSuccess path;
            // cached data for later pages is ignored.
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // On a refresh, a missing "data" object or an empty "products" array clears the
                // list. mTotalCount is updated only when products are present.
                JSONObject data = response.body().getJSONObject("data");
                if (isRefresh) {
                    if (data == null) {
                        getAdapter().setNewData(null);
                    } else {
                        JSONArray products = data.getJSONArray("products");
                        if (products != null && products.size() > 0) {
                            mTotalCount = data.getIntValue("total");

                            List<JSONObject> list = new ArrayList<>();
                            for (int i = 0; i < products.size(); i++) {
                                list.add(products.getJSONObject(i));
                            }
                            getAdapter().setNewData(list);
                            // The library turns off load-more when the first page does not fill
                            // the screen.
                            getAdapter().disableLoadMoreIfNotFullPage();
                        } else {
                            getAdapter().setNewData(null);
                        }

                        // The attribute row is rebuilt only when it is empty or the category
                        // changed. Sort changes and attribute choices keep the current row, so
                        // replaced cells stay in place.
                        if (mTabAdapter2.getData().isEmpty() || isSwitch) {
                            JSONArray attrs = data.getJSONArray("attr");
                            if (attrs != null && attrs.size() > 0) {

                                tabRecycler2.setVisibility(View.VISIBLE);
                                line_view.setVisibility(View.VISIBLE);

                                mParentList.clear();

                                for (int i = 0; i < attrs.size(); i++) {
                                    JSONObject jObject = attrs.getJSONObject(i);
                                    ProductAttr productAttr = new ProductAttr(jObject.getString("pid"), "root_id");
                                    productAttr.setName(jObject.getString("pname"));
                                    productAttr.setParent(true);
                                    JSONArray childs = jObject.getJSONArray("values");
                                    // The first entry of each "values" array is skipped (index 0),
                                    // so only the later entries become child values. Each child's
                                    // pid is the parent's id, which links it back to its parent in
                                    // mParentList and mSelectChildMap.
                                    if (childs != null && !childs.isEmpty()) {
                                        for (int j = 0; j < childs.size(); j++) {
                                            if (j != 0) {
                                                JSONObject childJObject = childs.getJSONObject(j);
                                                ProductAttr childAttr = new ProductAttr(childJObject.getString("vid"), productAttr.getId());
                                                childAttr.setName(childJObject.getString("vname"));
                                                childAttr.setParent(false);

                                                productAttr.getChilds().add(childAttr);
                                            }
                                        }
                                    }
                                    mParentList.add(productAttr);
                                }

                                mTabAdapter2.getData().clear();
                                mTabAdapter2.getData().addAll(mParentList);
                                mTabAdapter2.notifyDataSetChanged();
                            } else {
                                // With no attributes in the response, the row and its divider are
                                // hidden.
                                tabRecycler2.setVisibility(View.GONE);
                                line_view.setVisibility(View.GONE);
                            }
                        }
                        // Cleared only when "data" was present, so a refresh that returns no data
                        // keeps isSwitch set for the next one.
                        isSwitch = false;
                    }
                } else {
                    if (data == null) {
                        getAdapter().loadMoreFail();

                        pageIndex--;
                    } else {
                        JSONArray products = data.getJSONArray("products");
                        if (products != null && products.size() > 0) {
                            mTotalCount = data.getIntValue("total");

                            for (int i = 0; i < products.size(); i++) {
                                getAdapter().addData(products.getJSONObject(i));
                            }

                            if (getAdapter().getData().size() >= mTotalCount) {
                                getAdapter().loadMoreEnd(false);
                            } else {
                                getAdapter().loadMoreComplete();
                            }
                        } else {
                            getAdapter().loadMoreFail();

                            pageIndex--;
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
        request.exeAsyncPost();
    }

    /**
     * Builds a new popup each time it opens, with a four-column grid around mTabAdapter3, and
     * shows it under the attribute row. mListPopWindow keeps the latest one so the item click can
     * dismiss it.
     */
    private void showPopListView() {
        final View contentView = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_pop_list, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));

        final RecyclerView childRecycler = contentView.findViewById(R.id.childRecycler);
        childRecycler.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        childRecycler.addItemDecoration(CommonUtils.getGridOffsetItemDecoration10());
        childRecycler.setAdapter(mTabAdapter3);

        DisplayMetrics dm = Utils.getScreenPix(getActivity());
        final int width = dm.widthPixels;
        // The grid is capped at half the screen height; for example, 1920 px tall gives a 960 px
        // cap.
        final int maxHeight = (int) (dm.heightPixels * 0.5f);
        final CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
        builder.setView(contentView).enableBackgroundDark(true);
        mListPopWindow = builder.create().showAsDropDown(tabRecycler2, 0, 0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the size is fixed once, after the first layout
                // gives the grid its natural height. It then keeps the smaller of that height and
                // the cap, and the full screen width.
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int realHeight = childRecycler.getHeight();
                if (realHeight > maxHeight) {
                    realHeight = maxHeight;
                }
                ViewGroup.LayoutParams layoutParams = childRecycler.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = realHeight;
                childRecycler.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The adapter is chosen by the current layout manager: grid mode uses mGridAdapter, anything
     * else uses mListAdapter. Loading and item clicks go through this, so they follow switchGrid.
     */
    private BaseQuickAdapter getAdapter() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return mGridAdapter;
        } else {
            return mListAdapter;
        }
    }

    /**
     * Item positions are offset by the header count because getViewByPosition expects adapter
     * positions, headers included.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JSONObject tabEntity = (JSONObject) adapter.getItem(position);
        // In grid mode, the more-button toggles the llMore panel and stores the state in the
        // item's JSON, so convert shows the same state when the row is rebound. In list mode, it
        // expands the row's swipe menu instead.
        if (view.getId() == R.id.ivMore) {
            if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                View moreView = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.llMore);
                if (moreView.getVisibility() == View.VISIBLE) {
                    moreView.setVisibility(View.GONE);
                    tabEntity.put("custom_attr_more_visible", false);
                } else {
                    moreView.setVisibility(View.VISIBLE);
                    tabEntity.put("custom_attr_more_visible", true);
                }
            } else {
                SwipeMenuLayout mSwipeLayout = (SwipeMenuLayout) adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.mSwipeLayout);
                mSwipeLayout.smoothExpand();
            }
        } else if (view.getId() == R.id.tvAddSelect) {
            ProductModel productModel = new ProductModel(getAppContext());
            productModel.addProductSelected(tabEntity.getString("id"), new HttpCallBack() {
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
            ProductModel productModel = new ProductModel(getAppContext());
            productModel.followProduct(tabEntity.getString("id"), new HttpCallBack() {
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
            CommonUtils.startProductInfo(getAppContext(), tabEntity.getString("id"));
        }
    }

    /**
     * Opens the product page for the tapped item. It is registered only on the grid adapter; list
     * rows open it through the rl_content child click instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JSONObject tabEntity = (JSONObject) getAdapter().getItem(position);
        CommonUtils.startProductInfo(getAppContext(), tabEntity.getString("id"));
    }

    /**
     * The sort popup is built on first use and reused after that. Picking an entry always updates
     * the label, but reloads only when the sort value really changes. A second press while it is
     * open does nothing.
     */
    @OnClick(R.id.btnClickSort)
    public void btnClickSort(View view) {
        if (mSortPopWindow == null) {
            List<String> sortList = new ArrayList<>();
            for (TabEntity tabEntity : sortTabs) {
                sortList.add(tabEntity.getTabTitle());
            }
            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
            SimplePopView simplePopView = new SimplePopView();
            simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mSortPopWindow.dissmiss();

                    TabEntity tabEntity = sortTabs.get(position);
                    tvSort.setText(tabEntity.getTabTitle());
                    if (!tabEntity.getValue().equals(sortValue)) {
                        sortValue = tabEntity.getValue();
                        mRefreshLayout.autoRefresh();
                    }
                }
            });
            DisplayMetrics dm = Utils.getScreenPix(getActivity());
            // The popup spans the full screen width, with its height fitting the entries.
            builder.size(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setView(simplePopView.genSimpleListView(getAppContext(), sortList));
            builder.enableBackgroundDark(true);
            mSortPopWindow = builder.create();
            mSortPopWindow.showAsDropDown(view, 0, 0);
        } else {
            if (!mSortPopWindow.isShowing()) {
                mSortPopWindow.showAsDropDown(view, 0, 0);
            }
        }
    }

    /**
     * Adapter for the attribute row; a cell is highlighted when its item is one of the chosen
     * values in mSelectChildMap, checked with ProductAttr equality.
     */
    BaseQuickAdapter<ProductAttr, BaseViewHolder> mTabAdapter2 = new BaseQuickAdapter<ProductAttr, BaseViewHolder>(R.layout.find_product_tabbar2_item) {
        @Override
        protected void convert(BaseViewHolder helper, ProductAttr item) {
            TextView textView = helper.getView(R.id.tvName);
            textView.setText(item.getName());

            if (mSelectChildMap.containsValue(item)) {
                textView.setTextColor(getResources().getColor(R.color.price_color_2b));
            } else {
                textView.setTextColor(getResources().getColor(R.color.importance_txt_color));
            }
        }
    };

    /**
     * Adapter for the popup grid, with the same highlight rule, so the current choice stands out
     * among the parent's values.
     */
    BaseQuickAdapter<ProductAttr, BaseViewHolder> mTabAdapter3 = new BaseQuickAdapter<ProductAttr, BaseViewHolder>(R.layout.layout_pop_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, ProductAttr item) {
            TextView textView = helper.getView(R.id.tvName);
            textView.setText(item.getName());

            if (mSelectChildMap.containsValue(item)) {
                textView.setTextColor(getResources().getColor(R.color.price_color_2b));
            } else {
                textView.setTextColor(getResources().getColor(R.color.importance_txt_color));
            }
        }
    };

    /**
     * 首发产品(宫格)Adapter
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mGridAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_product_grid) {
        // Binds one grid cell from the product JSON. The name cell joins title and article number
        // with "&".
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("indexImage"), (ImageView) helper.getView(R.id.ivImage));

            helper.setText(R.id.tvName, item.getString("title") + "&" + item.getString("articleNumber"));

            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(item.getIntValue("downloadCount"), item.getIntValue("publishCount"), item.getIntValue("sales"), item.getString("isHideStats"));

            PriceTextView priceTextView = helper.getView(R.id.tvPrice);
            priceTextView.setPrice(item.getDoubleValue("price"));

            TagFlowLayout tagFlowLayout = helper.getView(R.id.flTags);
            tagFlowLayout.setTags(item.getJSONArray("tags"));

            helper.addOnClickListener(R.id.ivMore);
            helper.addOnClickListener(R.id.tvAddSelect);
            helper.addOnClickListener(R.id.tvFollow);

            // Restores the more panel from the flag set in onItemChildClick; items without the
            // flag read as false, so the panel starts hidden.
            if (item.getBooleanValue("custom_attr_more_visible")) {
                helper.setGone(R.id.llMore, true);
            } else {
                helper.setGone(R.id.llMore, false);
            }
        }
    };

    /**
     * Binds one list row. It registers rl_content as a child click, because this adapter gets no
     * item-click listener.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mListAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_product_list) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("indexImage"), (ImageView) helper.getView(R.id.ivImage));

            helper.setText(R.id.tvName, item.getString("title") + "&" + item.getString("articleNumber"));

            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(item.getIntValue("downloadCount"), item.getIntValue("publishCount"), item.getIntValue("sales"), item.getString("isHideStats"));

            PriceTextView priceTextView = helper.getView(R.id.tvPrice);
            priceTextView.setPrice(item.getDoubleValue("price"));

            TagFlowLayout tagFlowLayout = helper.getView(R.id.flTags);
            tagFlowLayout.setTags(item.getJSONArray("tags"));

            helper.addOnClickListener(R.id.ivMore);
            helper.addOnClickListener(R.id.tvAddSelect);
            helper.addOnClickListener(R.id.tvFollow);
            helper.addOnClickListener(R.id.rl_content);
        }
    };

    /**
     * On the "tag_search_switch" action, toggles between grid and list. It swaps decorations and
     * layout managers, and copies the loaded items into the adapter being attached. The old
     * adapter's data is cleared only after the new one is attached, since it is the source of the
     * copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchGrid(EventObject object) {
        if ("tag_search_switch".equals(object.getAction())) {
            if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                mRecyclerView.removeItemDecoration(gridItemDecoration);
                mRecyclerView.addItemDecoration(listItemDecoration);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);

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

    /**
     * On "tag_check_category", the event's object is a tab index. When it differs from the current
     * tab, the strip moves to it and the same reset as a tab tap follows: new categoryId, cleared
     * choices, isSwitch set and a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCategory(EventObject object) {
        if ("tag_check_category".equals(object.getAction())) {
            int currentTab = (Integer) object.getObject();
            if (currentTab != tabLayout.getCurrentTab()) {
                tabLayout.setCurrentTab(currentTab);

                TabEntity tabEntity = (TabEntity) mTabEntities.get(currentTab);
                categoryIdValue = tabEntity.getValue();
                isSwitch = true;
                mSelectChildMap.clear();
                mSelectProductAttr = null;
                mRefreshLayout.autoRefresh();
            }
        }
    }
}
