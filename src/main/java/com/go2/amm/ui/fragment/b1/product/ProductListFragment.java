/*
 * Lists the supplier's products for one channel and sort order, with pull-to-refresh, load-more, a
 * sort tab strip whose first tab opens a popup of extra sort options, and a right-side drawer
 * holding a channel picker. Title and channel come from fragment arguments or, when there are
 * none, from the host activity's intent; sort starts at the first sort tab. Every change of
 * channel or sort ends in mRefreshLayout.autoRefresh(), whose listener calls getProductList(true),
 * while load-more calls getProductList(false). Channel choices and product property updates arrive
 * through EventBus, so the fragment registers in initView and unregisters in onDestroy.
 */
package com.go2.amm.ui.fragment.b1.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.Product;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.MyProductAdapter;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.dialog.ProductSettingMenuDialog;
import com.go2.amm.ui.fragment.WexinShareFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.SimplePopView;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductListFragment extends BaseListFragment {

    /**
     * Keys read from both the fragment arguments and the activity intent extras.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_PRODUCT_CHANNEL = "key_product_channel";
    @BindView(R.id.commonTab)
    CommonTabLayout commonTab;

    /**
     * Only the filter button is bound; it opens the channel drawer from the right edge.
     */
    @OnClick(R.id.tvFilter)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFilter:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    MyProductAdapter mAdapter = new MyProductAdapter();
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * Sort tabs currently shown in the strip; slot 0 is replaced by whichever popup option the
     * user picks.
     */
    ArrayList<CustomTabEntity> defaultTabs;
    /**
     * Options shown in the sort popup, in the same order as its list rows.
     */
    ArrayList<CustomTabEntity> expandTabs;

    /**
     * Built on the first open of the popup and then reused.
     */
    CustomPopWindow mSortPopWindow;
    /**
     * Current channel and sort; getProductList sends both with every page request.
     */
    String channel;
    String sort;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    protected void initView() {
        // Must happen before any event can be posted; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        ArrayList<CustomTabEntity> mChannelTabEntities = TabFactory.genSelfProductChannelTab();
        // The first channel tab supplies the default channel, used when neither the arguments nor
        // the intent carry one.
        TabEntity channelTab = (TabEntity) mChannelTabEntities.get(0);
        channel = channelTab.getValue();
        String title;

        Bundle bundle = getArguments();
        // Arguments take priority; the activity intent is read only when the arguments are null or
        // empty.
        if (bundle == null || bundle.isEmpty()) {
            Intent intent = getActivity().getIntent();
            title = intent.getStringExtra(KEY_TITLE);
            if (intent.hasExtra(KEY_PRODUCT_CHANNEL)) {
                channel = intent.getStringExtra(KEY_PRODUCT_CHANNEL);
            }
        } else {
            title = bundle.getString(KEY_TITLE);
            if (bundle.containsKey(KEY_PRODUCT_CHANNEL)) {
                channel = bundle.getString(KEY_PRODUCT_CHANNEL);
            }
        }
        setCustomTitle(title);

        defaultTabs = TabFactory.genProductListSortTab();
        TabEntity tabEntity = (TabEntity) defaultTabs.get(0);
        sort = tabEntity.getValue();
        commonTab.setTabData(defaultTabs);
        expandTabs = TabFactory.genProductListExpandSortTab();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Places the channel picker in the drawer container; commitAllowingStateLoss doesn't throw
        // if the state has already been saved.
        Fragment channelFragment = new ProductChannelListFragment();
        ft.replace(R.id.flFilter, channelFragment, null);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void registerListener() {

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer posts the channel currently in use, so the picker receives
                // the active value.
                Intent intent = new Intent("action_select_channel");
                intent.putExtra("key_channel_value", channel);
                EventBus.getDefault().post(intent);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is the expandable sort slot, so selecting it also opens the sort popup.
                // Every tab applies its own sort value and reloads.
                TabEntity tabEntity = (TabEntity) defaultTabs.get(position);
                sort = tabEntity.getValue();
                mRefreshLayout.autoRefresh();
                if (position == 0) {
                    selectSortPopWind();
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting tab 0 only reopens the popup; the sort hasn't changed, so no reload
                // happens.
                if (position == 0) {
                    selectSortPopWind();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The product is looked up by the adapter position that the click reports.
                Product product = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ivMore:
                        ProductSettingMenuDialog s = new ProductSettingMenuDialog(getActivity(), product);
                        s.show();
                        break;
                    case R.id.tvShare:
                        Bundle bundle = new Bundle();
                        bundle.putString("key_product_id",product.getId());
                        CommonUtils.startCommon1BActivity(getAppContext(), WexinShareFragment.class, bundle);
                        break;
                    case R.id.tvRank:
                        CommonUtils.refreshRank(mActivity,null,product.getId(),true);
                        break;
                    case R.id.tvDelete:
                        // Passes the position along so the row can be removed once the server
                        // accepts the change.
                        btnDeleteProduct(position, product.getId());
                        break;
                    case R.id.rl_content:
                        CommonUtils.startProductInfo(getAppContext(), product.getId());
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getProductList(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mTotalCount comes from the last non-empty page response, so paging stops once
                // every reported product is shown.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    getProductList(false);
                }
            }
        }, mRecyclerView);
        registerAdapterDataObserver(mAdapter);
    }

    private void selectSortPopWind() {
        // The popup list is built from expandTabs titles, so a clicked row position indexes
        // expandTabs directly.
        if (mSortPopWindow == null) {
            List<String> list = new ArrayList<>();
            for (CustomTabEntity entity : expandTabs) {
                list.add(entity.getTabTitle());
            }

            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
            SimplePopView simplePopView = new SimplePopView();
            simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The popup closes on any pick, including the sort that is already active.
                    mSortPopWindow.dissmiss();
                    TabEntity tabEntity = (TabEntity) expandTabs.get(position);
                    // Picking the active sort does nothing more; otherwise the option takes slot 0
                    // of the strip, the tabs are rebuilt, and the list reloads with the new sort.
                    if (!tabEntity.getValue().equals(sort)) {
                        defaultTabs.remove(0);
                        defaultTabs.add(0, tabEntity);
                        commonTab.setTabData(defaultTabs);
                        sort = tabEntity.getValue();
                        mRefreshLayout.autoRefresh();
                    }
                }
            });
            DisplayMetrics displayMetrics = Utils.getScreenPix(getActivity());
            // The popup spans the full screen width and is only as tall as its content.
            builder.size(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setView(simplePopView.genSimpleListView(getAppContext(), list));
            builder.enableBackgroundDark(true);

            mSortPopWindow = builder.create();
            mSortPopWindow.showAsDropDown(commonTab, 0, 0);
        } else {
            // Prevents a second show call while the popup is already open.
            if (!mSortPopWindow.isShowing()) {
                mSortPopWindow.showAsDropDown(commonTab, 0, 0);
            }
        }

    }

    @Override
    protected void fillData() {
        mRefreshLayout.autoRefresh();
    }

    private void btnDeleteProduct(final int position, String productId) {
        ProductModel productModel = new ProductModel(getAppContext());
        // Deleting is done by setting the product's "state" property to "-1".
        productModel.updateProductProperty(productId, "state", "-1", false,
                new JSONCallBack() {
                    @Override
                    public void onStart(Request<JSONObject, ? extends Request> request) {
                        super.onStart(request);
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        // Removes the row right away, then refreshes so the pages and the total
                        // match the server again.
                        mAdapter.remove(position);
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        CommonUtils.toast(response.body(), "删除失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDialog();
                    }
                });
    }

    private void getProductList(final boolean isRefresh) {
        // The page number moves before the request; each failure path in load mode moves it back.
        // Refresh sets it to 1, and load-more makes it 2, 3, and so on.
        if (isRefresh) pageIndex = 1;
        else pageIndex++;
        String url = CommonUtils.getUrl("/api/supplier/products");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("channel", channel);
        params.put("sort", sort);
        HttpRequest httpRequest = new HttpRequest(ProductListFragment.this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // A cached response is applied only on refresh, filling the list before the
                // network reply arrives; load-more appends network results only.
                if (isRefresh) this.onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // Both modes read products and total from the "data" object; a missing object
                // counts as no result.
                JSONObject json = response.body().getJSONObject("data");
                if (isRefresh) {
                    if (json == null) {
                        mAdapter.setNewData(null);
                    } else {
                        JSONArray jsonArray = json.getJSONArray("products");
                        // An empty product array clears the list and leaves mTotalCount unchanged.
                        if (jsonArray == null || jsonArray.size() == 0) {
                            mAdapter.setNewData(null);
                        } else {
                            mTotalCount = json.getIntValue("total");
                            List<Product> products = JSON.parseArray(jsonArray.toJSONString(),
                                    Product.class);
                            mAdapter.setNewData(products);
                            // Same rule as the download log: a short first page turns load-more
                            // off.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
                    if (json == null) {
                        // Missing data on load-more is treated as a failure: the footer offers a
                        // retry and the page number is rolled back.
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        JSONArray jsonArray = json.getJSONArray("products");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            mAdapter.loadMoreFail();
                            pageIndex--;
                        } else {
                            mTotalCount = json.getIntValue("total");
                            List<Product> products = JSON.parseArray(jsonArray.toJSONString(),
                                    Product.class);
                            mAdapter.addData(products);
                            // With pageSize 20 and a total of 45, page two brings 40 rows, so the
                            // footer stays open; page three brings 45, so it ends.
                            if (mAdapter.getData().size() >= mTotalCount) {
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // A failed refresh empties the list; a failed load-more keeps the rows and rolls
                // back the page.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Load-more finishes through the footer states set above, so only refresh has a
                // spinner to stop.
                if (isRefresh) mRefreshLayout.finishRefresh();
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectChannel(Intent intent) {
        // This subscriber also receives the "action_select_channel" Intent that the fragment posts
        // itself; the action check makes it react only to the confirm action.
        if (intent != null && "action_confirm_select_channel".equals(intent.getAction())) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            channel = intent.getStringExtra("key_channel_value");
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settingProductProperty(EventObject event) {
        if (event != null && "action_set_property_success".equals(event.getAction())) {
            Product product = (Product) event.getObject();
            // The match depends on Product.equals recognizing the updated object as the shown one;
            // nothing happens if it isn't found.
            int index = mAdapter.getData().indexOf(product);
            if (index >= 0) {
                mAdapter.getData().set(index, product);
                // Adapter positions include header views, so the data index is shifted by the
                // header count.
                mAdapter.notifyItemChanged(mAdapter.getHeaderLayoutCount() + index);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
