/*
 * Shows one tab's product catalogue, fetched page by page from the product endpoint, in either a
 * two-column grid or a single-column list. A refresh resets to page 1 and replaces the active
 * adapter's items. Refreshes run on first fill and after every filter choice. Scrolling to the end
 * appends the next page through getGoodProduct with isRefresh false. Each load that returns
 * products also stores the price, kind and style option arrays as tags on the three filter
 * buttons, and onClick builds its popups from those tags. The grid and list adapters take turns
 * holding the items: a layout switch moves them across, and getAdapter picks the attached one by
 * isGrid.
 */
package com.go2.amm.ui.fragment.b1.goodproduct;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.SearchThinkActivity;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.SimplePopView;
import com.go2.amm.ui.widgets.decoration.GridOffsetsItemDecoration;
import com.go2.amm.ui.widgets.decoration.divider.HorizontalDividerItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves both adapters as item-click, child-click and load-more listener, so
 * callbacks behave the same whichever layout is attached.
 */
public class GoodProductChildFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument key for the tab's type value. initView falls back to "tide" when the argument is
     * absent, and the value goes out as the "type" request parameter on every page load.
     */
    public static final String KEY_TYPE = "key_type";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rtPrice)
    RoundTextView rtPrice;
    @BindView(R.id.rtKind)
    RoundTextView rtKind;
    @BindView(R.id.rtStyle)
    RoundTextView rtStyle;
    /**
     * True while the grid adapter and grid layout manager are attached. The menu toggle and
     * getAdapter both read it, so it must flip together with the adapter swap.
     */
    boolean isGrid = true;
    @BindView(R.id.rlkind)
    View rlkind;
    @BindView(R.id.rlStyle)
    View rlStyle;
    @BindView(R.id.rlPrice)
    View rlPrice;
    /**
     * Each popup is built on the first tap of its button and reused afterwards. Later taps only
     * reshow it, so its option list and click handler keep the option array from that first tap.
     */
    CustomPopWindow kindPopWindow;
    CustomPopWindow pricePopWindow;
    CustomPopWindow stylePopWindow;
    /**
     * typeValue is fixed per tab. The other three hold the current filter choice, with null
     * meaning "all", and each page request sends all four.
     */
    String typeValue;
    String priceValue;
    String kindValue;
    String propsValue;
    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager mLinearLayoutManager;
    GridOffsetsItemDecoration mGridOffsetsItemDecoration;
    HorizontalDividerItemDecoration mHorizontalDividerItemDecoration;
    /**
     * Grid cell binding: loads the image, shows "title&article_number" as the name, passes the
     * download, publish and sales counts plus the hide flag to the stats view, and shows the
     * price. Registering tvJoinCard as a child click routes taps on it to onItemChildClick instead
     * of onItemClick.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mGridAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_good_product_grid) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("image_url"), (ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvName, String.format("%s&%s", item.getString("title"), item.getString("article_number")));
            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(item.getIntValue("downloadCount"), item.getIntValue("publishCount"), item.getIntValue("sales"), item.getString("isHideStats"));
            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(item.getDoubleValue("price"));
            helper.addOnClickListener(R.id.tvJoinCard);
        }
    };
    /**
     * Same binding as the grid adapter, only with the row layout, so any change to the shown
     * fields must be made in both.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mListAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_good_product_list) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("image_url"), (ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvName, String.format("%s&%s", item.getString("title"), item.getString("article_number")));
            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(item.getIntValue("downloadCount"), item.getIntValue("publishCount"), item.getIntValue("sales"), item.getString("isHideStats"));
            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(item.getDoubleValue("price"));
            helper.addOnClickListener(R.id.tvJoinCard);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_product_child;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The left item opens search and the right item toggles the layout. The right icon always
        // shows the layout a tap would switch to.
        inflater.inflate(R.menu.public_two_menu, menu);
        menu.findItem(R.id.itemLeft).setIcon(R.drawable.search_white);
        menu.findItem(R.id.itemRight).setIcon(R.drawable.menu_list_white);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.itemLeft) {
            startActivity(SearchThinkActivity.class);
        } else if (item.getItemId() == R.id.itemRight) {
            // Decorations are swapped first, so grid offsets never apply to list rows. The items
            // are copied into the target adapter before it is attached, so the rows appear at
            // once. The source is then emptied, so only one adapter holds the items. Example: with
            // 40 items in the grid, the list adapter ends up with 40 and the grid with 0. Since
            // isGrid has already flipped, later pages and refreshes go to the new adapter.
            if (isGrid) {
                isGrid = false;
                item.setIcon(R.drawable.menu_grid_white);
                mRecyclerView.removeItemDecoration(mGridOffsetsItemDecoration);
                mRecyclerView.addItemDecoration(mHorizontalDividerItemDecoration);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mListAdapter.getData().clear();
                mListAdapter.getData().addAll(mGridAdapter.getData());
                mRecyclerView.setAdapter(mListAdapter);
                mGridAdapter.getData().clear();
            } else {
                isGrid = true;
                item.setIcon(R.drawable.menu_list_white);
                mRecyclerView.removeItemDecoration(mHorizontalDividerItemDecoration);
                mRecyclerView.addItemDecoration(mGridOffsetsItemDecoration);
                mRecyclerView.setLayoutManager(mGridLayoutManager);
                mGridAdapter.getData().clear();
                mGridAdapter.getData().addAll(mListAdapter.getData());
                mRecyclerView.setAdapter(mGridAdapter);
                mListAdapter.getData().clear();
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void initView() {
        // Two grid columns, with offsets turned off on the outer edges and after the last row. The
        // linear manager and divider are created here but attached only when the user switches to
        // the list.
        typeValue = getArguments().getString(KEY_TYPE, "tide");
        mGridLayoutManager = new GridLayoutManager(getAppContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mGridOffsetsItemDecoration = CommonUtils.getGridOffsetItemDecoration5();
        mGridOffsetsItemDecoration.setOffsetEdge(false);
        mGridOffsetsItemDecoration.setOffsetLast(false);
        mRecyclerView.addItemDecoration(mGridOffsetsItemDecoration);
        mRecyclerView.setAdapter(mGridAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getAppContext());
        mHorizontalDividerItemDecoration = CommonUtils.getHorizontalDividerItemDecoration();
    }

    /**
     * Each button's tag holds the option array from the last load that returned products. A
     * missing or empty array makes the tap do nothing. The popup list puts the "all" text first
     * and the options after it, so popup position p maps to array index p-1.
     */
    @OnClick({R.id.rtPrice, R.id.rtKind, R.id.rtStyle})
    public void onClick(View view) {
        if (view.getId() == R.id.rtPrice) {
            final JSONArray jsonArray = (JSONArray) view.getTag();
            if (jsonArray == null || jsonArray.size() == 0) return;
            List<String> list = new ArrayList<>();
            list.add(getStringExt(R.string.txt_good_product_all));
            for (int i = 0; i < jsonArray.size(); i++) {
                // Price options are pairs: index 1 is the label shown and index 0 is the value
                // sent. For example, the tag [[v1,L1],[v2,L2]] gives the list [all, L1, L2], and
                // tapping position 2 sets priceValue to v2.
                list.add(jsonArray.getJSONArray(i).getString(1));
            }
            if (pricePopWindow == null) {
                CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
                SimplePopView simplePopView = new SimplePopView();
                simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        pricePopWindow.dissmiss();
                        String priceTxt = (String) adapter.getItem(position);
                        // Choosing "all" clears the price filter and restores the normal text
                        // colour. Any other choice is highlighted. Either way autoRefresh reloads
                        // page 1 with the new filter.
                        if (getStringExt(R.string.txt_good_product_all).equals(priceTxt)) {
                            priceValue = null;
                            rtPrice.setTextColor(getResources().getColor(R.color.importance_txt_color));
                        } else {
                            // the popup list starts with the "all" entry, so shift back by one
                            JSONArray tempArray = jsonArray.getJSONArray(position - 1);
                            priceValue = tempArray.getString(0);
                            rtPrice.setTextColor(getResources().getColor(R.color.price_color_2b));
                        }
                        rtPrice.setText(priceTxt);
                        mRefreshLayout.autoRefresh();
                    }
                });
                DisplayMetrics displayMetrics = Utils.getScreenPix(getActivity());
                int width = displayMetrics.widthPixels;
                // The price popup spans the screen width and wraps its content in height.
                builder.size(width, WindowManager.LayoutParams.WRAP_CONTENT);
                builder.setView(simplePopView.genSimpleListView(getAppContext(), list));
                builder.enableBackgroundDark(true);
                pricePopWindow = builder.create();
                pricePopWindow.showAsDropDown(rlPrice, 0, 0);
            } else {
                if (!pricePopWindow.isShowing()) {
                    pricePopWindow.showAsDropDown(rlPrice, 0, 0);
                }
            }
        } else if (view.getId() == R.id.rtKind) {
            final JSONArray jsonArray = (JSONArray) view.getTag();
            if (jsonArray == null || jsonArray.size() == 0) return;
            List<String> list = new ArrayList<>();
            list.add(getStringExt(R.string.txt_good_product_all));
            for (int i = 0; i < jsonArray.size(); i++) {
                // Kind options are plain strings, so the label shown is also the value sent.
                list.add(jsonArray.getString(i));
            }
            if (kindPopWindow == null) {
                CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
                SimplePopView simplePopView = new SimplePopView();
                simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        kindPopWindow.dissmiss();
                        // The tapped label is stored first so it can be written to the button. For
                        // "all" it is then nulled, so no kind filter is sent.
                        kindValue = (String) adapter.getItem(position);
                        if (getStringExt(R.string.txt_good_product_all).equals(kindValue)) {
                            rtKind.setTextColor(getResources().getColor(R.color.importance_txt_color));
                            rtKind.setText(kindValue);
                            kindValue = null;
                        } else {
                            rtKind.setText(kindValue);
                            rtKind.setTextColor(getResources().getColor(R.color.price_color_2b));
                        }
                        mRefreshLayout.autoRefresh();
                    }
                });
                DisplayMetrics displayMetrics = Utils.getScreenPix(getActivity());
                int width = displayMetrics.widthPixels;
                // The kind popup is capped at half the screen height. For example, a 1920 px tall
                // screen gives 960 px.
                int height = (int) (displayMetrics.heightPixels * 0.5);
                builder.size(width, height);
                builder.setView(simplePopView.genSimpleListView(getAppContext(), list));
                builder.enableBackgroundDark(true);
                kindPopWindow = builder.create();
                kindPopWindow.showAsDropDown(rlkind, 0, 0);
            } else {
                if (!kindPopWindow.isShowing()) {
                    kindPopWindow.showAsDropDown(rlkind, 0, 0);
                }
            }
        } else if (view.getId() == R.id.rtStyle) {
            final JSONArray jsonArray = (JSONArray) view.getTag();
            if (jsonArray == null || jsonArray.size() == 0) return;
            List<String> list = new ArrayList<>();
            list.add(getStringExt(R.string.txt_good_product_all));
            for (int i = 0; i < jsonArray.size(); i++) {
                // Style options are plain strings like kinds, and the chosen one is sent as
                // "props".
                list.add(jsonArray.getString(i));
            }
            if (stylePopWindow == null) {
                CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
                SimplePopView simplePopView = new SimplePopView();
                simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        stylePopWindow.dissmiss();
                        propsValue = (String) adapter.getItem(position);
                        if (getStringExt(R.string.txt_good_product_all).equals(propsValue)) {
                            rtStyle.setTextColor(getResources().getColor(R.color.importance_txt_color));
                            rtStyle.setText(propsValue);
                            // Like the kind filter, the "all" label is shown and then dropped, so
                            // no props filter is sent.
                            propsValue = null;
                        } else {
                            rtStyle.setText(propsValue);
                            rtStyle.setTextColor(getResources().getColor(R.color.price_color_2b));
                        }
                        mRefreshLayout.autoRefresh();
                    }
                });
                DisplayMetrics displayMetrics = Utils.getScreenPix(getActivity());
                int width = displayMetrics.widthPixels;
                int height = WindowManager.LayoutParams.WRAP_CONTENT;
                builder.size(width, height);
                builder.setView(simplePopView.genSimpleListView(getAppContext(), list));
                builder.enableBackgroundDark(true);
                stylePopWindow = builder.create();
                stylePopWindow.showAsDropDown(rlStyle, 0, 0);
            } else {
                if (!stylePopWindow.isShowing()) {
                    stylePopWindow.showAsDropDown(rlStyle, 0, 0);
                }
            }
        }
    }

    @Override
    protected void registerListener() {
        // Both adapters get the same listeners up front, so whichever is attached after a toggle
        // still handles clicks and load-more. Every pull-to-refresh loads page 1.
        mGridAdapter.setOnItemChildClickListener(this);
        mGridAdapter.setOnItemClickListener(this);
        mGridAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mListAdapter.setOnItemChildClickListener(this);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getGoodProduct(true);
            }
        });
        registerAdapterDataObserver(mGridAdapter);
        registerAdapterDataObserver(mListAdapter);
    }

    @Override
    protected void fillData() {
        // autoRefresh fires the refresh listener registered above, so the first page loads through
        // the same path as a pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    private void getGoodProduct(final boolean isRefresh) {
        // The page index moves before the request is sent. A failed load-more steps it back, so
        // the retry asks for the same page. Example: after page 3, load-more requests 4, and on
        // failure the index returns to 3.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        String url = CommonUtils.getUrlWithoutLogin("/api/product/tide");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("type", typeValue);
        params.put("kind", kindValue);
        params.put("props", propsValue);
        params.put("price", priceValue);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached responses are applied only to refreshes, where they replace the list the
                // same way a live response does. Load-more ignores them.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject json = response.body().getJSONObject("data");
                // Refresh path: a missing data object or an empty product array clears the list.
                // Otherwise the total and the filter option arrays are recorded and the items
                // replaced.
                if (isRefresh) {
                    if (json == null) {
                        getAdapter().getData().clear();
                        getAdapter().notifyDataSetChanged();
                    } else {
                        JSONArray jsonArray = json.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            getAdapter().getData().clear();
                            getAdapter().notifyDataSetChanged();
                        } else {
                            // mTotalCount is what onLoadMoreRequested and the append path compare
                            // the item count against to detect the last page.
                            mTotalCount = json.getIntValue("total");
                            rtPrice.setTag(json.getJSONArray("price"));
                            rtKind.setTag(json.getJSONArray("kind"));
                            rtStyle.setTag(json.getJSONArray("props"));
                            getAdapter().getData().clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                getAdapter().getData().add(jsonArray.getJSONObject(i));
                            }
                            // Handing the adapter its own list resets its load-more state and
                            // redraws it. Load-more is then turned off when the first page does
                            // not fill the screen.
                            getAdapter().setNewData(getAdapter().getData());
                            getAdapter().disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
                    // Load-more path: an empty or missing page counts as a failure and undoes the
                    // page increment.
                    if (json == null) {
                        getAdapter().loadMoreFail();
                        pageIndex--;
                    } else {
                        JSONArray jsonArray = json.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            getAdapter().loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = json.getIntValue("total");
                            rtPrice.setTag(json.getJSONArray("price"));
                            rtKind.setTag(json.getJSONArray("kind"));
                            rtStyle.setTag(json.getJSONArray("props"));
                            for (int i = 0; i < jsonArray.size(); i++) {
                                getAdapter().addData(jsonArray.getJSONObject(i));
                            }
                            // Example: with a total of 45, reaching 40 items completes the load
                            // and waits for the next scroll, while reaching 45 ends loading. The
                            // false argument keeps the end footer visible.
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
                // A failed refresh empties the list. A failed load-more marks the footer failed
                // and undoes the page increment.
                if (isRefresh) {
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                } else {
                    getAdapter().loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Only a refresh has a spinner to stop. Load-more state is already settled in
                // onSuccess or onError.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The join button sends the item's id to addProductSelected. The progress dialog is shown
        // on start and closed on any result.
        final JSONObject jsonObject = (JSONObject) adapter.getItem(position);
        if (view.getId() == R.id.tvJoinCard) {
            ProductModel productModel = new ProductModel(getAppContext());
            productModel.addProductSelected(jsonObject.getString("id"), new HttpCallBack() {
                @Override
                public void onStart() {
                    super.onStart();
                    GoodProductChildFragment.this.showProgressDialog();
                }

                @Override
                public void onResult(Result result) {
                    GoodProductChildFragment.this.closeProgressDialog();
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere else on the item opens the product detail screen by id.
        JSONObject jsonObject = (JSONObject) adapter.getItem(position);
        CommonUtils.startProductInfo(getAppContext(), jsonObject.getString("id"));
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends loading without a request once the loaded count reaches the last reported total.
        // Otherwise it fetches the next page.
        if (getAdapter().getData().size() >= mTotalCount) {
            getAdapter().loadMoreEnd();
        } else {
            getGoodProduct(false);
        }
    }

    private BaseQuickAdapter getAdapter() {
        // Every network result and pagination step goes through this. A response arriving after a
        // layout toggle therefore lands in the newly attached adapter.
        return isGrid ? mGridAdapter : mListAdapter;
    }
}
