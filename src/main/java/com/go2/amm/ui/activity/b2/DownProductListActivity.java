/*
 * An Android screen that shows the seller's downloaded products as a paged list with
 * pull-to-refresh, load-more and a right-hand filter drawer. loadData posts the page number, page
 * size and the three filter fields, then either replaces the adapter's rows (refresh) or appends
 * them (load-more); it uses pageIndex, pageSize and mTotalCount from the base list class. The
 * filter fragment sends its choices back as an EventBus event; filter stores them in fields and
 * starts a refresh. Row buttons open the product, delete the download record after a confirm
 * dialog, or add the product through ProductModel.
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
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.DownloadProduct;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListActivity;
import com.go2.amm.ui.fragment.b2.DownloadProductFilterFragment;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载的商品列表
 */
public class DownProductListActivity extends BaseListActivity {

    /**
     * Refresh triggers loadData(true). It is also driven programmatically by fillData and filter
     * via autoRefresh.
     */
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The drawer holds the filter fragment at its right edge. It is opened and closed both from
     * the menu item and from filter events.
     */
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

    /**
     * Binds one DownloadProduct per row. Status, leftover and add-button visibility are recomputed
     * on every bind, so recycled rows never keep an earlier item's state.
     */
    BaseQuickAdapter<DownloadProduct, BaseViewHolder> mAdapter = new BaseQuickAdapter<DownloadProduct, BaseViewHolder>(R.layout.item_download_product) {
        @Override
        protected void convert(BaseViewHolder helper, DownloadProduct item) {
            ImageView imageView = helper.getView(R.id.ivHead);
            GlideImageLoader.loadDrawable(DownProductListActivity.this, item.getIndex_image(), imageView);

            helper.setText(R.id.tvName, item.getShowName());
            helper.setText(R.id.tvTime, item.getCreate_time());

            PriceTextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setPrice(item.getPrice());

            // The state codes "-1" and "0" show a status label and mark the item as not on sale.
            // Any other value, including null, hides the label and leaves onSale true.
            boolean onSale = true;
            RoundTextView tvStatus = helper.getView(R.id.tvStatus);
            if ("-1".equals(item.getState())) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已删除");
                onSale = false;
            } else if ("0".equals(item.getState())) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已下架");
                onSale = false;
            } else {
                tvStatus.setVisibility(View.GONE);
            }

            boolean notLeftover = true;
            if ("1".equals(item.getIs_leftover())) {
                // In BaseViewHolder, setGone's boolean means "visible", so the leftover tag is
                // shown only when is_leftover is "1".
                helper.setGone(R.id.tvLeftover, true);
                notLeftover = false;
            } else {
                helper.setGone(R.id.tvLeftover, false);
            }

            // The add button shows only for an item that is on sale and not a leftover. For
            // example, state "1" with is_leftover "0" shows it, while state "0" or is_leftover "1"
            // hides it.
            if (onSale && notLeftover)
                helper.setGone(R.id.tvAdd, true);
            else
                helper.setGone(R.id.tvAdd, false);

