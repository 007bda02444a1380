/*
 * Shows a paged product search for one fixed category, either as a two-column grid or as a
 * single-column list. Tab selection stores a sort value and triggers a refresh. Refresh and
 * load-more both go through getChildChose, which posts the search and feeds the returned products
 * into whichever adapter getAdapter picks from isGrid. The right menu item swaps layout manager,
 * decoration and adapter, moving the items across so only the active adapter holds data. Item
 * child clicks toggle an extra panel or swipe menu, add or follow a product, or open its details.
 */
package com.go2.amm.ui.fragment.b1;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.SearchThinkActivity;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;
import com.go2.amm.ui.widgets.decoration.GridOffsetsItemDecoration;
import com.go2.amm.ui.widgets.decoration.divider.HorizontalDividerItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ChildrenShoesFragment extends BaseListFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Sent as the categoryId parameter of every search request in getChildChose.
     */
    public static final String CATEGORY_ID = "19";

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvCount)
    TextView tvCount;


    /**
     * Kept so onTabSelect can read the sort value of the tapped tab by position; each entry is
     * cast to TabEntity there.
     */
    ArrayList<CustomTabEntity> mTabEntities;
    GridLayoutManager mGridLayoutManager;
    /**
     * Created on the first switch to list mode and reused afterwards; the grid manager and
     * decoration are built once in initView.
     */
    LinearLayoutManager mLinearLayoutManager;
    GridOffsetsItemDecoration mGridOffsetsItemDecoration;
    HorizontalDividerItemDecoration mHorizontalDividerItemDecoration;

    /**
     * Decides which adapter getAdapter returns; starts true to match initView, which installs the
     * grid adapter.
     */
    boolean isGrid = true;

    /**
     * Sent as the sort parameter; replaced by the selected tab's value before each tab-driven
     * refresh.
     */
    String sort = "defaultSort";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_shoes;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.public_two_menu, menu);
        // The left item opens search; the right item's icon shows the layout the user would switch
        // to, so it starts as the list icon while the grid is shown.
        menu.findItem(R.id.itemLeft).setIcon(R.drawable.search_white);
        menu.findItem(R.id.itemRight).setIcon(R.drawable.menu_list_white);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itemLeft) {
            startActivity(SearchThinkActivity.class);
        } else if (item.getItemId() == R.id.itemRight) {
            // Each press flips isGrid, then swaps decoration, layout manager and adapter together
            // so the RecyclerView never pairs the grid offsets with the list layout or the
            // reverse.
            if (isGrid) {
                isGrid = false;
                item.setIcon(R.drawable.menu_grid_white);

                // The grid offsets are removed before the divider is added, otherwise both
                // decorations would apply to list rows.
                mRecyclerView.removeItemDecoration(mGridOffsetsItemDecoration);
                if (mHorizontalDividerItemDecoration == null) {
                    mHorizontalDividerItemDecoration = CommonUtils.getHorizontalDividerItemDecoration();
                }
                mRecyclerView.addItemDecoration(mHorizontalDividerItemDecoration);
                if (mLinearLayoutManager == null) {
                    mLinearLayoutManager = new LinearLayoutManager(getAppContext());
                }
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                // Items are copied from the grid adapter before it is cleared; reversing these
                // steps would leave the list empty. Because getAdapter now returns the list
                // adapter, later pages append here.
                mListAdapter.getData().clear();
                mListAdapter.getData().addAll(mGridAdapter.getData());
                mRecyclerView.setAdapter(mListAdapter);

                // Emptying the inactive adapter keeps only one copy of the data, so the size
                // checks against mTotalCount count only the visible items.
                mGridAdapter.getData().clear();

            } else {
                isGrid = true;
                item.setIcon(R.drawable.menu_list_white);

                mRecyclerView.removeItemDecoration(mHorizontalDividerItemDecoration);
                mRecyclerView.addItemDecoration(mGridOffsetsItemDecoration);
                mRecyclerView.setLayoutManager(mGridLayoutManager);
                mGridAdapter.getData().clear();
                // Mirror of the list branch: list items move back into the grid adapter before the
                // list adapter is cleared.
                mGridAdapter.getData().addAll(mListAdapter.getData());
                mRecyclerView.setAdapter(mGridAdapter);

                mListAdapter.getData().clear();
            }

        } else {
            // Unhandled items go to the superclass; handled ones fall through to return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void initView() {

        setCustomTitle("童鞋");

        mTabEntities = TabFactory.genFirstSortTab();
        mCommonTabLayout.setTabData(mTabEntities);

        // Two columns for the default grid mode.
        mGridLayoutManager = new GridLayoutManager(getAppContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mGridOffsetsItemDecoration = CommonUtils.getGridOffsetItemDecoration5();
        mGridOffsetsItemDecoration.setOffsetEdge(false);
        mGridOffsetsItemDecoration.setOffsetLast(false);
        mRecyclerView.addItemDecoration(mGridOffsetsItemDecoration);

        // The grid adapter is installed first, matching isGrid starting true.
        mRecyclerView.setAdapter(mGridAdapter);

    }

    @Override
    protected void registerListener() {

        // Selecting a tab stores its sort value and calls autoRefresh, which reaches onRefresh and
        // reloads page 1; reselecting the current tab does nothing.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                TabEntity tabEntity = (TabEntity) mTabEntities.get(position);
                sort = tabEntity.getValue();

                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getChildChose(true);
            }
        });

        // Both adapters get load-more, but only the grid adapter gets a whole-item click; list
        // rows open details through the rl_content child click instead.
        mGridAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mGridAdapter.setOnItemClickListener(this);
        mGridAdapter.setOnItemChildClickListener(this);

        mListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mListAdapter.setOnItemChildClickListener(this);

        registerAdapterDataObserver(mListAdapter);
        registerAdapterDataObserver(mGridAdapter);

    }

    @Override
    protected void fillData() {
        // The first load goes through autoRefresh, so it shows the refresh header and follows the
        // same refresh path as a pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * A refresh resets to page 1. A load-more increments pageIndex before sending, and every
     * failure path decrements it again so the next attempt asks for the same page: pageIndex 3
     * becomes 4 for the request, and an error sets it back to 3.
     */
    private void getChildChose(boolean isRefresh) {

        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // Posted with page, pageSize, categoryId and sort; the response's data object carries
        // total and a products array.
        String url = CommonUtils.getUrlWithoutLogin("/api/base/search");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("categoryId", CATEGORY_ID);
        params.put("sort", sort);

        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setCallback(new JSONCallBack() {

            // Cached responses are applied only for a refresh, by passing them through onSuccess;
            // during load-more they are ignored, so cached items are not appended to the list.
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // getAdapter is read when the response arrives, so if the layout was toggled
                // during the request the items land in the adapter now shown.
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {
                    // A refresh with no data object clears the list with setNewData(null).
                    if (jsonObject == null) {
                        getAdapter().setNewData(null);
                    } else {

                        // Builds the count line with the total wrapped in an orange font tag and
                        // renders it through Html.fromHtml; a total of 128 gives 共<font
                        // color='#FF6C00'>128</font>件相关商品.
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("共");
                        buffer.append("<font color='#FF6C00'>");
                        buffer.append(jsonObject.getIntValue("total"));
                        buffer.append("</font>").append("件相关商品");
                        tvCount.setText(Html.fromHtml(buffer.toString()));

                        JSONArray jsonArray = jsonObject.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            getAdapter().setNewData(null);
                        } else {
                            // mTotalCount is updated only when the page has products;
                            // onLoadMoreRequested and the end check below compare the loaded size
                            // against it.
                            mTotalCount = jsonObject.getIntValue("total");
                            // The adapter's own list is cleared, refilled and passed back to
                            // setNewData so the view redraws from page 1 only.
                            getAdapter().getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                getAdapter().getData().add(jsonArray.getJSONObject(i));
                            }
                            getAdapter().setNewData(getAdapter().getData());
                            // Turns off load-more when the first page does not fill the screen.
                            getAdapter().disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
                    // A load-more with no data reports failure and rolls back the page number so
                    // the retry requests the same page.
                    if (jsonObject == null) {
                        getAdapter().loadMoreFail();
                        pageIndex--;
                    } else {

                        StringBuffer buffer = new StringBuffer();
                        buffer.append("共");
                        buffer.append("<font color='#FF6C00'>");
                        buffer.append(jsonObject.getIntValue("total"));
                        buffer.append("</font>").append("件相关商品");
                        tvCount.setText(Html.fromHtml(buffer.toString()));


                        JSONArray jsonArray = jsonObject.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            getAdapter().loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = jsonObject.getIntValue("total");
                            // New products are appended one at a time with addData after the
                            // existing items.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                getAdapter().addData(jsonArray.getJSONObject(i));
                            }
                            // Paging stops once the loaded count reaches the server total. With a
                            // total of 45 and 20 per page, pages 1 and 2 give 40 and call
                            // loadMoreComplete, and page 3 brings the count to 45, which calls
                            // loadMoreEnd.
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
                // A failed refresh empties the list; a failed load-more reports failure and undoes
                // the page increment.
                if (isRefresh) {
                    getAdapter().setNewData(null);
                } else {
                    getAdapter().loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only a refresh starts the refresh header, so only a refresh finishes it here.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();

    }

    /**
     * Binds each product JSON into a grid cell. Whether llMore is shown follows the
     * custom_attr_more_visible flag that onItemChildClick stores on the item, so a recycled cell
     * shows the state toggled for its own item.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mGridAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_product_grid) {

        @Override
        protected void convert(final BaseViewHolder helper, final JSONObject item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("indexImage"), (ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvName, item.getString("supplierName"));

            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(item.getIntValue("downloadCount"), item.getIntValue("publishCount"), item.getIntValue("sales"), item.getString("isHideStats"));

            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(item.getDoubleValue("price"));

            TagFlowLayout tagFlowLayout = helper.getView(R.id.flTags);
            tagFlowLayout.setTags(item.getJSONArray("tags"));

            helper.addOnClickListener(R.id.ivMore);
            helper.addOnClickListener(R.id.tvAddSelect);
            helper.addOnClickListener(R.id.tvFollow);

            if (item.getBooleanValue("custom_attr_more_visible")) {
                helper.setGone(R.id.llMore, true);
            } else {
                helper.setGone(R.id.llMore, false);
            }
        }

    };


    /**
     * Same binding as the grid adapter, without the llMore panel; rl_content is registered as a
     * child click so tapping the row opens product details.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mListAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_product_list) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("indexImage"), (ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvName, item.getString("supplierName"));

            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(item.getIntValue("downloadCount"), item.getIntValue("publishCount"), item.getIntValue("sales"), item.getString("isHideStats"));

            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(item.getDoubleValue("price"));

            TagFlowLayout tagFlowLayout = helper.getView(R.id.flTags);
            tagFlowLayout.setTags(item.getJSONArray("tags"));

            helper.addOnClickListener(R.id.ivMore);
            helper.addOnClickListener(R.id.tvAddSelect);
            helper.addOnClickListener(R.id.tvFollow);
            helper.addOnClickListener(R.id.rl_content);
        }
    };

    /**
     * Every paging and result call goes through this, so the adapter currently shown is always the
     * one that receives data.
     */
    private BaseQuickAdapter getAdapter() {
        return isGrid ? mGridAdapter : mListAdapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter that sent the click.
        JSONObject jsonObject = (JSONObject) adapter.getItem(position);
        if (view.getId() == R.id.ivMore) {
            if (isGrid) {
                // The header count is added to the item position to get the adapter position that
                // getViewByPosition uses.
                View v = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.llMore);
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                    // The flag is written onto the item so convert shows the same state when the
                    // cell is bound again.
                    jsonObject.put("custom_attr_more_visible", false);
                } else {
                    v.setVisibility(View.VISIBLE);
                    jsonObject.put("custom_attr_more_visible", true);
                }
            } else {
                // In list mode the same button expands the row's swipe menu instead of toggling a
                // panel.
                SwipeMenuLayout mSwipeLayout = (SwipeMenuLayout) adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.mSwipeLayout);
                mSwipeLayout.smoothExpand();
            }

        } else if (view.getId() == R.id.tvAddSelect) {
            // Adds the product to the selection by id; a progress dialog is shown when the request
            // starts and closed on any result.
            ProductModel productModel = new ProductModel(getAppContext());
            productModel.addProductSelected(jsonObject.getString("id"), new HttpCallBack() {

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
            // Follows the product by id, with the same progress-dialog handling as the
            // add-to-selection call.
            ProductModel productModel = new ProductModel(getAppContext());
            productModel.followProduct(jsonObject.getString("id"), new HttpCallBack() {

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
            // Opens product details from the list row's content area.
            CommonUtils.startProductInfo(getAppContext(), jsonObject.getString("id"));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the grid adapter registers this listener; the item is read through getAdapter,
        // which returns the grid adapter while the grid is shown.
        JSONObject jsonObject = (JSONObject) getAdapter().getItem(position);
        CommonUtils.startProductInfo(getAppContext(), jsonObject.getString("id"));
    }

    @Override
    public void onLoadMoreRequested() {

        // If all items are already loaded the footer shows the end state without a request;
        // otherwise the next page is fetched through the load-more path.
        if (getAdapter().getData().size() >= mTotalCount) {
            getAdapter().loadMoreEnd(false);
        } else {
            getChildChose(false);
        }

    }

}
