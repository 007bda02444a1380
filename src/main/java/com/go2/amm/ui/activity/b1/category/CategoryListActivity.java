/*
 * Shows a paged list of category info items for the user's own listings or for everyone. The list
 * is filtered by a category picked in a right-side drawer and an optional sub-category picked in a
 * horizontal strip, and it is sorted by the selected tab. Every change of filter or sort calls
 * autoRefresh, which reaches onRefresh and loadData(true) and restarts at page 1. Scrolling to the
 * end reaches onLoadMoreRequested and loadData(false). mCurCategory, mCurSubCategory and
 * sortTypeParam build each request. The category choice arrives as an event-bus event, and tapping
 * an item opens a detail screen chosen by its pid.
 */
package com.go2.amm.ui.activity.b1.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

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
import com.go2.amm.entity.Category;
import com.go2.amm.entity.CategoryInfo;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.adapter.catetory.CategoryInfoAdapter;
import com.go2.amm.ui.adapter.catetory.SubCategoryAdapter;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.amm.ui.fragment.b1.category.CategoryAllFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryListActivity extends BaseListActivity implements OnTabSelectListener {

    /**
     * Intent extra key. When the extra is true, which is also the default, the title differs and
     * requests get a token through setAutoGetToken.
     */
    public static final String KEY_IS_SELF = "key_is_self";
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.subRecycleView)
    RecyclerView subRecycleView;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.line2)
    View line2;

    /**
     * The cast to TabEntity in initView and onTabSelect requires every entry from TabFactory to be
     * a TabEntity. Its value is sent as "sort".
     */
    ArrayList<CustomTabEntity> mSortTabs;
    CategoryInfoAdapter mAdapter;
    SubCategoryAdapter mSubAdapter;

    /**
     * null means no category filter, so no pid is sent.
     */
    Category mCurCategory;
    /**
     * A sub-category whose id is "all" is a placeholder, and no cid is sent for it.
     */
    Category mCurSubCategory;
    String sortTypeParam;
    boolean isSelf = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_category_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra counts as true.
        isSelf = getIntent().getBooleanExtra(KEY_IS_SELF, true);
        if (isSelf) {
            setCustomTitle("我的分类信息");
        } else {
            setCustomTitle("分类信息");
        }
        // The drawer can also open by swipe, so opening it by either means makes sure the filter
        // fragment is attached.
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                openCategory();
            }
        });
        mSortTabs = TabFactory.genCategorySortTab();
        mCommonTabLayout.setTabData(mSortTabs);

        // Starts with the first tab's sort value, so the first load is sorted before any tab is
        // tapped.
        sortTypeParam = ((TabEntity) mSortTabs.get(0)).getValue();
        mCommonTabLayout.setOnTabSelectListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());

        mAdapter = new CategoryInfoAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // This activity receives the refresh, item-click and load-more callbacks through the
        // overrides below.
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        registerAdapterDataObserver(mAdapter);

        subRecycleView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        mSubAdapter = new SubCategoryAdapter();
        // A tap reloads only when the tapped item differs from the current one by id or pid.
        // Tapping the highlighted item again does nothing. For example, with the current item set
        // to "all" under parent 7, tapping child 9 of parent 7 reloads with cid=9.
        mSubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category subCategory = mSubAdapter.getItem(position);
                if (mCurSubCategory == null || !mCurSubCategory.getId().equals(subCategory.getId())
                        || !mCurSubCategory.getPid().equals(subCategory.getPid())) {
                    mCurSubCategory = subCategory;
                    mSubAdapter.setCurSubCategory(mCurSubCategory);
                    mSubAdapter.notifyDataSetChanged();
                    mRefreshLayout.autoRefresh();
                }
            }
        });
        mSubAdapter.bindToRecyclerView(subRecycleView);

        // First load, with no category filter and the first tab's sort.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The fragment is found again by its class-name tag. The first call puts it into flFilter, and
     * later calls only show it. commitNowAllowingStateLoss runs at once and does not throw after
     * state is saved. btnFilter and the drawer listener both call this, so the second call only
     * shows the existing fragment.
     */
    private void openCategory() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(CategoryAllFragment.class.getName());
        if (fragment == null) {
            fragment = new CategoryAllFragment();
            ft.replace(R.id.flFilter, fragment, CategoryAllFragment.class.getName());
        } else {
            ft.show(fragment);
        }
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The publish menu item appears only for a logged-in user for whom is1BUser is true.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().is1BUser()) {
            getMenuInflater().inflate(R.menu.public_single_menu, menu);
            MenuItem menuItem = menu.findItem(R.id.menuItem);
            menuItem.setTitle("发布");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuItem:
                startActivity(PublishCategoryInfoActivity.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 筛选
     */
    @OnClick(R.id.tvFilter)
    public void btnFilter() {
        // Attaches the filter fragment before the drawer slides in; onDrawerOpened calls
        // openCategory again, which then only shows it.
        openCategory();
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        List<CategoryInfo> datas = mAdapter.getData();
        // mTotalCount comes from the last non-empty response. Once that many items are loaded,
        // load-more ends without a request.
        if (datas.size() >= mTotalCount) {
            mAdapter.loadMoreEnd();
        } else {
            loadData(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        CategoryInfo info = mAdapter.getItem(position);
        // "12".equals also handles a null pid. Pid "12" opens ZhaoPinDetailActivity, and every
        // other pid, null included, opens RentDetailActivity.
        if ("12".equals(info.getPid())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_category_info", info);
            startActivity(ZhaoPinDetailActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_category_info", info);
            startActivity(RentDetailActivity.class, bundle);
        }
    }

    /**
     * pageIndex moves before the request is sent. A failed load-more moves it back so the next
     * attempt asks for the same page. For example, 3 goes to 4, the load fails, and it returns to
     * 3.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = CommonUtils.getUrl("/api/resale/category-list");
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        // pid is sent only when a category is chosen, and cid only for a real child. For category
        // 7 with "all" chosen, only pid=7 is sent; with child 9 chosen, pid=7 and cid=9 are sent.
        if (mCurCategory != null) {
            params.put("pid", mCurCategory.getId());
            if (mCurSubCategory != null && !"all".equals(mCurSubCategory.getId())) {
                params.put("cid", mCurSubCategory.getId());
            }
        }
        params.put("sort", sortTypeParam);

        HttpRequest httpRequest = new HttpRequest(this, url, params);
        // A token is attached only when listing the user's own items.
        httpRequest.setAutoGetToken(isSelf);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {

            }

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                if (isRefresh) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The body's "data" object carries the item array, also named "data", and the
                // "total" count.
                JSONObject json = response.body().getJSONObject("data");
                if (isRefresh) {
                    // 刷新
                    if (json == null) {
                        mAdapter.setNewData(null);
                        return;
                    }
                    JSONArray jsonArray = json.getJSONArray("data");
                    if (jsonArray == null || jsonArray.size() == 0) {
                        mAdapter.setNewData(null);
                    } else {
                        // total is updated only when the page has items, so an empty refresh
                        // leaves the previous count in place.
                        mTotalCount = json.getIntValue("total");

                        List<CategoryInfo> list = JSON.parseArray(jsonArray.toJSONString(), CategoryInfo.class);
                        mAdapter.setNewData(list);
                        // When the first page does not fill the screen, load-more is switched off.
                        mAdapter.disableLoadMoreIfNotFullPage();
                    }
                } else {
                    // 加载更多
                    if (json == null) {
                        // A missing or empty page during load-more counts as a failure and rolls
                        // pageIndex back. The end of the list is found by the total count instead.
                        mAdapter.loadMoreFail();
                        pageIndex--;
                        return;
                    }
                    JSONArray jsonArray = json.getJSONArray("data");
                    if (jsonArray == null || jsonArray.size() == 0) {
                        mAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        mTotalCount = json.getIntValue("total");

                        List<CategoryInfo> list = JSON.parseArray(jsonArray.toJSONString(), CategoryInfo.class);
                        mAdapter.addData(list);
                        // For example, with total 25 and pageSize 10, the third page brings the
                        // size to 25, which is at least 25, so loadMoreEnd(false) shows the end
                        // view.
                        if (mAdapter.getData().size() >= mTotalCount) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // On error, a refresh clears the list, and a load-more reports failure and rolls
                // pageIndex back.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or error. Only the pull-to-refresh spinner is stopped here;
                // load-more state is settled by the adapter calls above.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        // Sends the request as an asynchronous POST; the callbacks above run later.
        httpRequest.exeAsyncPost();
    }

    /**
     * 选择分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCategory(EventObject event) {
        // Only this action is handled, and its payload must be a Category.
        if ("tag_select_category".equals(event.getAction())) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);

            mCurCategory = (Category) event.getObject();
            // Choosing "all" sets mCurCategory to null, so no pid or cid is sent. mCurSubCategory
            // is left as it is but is ignored while there is no category.
            if ("all".equals(mCurCategory.getId())) {
                // 选择全部
                subRecycleView.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);

                mCurCategory = null;
                mRefreshLayout.autoRefresh();
            } else {
                // A category with no children hides the strip and drops any sub-category filter.
                if (mCurCategory.getChilds() == null || mCurCategory.getChilds().isEmpty()) {
                    subRecycleView.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);

                    mCurSubCategory = null;

                    mRefreshLayout.autoRefresh();
                } else {
                    subRecycleView.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);

                    // An "all" placeholder carrying the parent's id is put first and marked
                    // current. The strip highlights it, and loadData sends only pid.
                    mCurSubCategory = new Category();
                    mCurSubCategory.setId("all");
                    mCurSubCategory.setName("全部");
                    mCurSubCategory.setPid(mCurCategory.getId());

                    // The adapter's own list is cleared and refilled in place, then redrawn with a
                    // single notify.
                    mSubAdapter.getData().clear();
                    mSubAdapter.setCurSubCategory(mCurSubCategory);
                    mSubAdapter.getData().add(mCurSubCategory);
                    mSubAdapter.getData().addAll(mCurCategory.getChilds());
                    mSubAdapter.notifyDataSetChanged();
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        TabEntity tabEntity = (TabEntity) mSortTabs.get(position);
        // The tapped tab's value becomes the sort for the reload.
        sortTypeParam = tabEntity.getValue();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onTabReselect(int position) {

    }
}
