/*
 * Shows a paged product list loaded from the "/api/base/firsthand" endpoint with type
 * "peripheral". The user can filter it by category tab and attribute chips, change its order
 * through a sort popup, and view it as a two-column grid or a one-column list. initView wires the
 * views, registers listeners and calls autoRefresh, whose listener runs getFirstProductList(true,
 * ...) to load page 1; load-more runs it with false to append the next page. The grid and list
 * adapters share one product list in turn: getAdapter picks the active one from the current layout
 * manager, and each view switch moves the rows across.
 */
package com.go2.amm.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.SearchThinkActivity;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.SimplePopView;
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
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses pageIndex, pageSize and mTotalCount without declaring them, so they are inherited from the
 * base list fragment along with the progress-dialog and observer helpers.
 */
public class FindProductPeripheralFragment extends BaseListFragment {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTopTitle)
    TextView tvTopTitle;
    @BindView(R.id.tvSort)
    TextView tvSort;

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.tabRecycler2)
    RecyclerView tabRecycler2;
    @BindView(R.id.line_view)
    View line_view;

    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Built lazily on the first sort click and reused after that.
     */
    CustomPopWindow mSortPopWindow;
    /**
     * Replaced by a new popup on every attribute-chip click, and dismissed when a popup row is
     * picked.
     */
    CustomPopWindow mListPopWindow;

    /**
     * The first entry is the default sort, so initView needs this list to be non-empty.
     */
    ArrayList<TabEntity> sortTabs;
    /**
     * Raw list of TabEntity objects; onTabSelect casts each element back to TabEntity.
     */
    ArrayList mTabEntities;

    /**
     * Sent unchanged as the "type" parameter of every product request.
     */
    String typeParam = "peripheral";


    /**
     * Stays null until a category tab is selected, so the first automatic refresh is sent without
     * a chosen category.
     */
    String categoryIdValue;


    /**
     * Compared with the picked sort value in the sort popup, so choosing the current sort again
     * does not reload.
     */
    String sortValue;//排序方式

    /**
     * Index in mTabAdapter2 of the chip whose popup is open; the row picked in that popup replaces
     * the chip at this index.
     */
    int checkPosition;
    /**
     * Maps a parent attribute "pid" to the chosen value "vid". An entry is added when a value row
     * is picked and removed when the parent row is picked.
     */
    JSONObject checkJson = new JSONObject();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_product_peripheral;
    }

    @Override
    protected void initView() {
        initHeader();

        // Shows the first sort option's title and takes its value as the active sort before the
        // first load.
        sortTabs = TabFactory.genFirstSortTab();
        tvSort.setText(sortTabs.get(0).getTabTitle());
        sortValue = sortTabs.get(0).getValue();

        mTabEntities = TabFactory.genFirstProductPeripheral();
        mCommonTabLayout.setTabData(mTabEntities);

        // Horizontal strip of attribute chips, one per mTabAdapter2 item.
        tabRecycler2.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        tabRecycler2.addItemDecoration(CommonUtils.getVerticalLinearOffsetsItemDecoration10());
        tabRecycler2.setAdapter(mTabAdapter2);

        // Both layout managers are created once and swapped on each view switch; the grid starts
        // active, and that makes getAdapter return mGridAdapter.
        mGridLayoutManager = new GridLayoutManager(getAppContext(), 2);
        mLinearLayoutManager = new LinearLayoutManager(getAppContext());
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        // Grid spacing leaves out the outer edge and the last item; the list divider is only
        // attached when the list view is active.
        gridItemDecoration = CommonUtils.getGridOffsetItemDecoration5();
        gridItemDecoration.setOffsetEdge(false);
        gridItemDecoration.setOffsetLast(false);
        listItemDecoration = CommonUtils.getHorizontalDividerItemDecoration();
        mRecyclerView.addItemDecoration(gridItemDecoration);
        mRecyclerView.setAdapter(mGridAdapter);
        // Listeners must be registered before autoRefresh, because the refresh listener is what
        // issues the first page request.
        registerListener();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    GridOffsetsItemDecoration gridItemDecoration;
    HorizontalDividerItemDecoration listItemDecoration;
    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;

    private void initHeader() {
        // Clears the toolbar's own title and puts the text in tvTopTitle instead; setting the
        // toolbar as the action bar is what lets onCreateOptionsMenu add its items to it.
        mToolbar.setTitle("");
        tvTopTitle.setText("网货街");
        ((BaseActivity) getActivity()).setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> getActivity().finish());


        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // itemLeft opens the search screen; itemRight switches between grid and list.
                if (item.getItemId() == R.id.itemLeft) {
                    startActivity(SearchThinkActivity.class);
                } else if (item.getItemId() == R.id.itemRight) {
                    // The icon is set to the mode the next tap will switch to. The rows are copied
                    // into the target adapter before it is attached, then the old adapter is
                    // emptied, so only the active adapter holds data and paging continues from the
                    // same count.
                    if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        item.setIcon(R.drawable.menu_grid_white);
                        mRecyclerView.removeItemDecoration(gridItemDecoration);
                        mRecyclerView.addItemDecoration(listItemDecoration);
                        mRecyclerView.setLayoutManager(mLinearLayoutManager);
                        mListAdapter.getData().clear();
                        mListAdapter.getData().addAll(mGridAdapter.getData());
                        mRecyclerView.setAdapter(mListAdapter);
                        mGridAdapter.getData().clear();
                    } else {
                        item.setIcon(R.drawable.menu_list_white);
                        mRecyclerView.removeItemDecoration(listItemDecoration);
                        mRecyclerView.addItemDecoration(gridItemDecoration);
                        mRecyclerView.setLayoutManager(mGridLayoutManager);
                        mGridAdapter.getData().clear();
                        mGridAdapter.getData().addAll(mListAdapter.getData());
                        mRecyclerView.setAdapter(mGridAdapter);
                        mListAdapter.getData().clear();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.public_two_menu, menu);
        menu.findItem(R.id.itemLeft).setIcon(R.drawable.search_white);
        // Starts with the list icon because the grid is the initial layout.
        menu.findItem(R.id.itemRight).setIcon(R.drawable.menu_list_white);
    }

    @Override
    protected void registerListener() {
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Takes the category from the selected tab and reloads from page 1; reselecting
                // the same tab does nothing.
                TabEntity tabEntity = (TabEntity) mTabEntities.get(position);
                categoryIdValue = tabEntity.getValue();
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mTabAdapter2.setOnItemClickListener((adapter, view, position) -> {
            // A chip is either a parent attribute that has "values", or a chosen value that has
            // none. For a value chip the parent stored under "custom_parent" is used instead.
            // Example: the chip {vname, vid, custom_parent: {pname, pid, values}} opens the popup
            // of its parent.
            checkPosition = position;
            JSONObject jsonObject = mTabAdapter2.getItem(position);
            JSONArray jsonArray = jsonObject.getJSONArray("values");
            if (jsonArray == null || jsonArray.size() <= 0) {
                jsonObject = jsonObject.getJSONObject("custom_parent");
                jsonArray = jsonObject.getJSONArray("values");
            }

            if (jsonArray == null || jsonArray.size() <= 0) {
                return;
            }

            // The popup's first row is the parent itself, which resets the filter, and value rows
            // follow from index 1. Example: values of size 4 give the rows parent, v1, v2, v3.
            mTabAdapter3.getData().clear();
            mTabAdapter3.addData(jsonObject);
            for (int i = 0; i < jsonArray.size(); i++) {
                if (i == 0) {
                    continue;
                }
                mTabAdapter3.addData(jsonArray.getJSONObject(i));
            }
            showPopListView();
        });
        // A "pname" row puts the parent chip back and drops its pid from checkJson. A "vname" row
        // replaces the chip with that value linked to its parent and records pid to vid. Both
        // paths then reload page 1.
        mTabAdapter3.setOnItemClickListener((adapter, view, position) -> {
            mListPopWindow.dissmiss();

            JSONObject jsonObject = mTabAdapter3.getItem(position);
            if (jsonObject.containsKey("pname")) {
                mTabAdapter2.remove(checkPosition);
                mTabAdapter2.addData(checkPosition, jsonObject);
                // Adapter positions count header views, so the header count is added to the data
                // index.
                mTabAdapter2.notifyItemChanged(checkPosition + mTabAdapter2.getHeaderLayoutCount());
                checkJson.remove(jsonObject.getString("pid"));
                mRefreshLayout.autoRefresh();
            } else if (jsonObject.containsKey("vname")) {
                JSONObject parent = mTabAdapter3.getItem(0);
                mTabAdapter2.remove(checkPosition);
                jsonObject.put("custom_parent", parent);
                mTabAdapter2.addData(checkPosition, jsonObject);
                mTabAdapter2.notifyItemChanged(checkPosition + mTabAdapter2.getHeaderLayoutCount());
                checkJson.put(parent.getString("pid"), jsonObject.getString("vid"));
                mRefreshLayout.autoRefresh();
            }
        });

        // Only the grid adapter has a whole-item click; the list opens details through its
        // rl_content child click.
        mGridAdapter.setOnItemClickListener(this);//跳转到详情
        mGridAdapter.setOnItemChildClickListener(this);
        mListAdapter.setOnItemChildClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getFirstProductList(true, false);
            }
        });

        // The same paging rule is set on both adapters because either may be attached. Paging
        // stops once the loaded rows reach the server total, and otherwise the next page is
        // requested.
        mGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多的时候执行的请求
                if (getAdapter().getData().size() >= mTotalCount) {
                    getAdapter().loadMoreEnd();
                } else {
                    getFirstProductList(false, false);
                }
            }
        }, mRecyclerView);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多的时候执行的请求
                if (getAdapter().getData().size() >= mTotalCount) {
                    getAdapter().loadMoreEnd();
                } else {
                    getFirstProductList(false, false);
                }
            }
        }, mRecyclerView);
        //GRID
        registerAdapterDataObserver(mGridAdapter);
        //LIST
        registerAdapterDataObserver(mListAdapter);

    }

    /**
     * A refresh resets pageIndex to 1, while load-more advances it first. The failure paths step
     * it back again, so a retry asks for the same page.
     */
    private void getFirstProductList(final boolean isRefresh, boolean isNeedAttr) {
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
        params.put("type", typeParam);
        params.put("sort", sortValue);

        HttpRequest httpRequest = new HttpRequest(this, url, params);
        // Sends the request without fetching a token, matching the URL built by
        // getUrlWithoutLogin.
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<com.alibaba.fastjson.JSONObject> response) {
                super.onCacheSuccess(response);
                // A cached body is applied only on refresh, through the same onSuccess path. On
                // load-more it is skipped, so a page is not appended twice.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                // Only the "data" object of the body is read; it holds "products" and "total".
                jsonObject = jsonObject.getJSONObject("data");

                if (isRefresh) {

                    // When data or products are missing on refresh, setNewData(null) empties the
                    // list.
                    if (jsonObject == null) {
                        //网络数据出现问题
                        getAdapter().setNewData(null);
                        return;
                    }

                    JSONArray jsonArray = jsonObject.getJSONArray("products");
                    if (jsonArray == null || jsonArray.size() <= 0) {
                        getAdapter().setNewData(null);
                        return;
                    }

                    // The rows are rebuilt inside the adapter's own list and passed back through
                    // setNewData to redraw it and reset load-more. Load-more is then turned off if
                    // the first page does not fill the screen.
                    mTotalCount = jsonObject.getIntValue("total");
                    getAdapter().getData().clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        getAdapter().getData().add(jsonArray.getJSONObject(i));
                    }
                    getAdapter().setNewData(getAdapter().getData());
                    getAdapter().disableLoadMoreIfNotFullPage();
                } else {
                    // A failed page marks load-more as failed and undoes the increment. Example:
                    // page 3 comes back empty, pageIndex returns to 2, and the next attempt asks
                    // for 3 again.
                    if (jsonObject == null) {
                        getAdapter().loadMoreFail();
                        pageIndex--;
                        return;
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("products");
                    if (jsonArray == null || jsonArray.size() <= 0) {
                        getAdapter().loadMoreFail();
                        pageIndex--;
                        return;
                    }
                    mTotalCount = jsonObject.getIntValue("total");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        getAdapter().addData(jsonArray.getJSONObject(i));
                    }
                    // Paging stops at 1000 rows whatever the total is. Example: with total 5000,
                    // load-more ends after the row count reaches 1000.
                    if (getAdapter().getData().size() >= 1000) {
                        getAdapter().loadMoreEnd(false);
                    } else {
                        getAdapter().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // A network error empties the list on refresh; on load-more it rolls back the page
                // index like an empty response does.
                if (isRefresh) {
                    getAdapter().setNewData(null);
                } else {
                    getAdapter().loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only the pull-to-refresh indicator needs closing here; load-more is ended by the
                // adapter calls in onSuccess and onError.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    //消息订阅切换为列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchGrid(EventObject event) {
        // The "tag_search_switch" event toggles the layout with the same steps as the toolbar
        // item, but it leaves the menu icon as it was.
        if ("tag_search_switch".equals(event.getAction())) {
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
     * Shows an unchosen parent chip by its "pname" and a chosen value chip by its "vname", each in
     * its own color.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mTabAdapter2 = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.find_product_tabbar2_item) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            TextView textView = helper.getView(R.id.tvName);
            if (item.containsKey("pname")) {
                textView.setText(item.getString("pname"));
                textView.setTextColor(getResources().getColor(R.color.importance_txt_color));
            } else if (item.containsKey("vname")) {
                textView.setText(item.getString("vname"));
                textView.setTextColor(getResources().getColor(R.color.price_color_2b));
            }
        }
    };


    /**
     * Popup rows display the parent's "pname" for the reset row and the "vname" of each value row.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mTabAdapter3 = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.layout_pop_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            TextView textView = helper.getView(R.id.tvName);
            if (item.containsKey("pname")) {
                textView.setText(item.getString("pname"));
            } else if (item.containsKey("vname")) {
                textView.setText(item.getString("vname"));
            }
        }
    };

    /**
     * Builds a new popup each time, with the values in four columns. After the first layout pass
     * the list is given the screen width and a height capped at half the screen. Example: with a
     * screen height of 1920 the cap is 960, so a measured height of 1200 becomes 960 and 400 stays
     * 400.
     */
    private void showPopListView() {
        View contentView = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_pop_list, null);
        //处理popWindow 显示内容
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView childRecycler = (RecyclerView) contentView.findViewById(R.id.childRecycler);

        //根据子项的数量动态调整大小
        childRecycler.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        childRecycler.addItemDecoration(CommonUtils.getGridOffsetItemDecoration10());
        childRecycler.setAdapter(mTabAdapter3);

        DisplayMetrics displayMetrics = com.go2.tool.Utils.getScreenPix(getActivity());
        int width = displayMetrics.widthPixels;

        final int maxHeight = (int) (displayMetrics.heightPixels * 0.5f);

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
        builder.setView(contentView).
                enableBackgroundDark(true);
        CustomPopWindow customPopWindow = builder.create();
        // The returned window is kept so that the row-click handler can dismiss it.
        mListPopWindow = customPopWindow.showAsDropDown(tabRecycler2, 0, 0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the size is set only once.
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int realHeight = childRecycler.getHeight();
                int popHeight = realHeight > maxHeight ? maxHeight : realHeight;
                ViewGroup.LayoutParams layoutParams = childRecycler.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = popHeight;
                childRecycler.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Every data path uses this method, so requests, paging and item lookups always go to the
     * adapter that is on screen.
     */
    private BaseQuickAdapter getAdapter() {
        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return mGridAdapter;
        } else {
            return mListAdapter;
        }
    }

    /**
     * The name line joins the title and article number with "&". The llMore visibility comes from
     * the "custom_attr_more_visible" flag that onItemChildClick saves, so recycled views keep each
     * item's state.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mGridAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_product_grid) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject jsonObject) {
            GlideImageLoader.loadDrawable(getAppContext(), jsonObject.getString("indexImage"), (ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvName, jsonObject.getString("title") + "&" + jsonObject.getString("articleNumber"));
            //number
            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(jsonObject.getIntValue("downloadCount"),
                    jsonObject.getIntValue("publishCount"),
                    jsonObject.getIntValue("sales"),
                    jsonObject.getString("isHideStats"));
            //price
            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(jsonObject.getDoubleValue("price"));
            TagFlowLayout tagFlowLayout = helper.getView(R.id.flTags);
            tagFlowLayout.setTags(jsonObject.getJSONArray("tags"));
            //more
            helper.addOnClickListener(R.id.ivMore);
            helper.addOnClickListener(R.id.tvAddSelect);
            helper.addOnClickListener(R.id.tvFollow);
            if (jsonObject.getBooleanValue("custom_attr_more_visible")) {
                helper.setGone(R.id.llMore, true);
            } else {
                helper.setGone(R.id.llMore, false);
            }
        }
    };

    /**
     * Binds the same fields as the grid, but has no llMore panel; clicking rl_content opens the
     * product details.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mListAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_product_list) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject jsonObject) {
            GlideImageLoader.loadDrawable(getAppContext(), jsonObject.getString("indexImage"), (ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvName, jsonObject.getString("title") + "&" + jsonObject.getString("articleNumber"));
            //number
            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(jsonObject.getIntValue("downloadCount"),
                    jsonObject.getIntValue("publishCount"),
                    jsonObject.getIntValue("sales"),
                    jsonObject.getString("isHideStats"));
            //price
            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(jsonObject.getDoubleValue("price"));
            TagFlowLayout tagFlowLayout = helper.getView(R.id.flTags);
            tagFlowLayout.setTags(jsonObject.getJSONArray("tags"));

            //more
            helper.addOnClickListener(R.id.ivMore);
            helper.addOnClickListener(R.id.tvAddSelect);
            helper.addOnClickListener(R.id.tvFollow);
            helper.addOnClickListener(R.id.rl_content);
        }
    };

    /**
     * In the grid, ivMore toggles the llMore panel and saves the state into the item JSON; in the
     * list it expands the swipe menu. tvAddSelect and tvFollow send the product "id" through
     * ProductModel and show a progress dialog until the result arrives, whatever its content.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JSONObject jsonObject = (JSONObject) adapter.getItem(position);
        if (view.getId() == R.id.ivMore) {
            if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // The lookup adds the header count because getViewByPosition works in adapter
                // positions.
                View v = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.llMore);
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                    jsonObject.put("custom_attr_more_visible", false);
                } else {
                    v.setVisibility(View.VISIBLE);
                    jsonObject.put("custom_attr_more_visible", true);
                }
            } else {
                SwipeMenuLayout mSwipeLayout = (SwipeMenuLayout) adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.mSwipeLayout);
                mSwipeLayout.smoothExpand();
            }
        } else if (view.getId() == R.id.tvAddSelect) {
            //添加选品
            new ProductModel(getAppContext()).addProductSelected(jsonObject.getString("id"), new HttpCallBack() {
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
            //关注
            new ProductModel(getAppContext()).followProduct(jsonObject.getString("id"), new HttpCallBack() {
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
            //跳转到详情
            String productId = jsonObject.getString("id");
            CommonUtils.startProductInfo(getAppContext(), productId);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from getAdapter(); only the grid adapter sets this listener, and it is
        // the one attached whenever this runs.
        JSONObject jsonObject = (JSONObject) getAdapter().getItem(position);
        CommonUtils.startProductInfo(getAppContext(), jsonObject.getString("id"));
    }

    @OnClick(R.id.tvSort)
    public void btnClickSort(View view) {
        if (mSortPopWindow == null) {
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
                    // The label always shows the picked title; the list reloads only when the sort
                    // value actually changes.
                    tvSort.setText(tabEntity.getTabTitle());
                    if (!tabEntity.getValue().equals(sortValue)) {
                        sortValue = tabEntity.getValue();
                        mRefreshLayout.autoRefresh();
                    }
                }
            });

            DisplayMetrics displayMetrics = com.go2.tool.Utils.getScreenPix(getActivity());
            builder.size(displayMetrics.widthPixels, -2);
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
}
