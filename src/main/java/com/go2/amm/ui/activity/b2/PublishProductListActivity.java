/*
 * Lists the user's published products page by page and filters them through a fragment in a
 * right-hand drawer. A pull refresh or autoRefresh calls loadData(true), which resets to page 1.
 * Load-more calls loadData(false), which advances the page. The server reply also carries the
 * store list, which is kept in mStoreInfoList and pushed to the filter fragment. The fragment
 * sends its choices back as a "tag_publish_product_filter" event, and filter() stores them as
 * request parameters and refreshes. Tapping a row opens PublishProductDetailActivity with that
 * product.
 */
package com.go2.amm.ui.activity.b2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.go2.amm.entity.PublishProduct;
import com.go2.amm.entity.StoreInfo;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.PublishProductAdapter;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.amm.ui.fragment.b2.PublishProductFilterFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishProductListActivity extends BaseListActivity {

    /**
     * Created in initView, because its constructor needs the activity.
     */
    PublishProductAdapter mAdapter;

    /**
     * Intent extra key for the starting platform filter, which seeds platformParam.
     */
    public static final String KEY_PLATFORM = "key_platform";

    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Stores from the latest refresh reply; this one list instance is passed to the filter
     * fragment as an argument and in store-change events.
     */
    ArrayList<StoreInfo> mStoreInfoList = new ArrayList<>();

    //服务端筛选参数
    String platformParam;
    /**
     * These start null (platformParam from the intent) and are sent as-is with every page request
     * until filter() overwrites them.
     */
    String dateParam;
    String startTimeParam;
    String endTimeParam;
    String statueParam;
    String keywordParam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_product_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("发布的商品");

        platformParam = getIntent().getStringExtra(KEY_PLATFORM);

        mAdapter = new PublishProductAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        registerAdapterDataObserver(mAdapter);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                openFilter();
            }
        });
        // Triggers onRefresh, which makes the first page request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The first call creates the filter fragment with the current store list as its argument.
     * Later calls find it by its class-name tag, post a "tag_store_change" event with the current
     * stores and show it. When the menu opens the drawer, this runs once from the menu handler and
     * again from onDrawerOpened, and the second call takes the second branch.
     */
    private void openFilter() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(PublishProductFilterFragment.class.getName());
        if (fragment == null) {
            fragment = new PublishProductFilterFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("key_store_list", mStoreInfoList);
            fragment.setArguments(bundle);
            ft.replace(R.id.flFilter, fragment, PublishProductFilterFragment.class.getName());
        } else {
            EventObject event = new EventObject("tag_store_change");
            event.addAll(mStoreInfoList);
            EventBus.getDefault().post(event);
            ft.show(fragment);
        }
        // Committed synchronously, so the fragment exists as soon as the drawer opens.
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_single_menu, menu);
        menu.findItem(R.id.menuItem).setTitle("筛选");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The menu item closes the right drawer if it is open and otherwise opens it.
        if (item.getItemId() == R.id.menuItem) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                openFilter();
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // mTotalCount is the server's "total" from the last reply; once the list holds that many
        // rows, paging ends without a request.
        if (mAdapter.getData().size() >= mTotalCount) {
            mAdapter.loadMoreEnd();
        } else {
            loadData(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // getItem uses the data index, and this list adds no header view.
        PublishProduct publishProduct = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PublishProductDetailActivity.KEY_PUBLISH_PRODUCT, publishProduct);
        startActivity(PublishProductDetailActivity.class, bundle);
    }

    /**
     * 发布的商品:筛选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filter(EventObject event) {
        // Each value in the event's map replaces its parameter, and a missing key sets the
        // parameter to null, including the platform from the intent. Then the drawer closes and a
        // refresh reloads page 1 with the new values.
        if ("tag_publish_product_filter".equals(event.getAction())) {
            dateParam = (String) (event.getMap().get("date") == null ? null : event.getMap().get("date"));
            startTimeParam = (String) (event.getMap().get("startTime") == null ? null : event.getMap().get("startTime"));
            endTimeParam = (String) (event.getMap().get("endTime") == null ? null : event.getMap().get("endTime"));
            statueParam = (String) (event.getMap().get("status") == null ? null : event.getMap().get("status"));
            keywordParam = (String) (event.getMap().get("keyword") == null ? null : event.getMap().get("keyword"));
            platformParam = (String) (event.getMap().get("platform") == null ? null : event.getMap().get("platform"));
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Posts the current page and filter parameters to the publish-log endpoint. A refresh replaces
     * the rows and updates the stores; a load-more appends rows.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // pageIndex is moved before the request, and every failed load-more moves it back.
            // From page 2, a failed page 3 returns it to 2, so the next attempt asks for page 3
            // again.
            pageIndex = 1;
        } else {
            ++pageIndex;
        }
        String url = CommonUtils.getUrl("/seller/api/seller/publish-log");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("platform", platformParam);
        params.put("date", dateParam);
        params.put("startTime", startTimeParam);
        params.put("endTime", endTimeParam);
        params.put("state", statueParam);
        params.put("keyword", keywordParam);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached replies are used only on refresh; using them on load-more would append a
                // page the network reply appends again.
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {
                    // With no data object, a refresh empties the list.
                    if (jsonObject == null) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        JSONArray storeArray = jsonObject.getJSONArray("stores");
                        // The store list is replaced only when the reply has a non-empty "stores"
                        // array. The post tells an already-created filter fragment about the new
                        // stores.
                        if (storeArray != null && !storeArray.isEmpty()) {
                            List<StoreInfo> list = JSON.parseArray(storeArray.toJSONString(), StoreInfo.class);
                            mStoreInfoList.clear();
                            mStoreInfoList.addAll(list);

                            EventObject event = new EventObject("tag_store_change");
                            event.addAll(mStoreInfoList);
                            EventBus.getDefault().post(event);
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // An empty page 1 clears the rows and leaves mTotalCount unchanged.
                        if (jsonArray == null || jsonArray.size() <= 0) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mTotalCount = jsonObject.getIntValue("total");
                            List<PublishProduct> list = JSON.parseArray(jsonArray.toJSONString(), PublishProduct.class);
                            mAdapter.setNewData(list);
                            // Stops load-more from firing when the first page does not fill the
                            // screen.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                } else {
                    // A missing data object or an empty page counts as a load-more failure, and
                    // the page number is rolled back.
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        --pageIndex;
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray == null || jsonArray.size() <= 0) {
                            mAdapter.loadMoreFail();
                            --pageIndex;
                        } else {
                            mTotalCount = jsonObject.getIntValue("total");
                            List<PublishProduct> list = JSON.parseArray(jsonArray.toJSONString(), PublishProduct.class);
                            mAdapter.addData(list);
                            // With total 45, once the appended rows bring the list to 45, paging
                            // ends. Below that, the next load-more is allowed.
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
                if (isRefresh) {
                    // A failed refresh empties the list.
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    --pageIndex;
                }
            }

            @Override
            public void onFinish() {
                // Only a refresh started the refresh animation, so only a refresh stops it.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }
}
