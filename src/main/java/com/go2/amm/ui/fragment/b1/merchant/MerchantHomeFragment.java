/*
 * Shows one supplier's storefront: a header with the supplier's name, avatar, level, fan count and
 * follow state, above a paged product list that switches between a two-column grid and a
 * single-column list. The supplier id, and optionally a channel, come from fragment arguments or
 * else from the host activity's intent, while the channel, category and sort defaults come from
 * TabFactory lists. Channel tabs, the category popup and the sort tabs and popup each store a
 * filter value in a field and start a pull refresh, whose listener calls loadData to post page 1
 * with all four filters. Two adapters share one header view and one RecyclerView, and getAdapter
 * picks the live one by isGrid, so every load, click and load-more path reads the adapter that is
 * on screen.
 */
package com.go2.amm.ui.fragment.b1.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.MerchantModel;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.MerchantDynamicActivity;
import com.go2.amm.ui.activity.b1.MerchantInfoActivity;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.LevelFlowLayout;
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
import com.lzy.okgo.request.base.Request;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家 Fragment
 */
public class MerchantHomeFragment extends BaseListFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
{
    /**
     * Keys read by initParams, first from the fragment arguments and otherwise from the host
     * activity's intent extras; the same key names serve both sources.
     */
    public static final String KEY_SUPPLIER_USER_ID = "key_supplier_user_id";
    public static final String KEY_PRODUCT_CHANNEL = "key_product_channel";

    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout) RefreshLayout mRefreshLayout;
    @BindView(R.id.tvNoData) TextView tvNoData;
    /**
     * Header views, looked up by hand from headerView in initHeaderView, because the header is
     * inflated apart from the fragment layout that the BindView fields use.
     */
    ImageView ivImage;
    LevelFlowLayout flLevel;
    TextView tvName;
    TextView tvFansNum;
    TextView tvFollowMerchant;
    View ll_follow;
    ImageView ivFollow;

    /**
     * Data object of the last supplier-info response; it stays null until that response arrives,
     * and the store introduction and call actions check it before use.
     */
    JSONObject merchantJson;
    /**
     * btnSwitchLayout swaps these layout managers and decorations; the grid pair is created in
     * initView and the list pair lazily on the first switch.
     */
    GridLayoutManager mGridLayoutManager;
    GridOffsetsItemDecoration mGridOffsetsItemDecoration;
    LinearLayoutManager mLinearLayoutManager;
    HorizontalDividerItemDecoration mHorizontalDividerItemDecoration;
    /**
     * Selects the live adapter: true means mGridAdapter is attached and holds the rows, false
     * means mListAdapter does. getAdapter and the switch logic both depend on it.
     */
    boolean isGrid = true;
    ImageView iv_switch;
    View headerView;
    CommonTabLayout mCommonTabLayout;
    /**
     * Tab lists from TabFactory. showTabs is what the sort row currently shows: the chosen
     * category in slot 0, the chosen expanded sort in slot 1 and defaultTabs after them.
     */
    ArrayList<CustomTabEntity> mChannelTabEntities;
    ArrayList<CustomTabEntity> categoryTabs;
    ArrayList<CustomTabEntity> defaultTabs;
    ArrayList<CustomTabEntity> expandTabs;
    ArrayList<CustomTabEntity> showTabs;

    /**
     * Popups built on first use and reused after that, so their item lists reflect categoryTabs
     * and expandTabs as they were at that first call.
     */
    CustomPopWindow categoryPopwind;
    CustomPopWindow mSortPopWindow;

    /**
     * Request filters sent by loadData; initParams fills all four before the first load, and the
     * tab and popup handlers change them before each refresh.
     */
    String supplierUserId;
    String channel;
    String sort;
    String categoryValue;

    /**
     * Grid cell binder. Whether the llMore panel shows comes from the custom_attr_more_visible
     * flag that onItemChildClick stores in the item JSON, so a recycled cell restores the panel
     * state of the item it now shows.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mGridAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_product_grid)
    {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item)
        {
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("index_image"), (ImageView) helper.getView(R.id.ivImage));
            // The title is supplier_title and article_number joined by an ampersand.
            helper.setText(R.id.tvName, item.getString("supplier_title") + "&" + item.getString("article_number"));

            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(item.getIntValue("download_num"), item.getIntValue("publish_num"), item.getIntValue("sales"), item.getString("isHideStats"));
            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(item.getDoubleValue("price"));

            TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.flTags);
            tagFlowLayout.setTags(item.getJSONArray("tags"));

            // These registrations route taps on the three controls to onItemChildClick; a tap on
            // the cell itself opens the product through onItemClick.
            helper.addOnClickListener(R.id.ivMore);
            helper.addOnClickListener(R.id.tvAddSelect);
            helper.addOnClickListener(R.id.tvFollow);

            // setGone with true makes llMore visible and with false hides it; a missing flag reads
            // as false, so panels start closed.
            if (item.getBooleanValue("custom_attr_more_visible"))
            {
                helper.setGone(R.id.llMore, true);
            }
            else
            {
                helper.setGone(R.id.llMore, false);
            }
        }
    };

    /**
     * List row binder. It binds the same fields as the grid cell but has no llMore panel; its
     * extra actions sit in a swipe menu that onItemChildClick expands.
     */
    BaseQuickAdapter<JSONObject, BaseViewHolder> mListAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_product_list)
    {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item)
        {
            GlideImageLoader.loadDrawable(getAppContext(), item.getString("index_image"), (ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvName, item.getString("supplier_title") + "&" + item.getString("article_number"));

            ProductNumbTextView tvNumber = helper.getView(R.id.tvNumber);
            tvNumber.setNumber(item.getIntValue("download_num"), item.getIntValue("publish_num"), item.getIntValue("sales"), item.getString("isHideStats"));
            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(item.getDoubleValue("price"));

            TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.flTags);
            tagFlowLayout.setTags(item.getJSONArray("tags"));

            helper.addOnClickListener(R.id.ivMore);
            helper.addOnClickListener(R.id.tvAddSelect);
            helper.addOnClickListener(R.id.tvFollow);

            // The list adapter has no item click listener, so the row body rl_content is
            // registered as a child view and opened through onItemChildClick instead.
            helper.addOnClickListener(R.id.rl_content);
        }
    };

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_merchant_home;
    }

    @Override
    protected void initView()
    {
        // initParams must run before initHeaderView, because the header's channel and sort rows
        // are built from the tab lists it loads.
        initParams();
        // Grid mode is the starting layout, matching isGrid being true, with two cells per row.
        mGridLayoutManager = new GridLayoutManager(getAppContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mGridOffsetsItemDecoration = CommonUtils.getGridOffsetItemDecoration5();
        mGridOffsetsItemDecoration.setOffsetEdge(false);
        mGridOffsetsItemDecoration.setOffsetLast(false);
        mRecyclerView.addItemDecoration(mGridOffsetsItemDecoration);
        initHeaderView();
        // Keeps the header shown together with the empty view when there are no products, so the
        // supplier info stays visible.
        mGridAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mGridAdapter);

        // The list adapter is only configured here; it receives the header and the rows only when
        // btnSwitchLayout attaches it.
        mListAdapter.setHeaderAndEmpty(true);
    }

    private void initParams()
    {
        // Fragment arguments win over the activity intent; a null or empty bundle falls back to
        // the intent, and the channel is read only if its key is present.
        Bundle bundle = getArguments();
        if (bundle == null || bundle.isEmpty())
        {
            Intent intent = getActivity().getIntent();
            supplierUserId = intent.getStringExtra(KEY_SUPPLIER_USER_ID);
            if (intent.hasExtra(KEY_PRODUCT_CHANNEL))
            {
                channel = intent.getStringExtra(KEY_PRODUCT_CHANNEL);
            }
        }
        else
        {
            supplierUserId = bundle.getString(KEY_SUPPLIER_USER_ID);
            if (bundle.containsKey(KEY_PRODUCT_CHANNEL))
            {
                channel = bundle.getString(KEY_PRODUCT_CHANNEL);
            }
        }
        mChannelTabEntities = TabFactory.genNoSelfProductChannelTab();
        categoryTabs = TabFactory.genFirstProductCategoryTab();
        // Defaults: category and sort start at the first entries of their lists, and the channel
        // starts at the first channel tab unless a non-empty one was passed in. Each list must be
        // non-empty or get(0) throws.
        categoryValue = ((TabEntity) categoryTabs.get(0)).getValue();
        defaultTabs = TabFactory.genDefaultMerchantSortTab();
        expandTabs = TabFactory.genExpandMerchantSortTab();
        TabEntity channelTab = (TabEntity) mChannelTabEntities.get(0);
        if (TextUtils.isEmpty(channel))
        {
            channel = channelTab.getValue();
        }
        TabEntity sortTab = (TabEntity) expandTabs.get(0);
        sort = sortTab.getValue();
    }

    private void initHeaderView()
    {
        // Inflated with a null parent because it is added to an adapter as a header rather than to
        // a fixed container.
        headerView = LayoutInflater.from(getAppContext()).inflate(R.layout.header_merchant_home, null);
        View rl_header = ButterKnife.findById(headerView, R.id.rl_header);
        View flLeft = ButterKnife.findById(headerView, R.id.flLeft);
        View flRight = ButterKnife.findById(headerView, R.id.flRight);
        iv_switch = ButterKnife.findById(headerView, R.id.iv_switch);
        ivImage = (ImageView) headerView.findViewById(R.id.ivImage);
        flLevel = (LevelFlowLayout) headerView.findViewById(R.id.flLevel);
        tvName = (TextView) headerView.findViewById(R.id.tvName);
        tvFansNum = (TextView) headerView.findViewById(R.id.tvFansNum);
        tvFollowMerchant = (TextView) headerView.findViewById(R.id.tvFollowMerchant);
        ll_follow = headerView.findViewById(R.id.ll_follow);
        ivFollow = (ImageView) headerView.findViewById(R.id.ivFollow);

        //频道
        CommonTabLayout channelTabLayout = ButterKnife.findById(headerView, R.id.channelTabLayout);
        // Picking a channel stores its value and starts a pull refresh, whose listener runs
        // loadData(true) from page 1.
        channelTabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                TabEntity channelTab = (TabEntity) mChannelTabEntities.get(position);
                channel = channelTab.getValue();
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });
        channelTabLayout.setTabData(mChannelTabEntities);

        //排序
        mCommonTabLayout = ButterKnife.findById(headerView, R.id.sortTabLayout);
        // The sort tab row has a fixed layout. Slot 0 is the category picker, slot 1 shows the
        // chosen expanded sort, and slots 2 and on are the default sort tabs. The listener below
        // depends on this order: 0 and 1 open popups, and 1 and the rest set sort directly.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(categoryTabs.get(0));
        list.add(expandTabs.get(0));
        list.addAll(defaultTabs);
        showTabs = list;
        mCommonTabLayout.setTabData(showTabs);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                // Slot 0 only opens the category popup and does not refresh by itself; the popup's
                // item handler does that when the category changes.
                if (position == 0)
                {
                    showCategoryPopwind();
                }
                else if (position == 1)
                {
                    // Selecting slot 1 applies the expanded sort it currently shows, refreshes,
                    // and also opens the popup so another expanded sort can be chosen.
                    TabEntity sortTab = (TabEntity) showTabs.get(position);
                    sort = sortTab.getValue();
                    mRefreshLayout.autoRefresh();
                    showSortPopwind();
                }
                else
                {
                    TabEntity sortTab = (TabEntity) showTabs.get(position);
                    sort = sortTab.getValue();
                    mRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onTabReselect(int position)
            {
                // Tapping an already selected slot 0 or 1 reopens its popup; reselecting a default
                // sort tab does nothing, so it does not reload.
                if (position == 0)
                {
                    showCategoryPopwind();
                }
                else if (position == 1)
                {
                    showSortPopwind();
                }
            }
        });

        // One click handler serves these header views and the views bound by OnClick; onClick
        // tells them apart by id.
        ll_follow.setOnClickListener(this);

        rl_header.setOnClickListener(this);
        flLeft.setOnClickListener(this);
        flRight.setOnClickListener(this);
        iv_switch.setOnClickListener(this);
        // The header starts on the grid adapter; btnSwitchLayout moves this same view between the
        // two adapters.
        mGridAdapter.addHeaderView(headerView);
    }

    private void showSortPopwind()
    {
        // Built once and reused; later calls show it only if it is not already showing, so
        // repeated taps do not stack popups.
        if (mSortPopWindow == null)
        {
            List<String> list = new ArrayList<String>();
            for (CustomTabEntity tabEntity : expandTabs)
            {
                list.add(tabEntity.getTabTitle());
            }
            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
            SimplePopView simplePopView = new SimplePopView();
            simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    // Picking the entry whose value equals the current sort only closes the popup
                    // and skips the reload.
                    mSortPopWindow.dissmiss();
                    TabEntity tabEntity = (TabEntity) expandTabs.get(position);
                    if (!tabEntity.getValue().equals(sort))
                    {
                        // The row is rebuilt from the shown category and the default entries, and
                        // slot 1 is replaced by the chosen entry so its title shows the pick.
                        // Example: expandTabs [A, B] and pick B gives [cat, A, d...], then
                        // remove(1), then add(1, B), giving [cat, B, d...].
                        ArrayList<CustomTabEntity> list = new ArrayList<>();
                        list.add(showTabs.get(0));
                        list.add(expandTabs.get(0));
                        list.addAll(defaultTabs);
                        list.remove(1);
                        list.add(1, tabEntity);
                        showTabs = list;
                        mCommonTabLayout.setTabData(list);
                        sort = tabEntity.getValue();
                        mRefreshLayout.autoRefresh();
                    }
                }
            });
            // Sized to the full screen width with wrapping height, darkens the background, and
            // drops down below the sort tab row.
            DisplayMetrics displayMetrics = Utils.getScreenPix(getActivity());
            builder.size(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setView(simplePopView.genSimpleListView(getAppContext(), list));
            builder.enableBackgroundDark(true);
            mSortPopWindow = builder.create();
            mSortPopWindow.showAsDropDown(mCommonTabLayout, 0, 0);
        }
        else
        {
            if (!mSortPopWindow.isShowing())
            {
                mSortPopWindow.showAsDropDown(mCommonTabLayout, 0, 0);
            }
        }
    }

    private void showCategoryPopwind()
    {
        // Built once from the categoryTabs titles and reused, in the same way as the sort popup.
        if (categoryPopwind == null)
        {
            List<String> list = new ArrayList<String>();
            for (CustomTabEntity tabEntity : categoryTabs)
            {
                list.add(tabEntity.getTabTitle());
            }

            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());

            SimplePopView simplePopView = new SimplePopView();
            simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    categoryPopwind.dissmiss();
                    TabEntity tabEntity = (TabEntity) categoryTabs.get(position);
                    // Only a category different from the current one rebuilds the row and reloads.
                    // Slot 0 is replaced by the pick, and slot 1 keeps whatever expanded sort it
                    // shows. Example: current row [C0, S2, d...] and pick C3 gives [C0, S2, d...],
                    // then remove(0), then add(0, C3), giving [C3, S2, d...].
                    if (!tabEntity.getValue().equals(categoryValue))
                    {
                        ArrayList<CustomTabEntity> list = new ArrayList<>();
                        list.add(categoryTabs.get(0));
                        list.add(showTabs.get(1));
                        list.addAll(defaultTabs);
                        list.remove(0);
                        list.add(0, tabEntity);
                        showTabs = list;
                        mCommonTabLayout.setTabData(list);
                        // The stored category is set before the refresh so that the reload sends
                        // the new categoryId.
                        categoryValue = tabEntity.getValue();
                        mRefreshLayout.autoRefresh();
                    }
                }
            });
            DisplayMetrics displayMetrics = Utils.getScreenPix(getActivity());
            builder.size(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setView(simplePopView.genSimpleListView(getAppContext(), list));
            builder.enableBackgroundDark(true);
            categoryPopwind = builder.create();
            categoryPopwind.showAsDropDown(mCommonTabLayout, 0, 0);
        }
        else
        {
            if (!categoryPopwind.isShowing())
            {
                categoryPopwind.showAsDropDown(mCommonTabLayout, 0, 0);
            }
        }
    }

    @Override
    protected void registerListener()
    {
        // The grid adapter opens products through item clicks, while the list adapter relies on
        // its rl_content child click; both share one load-more handler on the same RecyclerView.
        mGridAdapter.setOnItemChildClickListener(this);
        mGridAdapter.setOnItemClickListener(this);
        mGridAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mListAdapter.setOnItemChildClickListener(this);

        // Every pull refresh, whether started by gesture or by autoRefresh, reloads from page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        mListAdapter.setOnLoadMoreListener(this, mRecyclerView);

    }

    @Override
    protected void fillData()
    {
        // Supplier info and the first product page are requested at the same time; neither waits
        // for the other.
        getMerchantInfo();
        mRefreshLayout.autoRefresh();
    }

    private void loadData(boolean isRefresh)
    {
        // The no-data label is hidden on every load and shown again only by a refresh that ends
        // with no rows or with an error.
        tvNoData.setVisibility(View.GONE);
        // A refresh restarts at page 1; a load-more moves to the next page and undoes the step on
        // failure so the same page is retried. Example: pageIndex 3 becomes 4, and if page 4 fails
        // it goes back to 3.
        if (isRefresh)
        {
            pageIndex = 1;
        }
        else
        {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/api/product/products");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("supplier_user_id", supplierUserId);
        params.put("channel", channel);
        params.put("sort", sort);
        params.put("categoryId", categoryValue);

        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack()
        {
            // Cached data is applied only on refresh, where onSuccess replaces the list; load-more
            // pages skip the cache, so only network responses append rows.
            @Override
            public void onCacheSuccess(Response<JSONObject> response)
            {
                super.onCacheSuccess(response);
                if (isRefresh)
                {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response)
            {
                JSONObject json = response.body().getJSONObject("data");
                if (isRefresh)
                {
                    // On refresh, a missing data object clears the list through setNewData(null),
                    // and an empty products array clears it in place; both show the no-data label.
                    if (json == null)
                    {
                        getAdapter().setNewData(null);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        JSONArray jsonArray = json.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0)
                        {
                            getAdapter().getData().clear();
                            getAdapter().notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // The server's total decides when paging stops, both here and in
                            // onLoadMoreRequested.
                            mTotalCount = json.getIntValue("total");
                            List<JSONObject> newData = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++)
                            {
                                newData.add(jsonArray.getJSONObject(i));
                            }
                            getAdapter().setNewData(newData);
                            // Turns off load-more when the first page does not fill the screen, so
                            // a short list does not ask for page 2 right away.
                            getAdapter().disableLoadMoreIfNotFullPage();
                        }
                    }
                }
                else
                {
                    if (json == null)
                    {
                        // A missing or empty page during load-more counts as a failure, and
                        // stepping pageIndex back lets the next attempt ask for the same page.
                        getAdapter().loadMoreFail();
                        pageIndex--;
                    }
                    else
                    {
                        JSONArray jsonArray = json.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0)
                        {
                            getAdapter().loadMoreFail();
                            pageIndex--;
                        }
                        else
                        {
                            mTotalCount = json.getIntValue("total");
                            for (int i = 0; i < jsonArray.size(); i++)
                            {
                                getAdapter().addData(jsonArray.getJSONObject(i));
                            }
                            // Stops paging once the rows held reach the total. Example: with a
                            // total of 45 and 20 rows per page, page 3 brings the count to 45, so
                            // loadMoreEnd shows the end state; after page 2 the count is 40 and
                            // paging continues.
                            if (getAdapter().getData().size() >= mTotalCount)
                            {
                                getAdapter().loadMoreEnd(false);
                            }
                            else
                            {
                                getAdapter().loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response)
            {
                // A failed refresh empties the list and shows the no-data label; a failed
                // load-more keeps the rows and rolls back the page number.
                if (isRefresh)
                {
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    tvNoData.setVisibility(View.VISIBLE);
                }
                else
                {
                    getAdapter().loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish()
            {
                if (isRefresh)
                {
                    // Only a refresh stops the refresh spinner; load-more state is settled by the
                    // loadMore calls in onSuccess and onError.
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }

    private void getMerchantInfo()
    {
        String url = CommonUtils.getUrl("/api/public/supplier-info");
        HttpParams params = new HttpParams();
        params.put("supplier_user_id", supplierUserId);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack()
        {
            @Override
            public void onCacheSuccess(Response<JSONObject> response)
            {
                super.onCacheSuccess(response);
                // Cached and network responses both go through onSuccess, so the header is filled
                // from the cache first and updated when the network answers.
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response)
            {
                merchantJson = response.body().getJSONObject("data");
                if (merchantJson != null)
                {
                    //0 未关注 1 已关注
                    if ("0".equals(merchantJson.getString("follow")))
                    {
                        tvFollowMerchant.setText("未关注");
                        // The Boolean tag on ll_follow records the follow state for
                        // followMerchant; a follow value other than 0 or 1 leaves the tag unset,
                        // and a tap then only shows a toast.
                        ll_follow.setTag(Boolean.valueOf(false));
                        ivFollow.setImageResource(R.drawable.un_guan_zhu);
                    }
                    else if ("1".equals(merchantJson.getString("follow")))
                    {
                        tvFollowMerchant.setText("已关注");
                        ll_follow.setTag(Boolean.valueOf(true));
                        ivFollow.setImageResource(R.drawable.guan_zhu_white);
                    }
                    flLevel.setLevel(merchantJson.getIntValue("level"));
                    // The fan count shows the sales_user_count field as text.
                    tvFansNum.setText(merchantJson.getString("sales_user_count"));

                    JSONObject supplierJson = merchantJson.getJSONObject("supplier");
                    if (supplierJson != null)
                    {
                        String title = supplierJson.getString("title");
                        tvName.setText(title);
                        // The avatar is a round text drawable with the title's first character in
                        // bold white at 20sp converted to pixels, on a random material color
                        // picked each time the info loads; an empty title leaves the image as it
                        // was.
                        TextDrawable.IShapeBuilder build = TextDrawable.builder().beginConfig().fontSize(Utils.spToPx(getAppContext(), 20)).useFont(Typeface.DEFAULT_BOLD).textColor(Color.WHITE).endConfig();

                        if (!TextUtils.isEmpty(title))
                        {
                            int color = ColorGenerator.MATERIAL.getRandomColor();
                            ivImage.setImageDrawable(build.buildRound(title.substring(0, 1), color));
                        }
                    }

                }
            }

            @Override
            public void onError(Response<JSONObject> response)
            {

            }
        });
        httpRequest.exeAsyncPost();
    }

    @Override
    @OnClick({R.id.tvStoreNews, R.id.tvStoreIntroduce, R.id.fl_call})
    public void onClick(View view)
    {
        // Header views reach here through setOnClickListener in initHeaderView, and tvStoreNews,
        // tvStoreIntroduce and fl_call reach it through the OnClick binding on the fragment
        // layout.
        switch (view.getId())
        {
            case R.id.rl_header:
                // The header's back area closes the host activity.
                getActivity().finish();
                break;
            case R.id.flRight:
                CommonUtils.startMessageList(mActivity);
                break;
            case R.id.tvStoreIntroduce:
                // The introduction page needs the loaded supplier data, passed as a JSON string;
                // before that data arrives the tap does nothing.
                if (merchantJson != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_merchant_info", merchantJson.toJSONString());
                    startActivity(MerchantInfoActivity.class, bundle);
                }
                break;
            case R.id.tvStoreNews:
                Bundle bundle = new Bundle();
                // Store news needs only the supplier id, so it opens even before the supplier info
                // loads.
                bundle.putString("key_user_id", supplierUserId);
                startActivity(MerchantDynamicActivity.class, bundle);
                break;
            case R.id.iv_switch:
                btnSwitchLayout();
                break;
            case R.id.fl_call:
                btnCallMobile();
                break;
            case R.id.ll_follow:
                followMerchant(view);
                break;
        }
    }

    private void btnSwitchLayout()
    {
        // Switching moves the rows and the shared header into the other adapter, swaps decoration
        // and layout manager, and attaches that adapter. isGrid is flipped first, so getAdapter
        // already returns the new adapter.
        if (isGrid)
        {
            isGrid = false;
            iv_switch.setImageResource(R.drawable.menu_grid_black);

            // The grid offsets are removed before the divider is added, so only one decoration
            // applies to the list.
            mRecyclerView.removeItemDecoration(mGridOffsetsItemDecoration);

            if (mHorizontalDividerItemDecoration == null)
            {
                mHorizontalDividerItemDecoration = CommonUtils.getHorizontalDividerItemDecoration();
            }
            mRecyclerView.addItemDecoration(mHorizontalDividerItemDecoration);
            if (mLinearLayoutManager == null)
            {
                mLinearLayoutManager = new LinearLayoutManager(getAppContext());
            }
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            // Rows are copied through the data lists and appear when setAdapter attaches the
            // adapter; clearing the old adapter afterwards leaves one adapter holding the rows.
            mListAdapter.getData().clear();
            mListAdapter.getData().addAll(mGridAdapter.getData());
            // A view can have only one parent, so the header is removed from the grid adapter
            // before the list adapter adds it; the count checks keep a repeated switch from adding
            // it twice.
            if (mGridAdapter.getHeaderLayoutCount() > 0)
            {
                mGridAdapter.removeHeaderView(headerView);
            }
            if (mListAdapter.getHeaderLayoutCount() == 0)
            {
                mListAdapter.addHeaderView(headerView);
            }
            mRecyclerView.setAdapter(mListAdapter);
            mGridAdapter.getData().clear();
        }
        else
        {
            // The grid branch mirrors the list branch in the same order: decoration swap, data
            // copy, header move, attach, then clear.
            isGrid = true;
            iv_switch.setImageResource(R.drawable.menu_list_black);
            mRecyclerView.removeItemDecoration(mHorizontalDividerItemDecoration);
            mRecyclerView.addItemDecoration(mGridOffsetsItemDecoration);
            mRecyclerView.setLayoutManager(mGridLayoutManager);

            mGridAdapter.getData().clear();
            mGridAdapter.getData().addAll(mListAdapter.getData());
            if (mListAdapter.getHeaderLayoutCount() > 0)
            {
                mListAdapter.removeHeaderView(headerView);
            }
            if (mGridAdapter.getHeaderLayoutCount() == 0)
            {
                mGridAdapter.addHeaderView(headerView);
            }

            mRecyclerView.setAdapter(mGridAdapter);

            mListAdapter.getData().clear();
        }
    }

    private void btnCallMobile()
    {
        // Numbers come from the contact_phones array of the supplier info; with no info or no
        // numbers a toast is shown instead.
        if (merchantJson == null)
        {
            App.toast(R.string.tip_no_mobile);
        }
        else
        {
            JSONArray jsonArray = merchantJson.getJSONArray("contact_phones");
            if (jsonArray == null || jsonArray.size() == 0)
            {
                App.toast(R.string.tip_no_mobile);
            }
            else
            {
                // With two or more numbers, an action sheet without a title lists them and the
                // tapped one is called; a single number is called directly.
                String[] items = jsonArray.toArray(new String[jsonArray.size()]);
                if (items.length > 1)
                {
                    ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), items, null);
                    dialog.isTitleShow(false);
                    //设置item的点击监听
                    dialog.setOnOperItemClickL(new OnOperItemClickL()
                    {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            dialog.dismiss();
                            String phone = (String) parent.getItemAtPosition(position);
                            CommonUtils.callPhone(getAppContext(), phone);
                        }
                    });
                    dialog.show();
                }
                else
                {
                    CommonUtils.callPhone(getAppContext(), items[0]);
                }
            }
        }
    }

    private void followMerchant(View view)
    {
        // The tag is the Boolean set by getMerchantInfo or by an earlier follow call; null means
        // the follow state is not known yet.
        Object followTag = view.getTag();
        if (followTag == null)
        {
            App.toast("未获取到商家信息");
            return;
        }
        boolean isFollow = (boolean) followTag;
        MerchantModel merchantModel = new MerchantModel();
        // A true tag means the supplier is followed, so the tap cancels; false means it follows. A
        // progress dialog covers each request from start to finish.
        if (isFollow)
        {
            merchantModel.cancelFollowMerchant(this, supplierUserId, false, new JSONCallBack()
            {
                @Override
                public void onStart(Request<JSONObject, ? extends Request> request)
                {
                    super.onStart(request);
                    showProgressDialog();
                }

                @Override
                public void onSuccess(Response<JSONObject> response)
                {
                    CommonUtils.toast(response.body(), "取消关注成功");
                    // On success the label, icon and tag switch to not followed, so the next tap
                    // follows again.
                    tvFollowMerchant.setText("未关注");
                    ll_follow.setTag(Boolean.valueOf(false));
                    ivFollow.setImageResource(R.drawable.un_guan_zhu);
                }

                @Override
                public void onError(Response<JSONObject> response)
                {
                    CommonUtils.toast(response.body(), "取消关注失败");
                }

                @Override
                public void onFinish()
                {
                    super.onFinish();
                    closeProgressDialog();
                }
            });
        }
        else
        {
            merchantModel.followMerchant(this, supplierUserId, false, new JSONCallBack()
            {
                @Override
                public void onStart(Request<JSONObject, ? extends Request> request)
                {
                    super.onStart(request);
                    showProgressDialog();
                }

                @Override
                public void onSuccess(Response<JSONObject> response)
                {
                    // On success the label, icon and tag switch to followed, so the next tap
                    // cancels.
                    tvFollowMerchant.setText("已关注");
                    ll_follow.setTag(Boolean.valueOf(true));
                    ivFollow.setImageResource(R.drawable.guan_zhu_white);
                    CommonUtils.toast(response.body(), "关注成功");
                }

                @Override
                public void onError(Response<JSONObject> response)
                {
                    CommonUtils.toast(response.body(), "关注失败");
                }

                @Override
                public void onFinish()
                {
                    super.onFinish();
                    closeProgressDialog();
                }
            });
        }
    }

    /**
     * Returns whichever adapter is attached, based on isGrid; btnSwitchLayout keeps the other one
     * empty.
     */
    private BaseQuickAdapter getAdapter()
    {
        return isGrid ? mGridAdapter : mListAdapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Position counts data items only, without the header; the item is read from the live
        // adapter.
        JSONObject jsonObject = (JSONObject) getAdapter().getItem(position);
        if (view.getId() == R.id.ivMore)
        {
            if (isGrid)
            {
                // getViewByPosition takes an adapter position that includes header rows, so the
                // header count is added. Example: with one header, item 0 sits at adapter position
                // 1.
                View v = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.llMore);
                if (v.getVisibility() == View.VISIBLE)
                {
                    v.setVisibility(View.GONE);
                    // The visibility flag is stored in the item JSON so the grid binder restores
                    // the panel when the cell is bound again.
                    jsonObject.put("custom_attr_more_visible", Boolean.valueOf(false));
                }
                else
                {
                    v.setVisibility(View.VISIBLE);
                    jsonObject.put("custom_attr_more_visible", Boolean.valueOf(true));
                }
            }
            else
            {
                // In list mode the extra actions sit in the row's swipe menu, which this opens
                // with an animation.
                SwipeMenuLayout mSwipeLayout = (SwipeMenuLayout) adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.mSwipeLayout);
                mSwipeLayout.smoothExpand();
            }
        }
        else if (view.getId() == R.id.tvAddSelect)
        {
            // Adding to the selection and following a product both show a progress dialog while
            // the request runs and close it on any result; the result itself is not shown here.
            new ProductModel(getAppContext()).addProductSelected(jsonObject.getString("id"), new HttpCallBack()
            {
                @Override
                public void onStart()
                {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onResult(Result result)
                {
                    closeProgressDialog();
                }
            });
        }
        else if (view.getId() == R.id.tvFollow)
        {
            new ProductModel(getAppContext()).followProduct(jsonObject.getString("id"), new HttpCallBack()
            {
                @Override
                public void onStart()
                {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onResult(Result result)
                {
                    closeProgressDialog();
                }
            });
        }
        else if (view.getId() == R.id.rl_content)
        {
            // List rows open the product detail from the row body, as grid cells do through
            // onItemClick.
            CommonUtils.startProductInfo(getAppContext(), jsonObject.getString("id"));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Only the grid adapter registers this listener, so this path serves grid cells.
        JSONObject jsonObject = (JSONObject) getAdapter().getItem(position);
        CommonUtils.startProductInfo(getAppContext(), jsonObject.getString("id"));
    }

    @Override
    public void onLoadMoreRequested()
    {
        // Checks the total before requesting; when every row is already held it marks the end
        // instead of loading. Example: 40 rows held with a total of 40 ends paging, while 20 held
        // with that total loads the next page.
        if (getAdapter().getData().size() >= mTotalCount)
        {
            getAdapter().loadMoreEnd(false);
        }
        else
        {
            loadData(false);
        }
    }
}