            // These ids must match the cases in the item-child click listener in registerListener,
            // which dispatches on view.getId().
            helper.addOnClickListener(R.id.rl_content); //详情
            helper.addOnClickListener(R.id.tvDelete);   //删除
            helper.addOnClickListener(R.id.tvAdd);      //添加
        }
    };

    /**
     * Opting in makes the base class register this activity so the filter subscriber receives
     * events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.download_goods);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        // bindToRecyclerView attaches the adapter and gives it the RecyclerView, which the
        // load-more listener also receives later.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_product;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses a shared single-item menu and retitles its one item as the filter button ("筛选").
        getMenuInflater().inflate(R.menu.public_single_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menuItem);
        menuItem.setTitle("筛选");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.menuItem) {
            // The menu item toggles the drawer. openFilter runs before opening so the fragment is
            // attached, and onDrawerOpened calls it again.
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                openFilter();
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * 打开筛选栏
     */
    private void openFilter() {
        // Looks the filter fragment up by its class-name tag, so repeated calls reuse one instance
        // instead of stacking new ones in flFilter.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragment = fm.findFragmentByTag(DownloadProductFilterFragment.class.getName());
        if (fragment == null) {
            fragment = new DownloadProductFilterFragment();
            ft.replace(R.id.flFilter, fragment, DownloadProductFilterFragment.class.getName());
        } else {
            ft.show(fragment);
        }

        // Committing synchronously makes the fragment findable by tag on the very next call. The
        // state-loss variant avoids an exception if this runs after state has been saved.
        ft.commitNowAllowingStateLoss();
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        // The first page is loaded through the refresh layout, so its spinner and the onRefresh
        // path handle the initial load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void registerListener() {

        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Opening by swipe rather than the menu also goes through openFilter. When the
                // fragment already exists, this only shows it again.
                openFilter();
            }
        });

        // Hands the adapter to the base class's observer registration.
        registerAdapterDataObserver(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops asking once the rows cover the server's last reported total. For example,
                // 20 rows with total 20 ends load-more without another request.
                if (mAdapter.getData().size() >= mTotalCount) {
                    mAdapter.loadMoreEnd();
                } else {
                    loadData(false);
                }
            }
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position of the tapped row, and item is the
                // DownloadProduct at that position.
                DownloadProduct item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_content:
                        // Deleted products ("-1") only show a toast. Other states open the detail
                        // screen by product_id, using the application context.
                        if ("-1".equals(item.getState())) {
                            App.toast(R.string.tip_product_deleted);
                        } else {
                            CommonUtils.startProductInfo(getApplication(), item.getProduct_id());
                        }
                        break;
                    case R.id.tvDelete:
                        dialog(item.getId(), position);
                        break;
                    case R.id.tvAdd:
                        // Adding only shows and closes a progress dialog around the request; the
                        // list itself is not changed here.
                        ProductModel productModel = new ProductModel(DownProductListActivity.this);
                        productModel.addProductSelected(item.getProduct_id(), new HttpCallBack() {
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
                        break;
                }
            }
        });
    }

    /**
     * Shows a confirm dialog; deleteGoods runs only if the second button is pressed. The id and
     * position are captured for that later call.
     */
    private void dialog(String id, int position) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("是否确定要删除下载的商品?")
                .style(1)
                .isTitleShow(false)
                .btnTextColor(getResources().getColor(R.color.blue_2b), getResources().getColor(R.color.blue_2b))
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit());
        // The first listener only dismisses the dialog; the second dismisses it and starts the
        // delete.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        deleteGoods(id, position);
                    }
                });
        dialog.show();
    }

    /**
     * Posts the download-record id with an auto-fetched token. The progress dialog opened here is
     * closed in onFinish, whether the delete succeeded or failed.
     */
    private void deleteGoods(String id, int position) {
        showProgressDialog();

        String url = CommonUtils.getUrl("/seller/api/seller/remove-download-log");

        HttpParams params = new HttpParams();
        params.put("id", id);

        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(null, "删除成功");
                // Removes the row at the position captured when the dialog opened, without
                // reloading the list.
                mAdapter.remove(position);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(null, "删除失败");
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * Current filter values, set by filter and sent with every page request. Each stays null until
     * a filter event supplies it.
     */
    String keywordParam;
    String dateParam;
    String stateParam;

    /**
     * Runs on the main thread because it touches the drawer and refresh layout. Events with any
     * other action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filter(EventObject event) {
        if ("tag_down_product_filter".equals(event.getAction())) {
            // A missing map key becomes null; any other value is cast to String.
            keywordParam = event.getMap().get("keyword") == null ? null : (String) event.getMap().get("keyword");
            dateParam = event.getMap().get("date") == null ? null : (String) event.getMap().get("date");
            stateParam = event.getMap().get("state") == null ? null : (String) event.getMap().get("state");

            // Closes the drawer, then refreshes so paging restarts at page 1 with the new filters.
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Refresh resets pageIndex to 1; load-more advances it before the request. Every load-more
     * failure path decrements it again, so a retry asks for the same page. For example, if page 3
     * fails, pageIndex goes from 3 back to 2 and the next attempt requests 3.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh)
            pageIndex = 1;
        else
            pageIndex += 1;

        String url = CommonUtils.getUrl("/seller/api/seller/downloads");

        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("keyword", keywordParam);
        params.put("date", dateParam);
        params.put("state", stateParam);

        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Cached data is used only on a refresh, where setNewData makes a second delivery
                // harmless. For load-more, onSuccess appends, so running it for a cached copy and
                // the network reply would add the page twice.
                if (isRefresh)
                    onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The rows and total sit in a "data" object inside the body, which in turn holds a
                // "data" array.
                JSONObject jsonObject = response.body().getJSONObject("data");
                if (isRefresh) {
                    // A missing object or an empty array on refresh clears the list, so stale rows
                    // never remain under new filters.
                    if (jsonObject == null) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            // The total is updated only when rows arrive; it drives both the
                            // load-more listener check and the end-of-list check below.
                            mTotalCount = jsonObject.getIntValue("total");
                            List<DownloadProduct> list = JSON.parseArray(jsonArray.toJSONString(), DownloadProduct.class);
                            mAdapter.setNewData(list);
                            // When the first page does not fill the screen, load-more is switched
                            // off, so onLoadMoreRequested is not fired for a short list.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // On load-more, a missing object or an empty array counts as a failure: the
                    // footer shows the failed state and the page number is rolled back.
                    if (jsonObject == null) {
                        mAdapter.loadMoreFail();
                        pageIndex -= 1;
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            mTotalCount = jsonObject.getIntValue("total");
                            List<DownloadProduct> list = JSON.parseArray(jsonArray.toJSONString(), DownloadProduct.class);
                            mAdapter.addData(list);
                            // For example, with 25 total, 20 shown and 5 returned, 25 >= 25 ends
                            // loading. With 40 total, the footer instead resets for the next page.
                            if (mAdapter.getData().size() >= mTotalCount) {
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreFail();
                            pageIndex -= 1;
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (isRefresh) {
                    // A failed refresh empties the list. A failed load-more keeps the rows and
                    // rolls back the page.
                    mAdapter.setNewData(null);
                } else {
                    mAdapter.loadMoreFail();
                    pageIndex -= 1;
                }
            }

            @Override
            public void onFinish() {
                // Only the refresh spinner needs stopping here; load-more ends its footer in
                // onSuccess or onError.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        httpRequest.exeAsyncPost();
    }
}
