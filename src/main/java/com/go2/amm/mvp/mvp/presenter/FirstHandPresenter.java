/*
 * Loads paged product listings for a first-hand feed and puts them in whichever adapter, grid or
 * list, the view's current mode selects. Each request parses the response's data.products array
 * into RecommendProduct items. A refresh replaces the rows, and a load-more appends them.
 * Event-bus handlers for category, sort and attribute filters update the query fields and start a
 * refresh, but only when the event's post type matches the view's and a value actually changed.
 * The pageIndex, filter fields and mRequest are shared by all these paths, and item clicks read
 * from the same adapter the rows were loaded into.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.go2.amm.entity.RecommendProduct;
import com.go2.amm.mvp.app.event.SourceNavEvent;
import com.go2.amm.mvp.mvp.contract.FirstHandContract;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;
import com.go2.amm.tools.CommonUtils;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.Subscriber;

@ActivityScope
public class FirstHandPresenter extends BasePresenter<FirstHandContract.Model, FirstHandContract.View> implements AmmDelegateAdapter.OnItemClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NewRecommendAdapter mAdapter;
    @Inject
    NewRecommendListAdapter mListAdapter;
    /**
     * 1-based page counter, set to 1 by a refresh, raised by each load-more and lowered again if
     * that load-more fails.
     */
    private int pageIndex;
    /**
     * categoryId and sort start null, so the first matching event always triggers a load, because
     * equals(null) is false.
     */
    private String categoryId;
    private String sort;
    /**
     * Both start empty and are sent to the model as null while empty.
     */
    private String ppath = "";
    private String attr="0";
    private String address="";
    /**
     * Data size before a page is appended. For example, with 20 items shown and 20 more loaded,
     * the inserted range starts at 20 with a count of 20.
     */
    private int preEndIndex;
    /**
     * Disposable of the most recent request, which lets a new request cancel the previous one.
     */
    private Disposable mRequest;

    @Inject
    public FirstHandPresenter(FirstHandContract.Model model, FirstHandContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAdapter = new NewRecommendAdapter(mApplication, mImageLoader);
        mRootView.setAdapter(mAdapter);
        // The grid adapter gets the click listener here; the list adapter, injected later, gets it
        // from the fragment.
        getAdapter().setOnItemClickListener(this);

    }

    /**
     * With pageIndex at 3, a load-more asks for page 4; if it fails, onError puts pageIndex back
     * to 3, so the next load-more asks for page 4 again.
     */
    public void getFirstHandProducts(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        mModel.getFirstHandProducts(pageIndex, TextUtils.isEmpty(address)?null:address, categoryId, sort, TextUtils.isEmpty(ppath) ? null : ppath, attr, mRootView.getTypeParam())
                .map(jsonObject -> {
                    // The response must contain a data object holding a products array, otherwise
                    // the parse throws and the error path runs.
                    List<RecommendProduct> list = ArmsUtils.obtainAppComponentFromContext(mApplication).gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("products")
                            , new TypeToken<List<RecommendProduct>>() {
                            }.getType());
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // A newer request replaces the one still running, whose late answer would
                    // otherwise overwrite the list (e.g. a category picked while the first page loads).
                    if (mRequest != null) mRequest.dispose();
                    mRequest = disposable;
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after both success and error, so the refresh spinner or load-more
                    // footer always stops.
                    if (isRefresh) {
                        mRootView.endRefresh();
                    } else {
                        mRootView.onLoadMoreEnd();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<RecommendProduct>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (isRefresh) {
                            // The error view appears only when a refresh fails; a failed load-more
                            // keeps the rows already shown.
                            mRootView.showError();
                        } else {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(List<RecommendProduct> list) {
                        if (isRefresh) {
                            // The same data list is cleared and refilled, so a refresh returning
                            // nothing leaves the list empty.
                            getAdapter().getData().clear();
                            getAdapter().getData().addAll(list);
                            getAdapter().notifyDataSetChanged();
                        } else {
                            // Only the appended range is notified, so existing rows are not
                            // rebound.
                            preEndIndex = getAdapter().getData().size();
                            getAdapter().getData().addAll(list);
                            getAdapter().notifyItemRangeInserted(preEndIndex,list.size());
                        }
                        // Checked after every page; it is only true when a refresh returned no
                        // products.
                        mRootView.setEmpty(getAdapter().getData().isEmpty());
                    }
                });


    }

    @Subscriber(tag = "tag_firsthand_category_id")
    public void getCategoryId(SourceNavEvent navEvent) {
        // Events carrying another post type are ignored.
        if (mRootView.getPostType().equals(navEvent.postType)) {
            // The event value must be a non-null String here; reselecting the current category
            // does not reload.
            String newCategoryId = (String) navEvent.value;
            if (!newCategoryId.equals(categoryId)) {
                this.categoryId = newCategoryId;
                mRootView.showLoading();
                getFirstHandProducts(true);
            }
        }
    }

    @Subscriber(tag = "tag_firsthand_sort")
    public void getSort(SourceNavEvent navEvent) {
        if (mRootView.getPostType().equals(navEvent.postType)) {
            String newSort = (String) navEvent.value;
            if (!newSort.equals(sort)) {
                this.sort = newSort;
                mRootView.showLoading();
                getFirstHandProducts(true);
            }

        }
    }

    @Subscriber(tag = "tag_firsthand_attr")
    public void selectAtrFilter(SourceNavEvent navEvent) {
        if (mRootView.getPostType().equals(navEvent.postType)){
            // Expects a map with "address" and "ppath" entries; a change in either one triggers a
            // refresh.
            Map<String, String> map = (Map<String, String>) navEvent.value;
            String address = map.get("address");
            String ppath = map.get("ppath");
            if (!this.address.equals(address) || !this.ppath.equals(ppath)){
                this.address = address;
                this.ppath = ppath;
                mRootView.showLoading();
                getFirstHandProducts(true);
            }

        }
    }


    @Override
    public void onDestroy() {
        // Base teardown runs first, then the references held by the presenter are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mAdapter = null;
        this.mListAdapter = null;
    }

    @Override
    public void onItemClick(AmmDelegateAdapter adapter, View view, int position) {
        // The position indexes the adapter selected by the current mode, so the mode must match
        // the adapter that was clicked.
        RecommendProduct product = (RecommendProduct) getAdapter().getData().get(position);
        CommonUtils.startProductInfo(mApplication, String.valueOf(product.getId()));
    }

    // Grid adapter or list adapter, depending on the current display mode.
    public AmmDelegateAdapter getAdapter() {
        return mRootView.isGrid() ? mAdapter : mListAdapter;
    }
}
