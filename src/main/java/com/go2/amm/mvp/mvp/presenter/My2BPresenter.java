/*
 * Loads pages of recommended products and feeds them into an injected list adapter.
 * getNewRecommend picks the page number and asks the model for JSON. It parses the product list
 * off the main thread, then on the main thread either replaces or appends the adapter's rows and
 * tells the view whether the list is empty. pageIndex and preEndIndex carry state from one call to
 * the next, and onDestroy clears the injected references.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.entity.RecommendProduct;
import com.go2.amm.mvp.mvp.contract.My2BContract;
import com.go2.amm.mvp.mvp.ui.adapter.My2BAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class My2BPresenter extends BasePresenter<My2BContract.Model, My2BContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Injected by field rather than by constructor, so it is still null while the constructor
     * runs; it is package-private so the injector in this package can assign it.
     */
    @Inject
    NewRecommendAdapter mRecommendAdapter;

    @Inject
    My2BAdapter mMy2BAdapter;

    /**
     * Last page requested: 0 before any load, 1 after a refresh, one higher per load-more, and
     * stepped back by one when a load-more fails.
     */
    private int pageIndex;
    /**
     * Item count before an append, used as the start of the range given to notifyItemRangeInserted.
     */
    private int preEndIndex;

    @Inject
    public My2BPresenter(My2BContract.Model model, My2BContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * isRefresh decides both the page (reset to 1 or advanced by one) and how results land: a
     * refresh replaces every row and a load-more appends. Do not call this after onDestroy,
     * because the parse step reads mApplication.
     */
    public void getNewRecommend(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // The request and the parse run on the io scheduler, and a failed attempt is retried up to
        // 3 times, 2 seconds apart, before onError. The second subscribeOn moves the doOnSubscribe
        // step to the main thread, and observeOn delivers results there too, so the adapter and
        // the view are touched only on the main thread.
        mModel.getNewRecommend(pageIndex)
                .map(jsonObject -> {
                    // Expects a response shaped like {"data": {"products": [...]}}. A missing key
                    // or a failed parse is passed on as an error.
                    JsonObject dataJson = jsonObject.getAsJsonObject("data");
                    List<RecommendProduct> list = ArmsUtils.obtainAppComponentFromContext(mApplication).gson().fromJson(dataJson.getAsJsonArray("products"), new TypeToken<List<RecommendProduct>>() {
                    }.getType());
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs whether the stream succeeds, fails or is disposed, so the
                    // matching refresh or load-more indicator is stopped in each case.
                    if (isRefresh) {
                        mRootView.endRefresh();
                    } else {
                        mRootView.endLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<RecommendProduct>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the error to the injected RxErrorHandler before the
                        // screen-specific handling below.
                        super.onError(t);
                        if (isRefresh) {
                            mRootView.showError();
                        } else {
                            // Undoes the advance made at the start, so the failed page is asked
                            // for again: if page 3 fails, pageIndex returns to 2 and the next
                            // load-more requests 3.
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(List<RecommendProduct> recommendProducts) {
                        if (isRefresh) {
                            // Clearing and refilling the adapter's own list, then calling
                            // notifyDataSetChanged, redraws every row from the new first page.
                            mRecommendAdapter.getData().clear();
                            mRecommendAdapter.getData().addAll(recommendProducts);
                            mRecommendAdapter.notifyDataSetChanged();
                        } else {
                            // This is the position of the first new row: with 20 rows shown and 10
                            // arriving, rows 20 to 29 are announced as inserted.
                            preEndIndex = mRecommendAdapter.getItemCount();
                            mRecommendAdapter.getData().addAll(recommendProducts);
                            mRecommendAdapter.notifyItemRangeInserted(preEndIndex, recommendProducts.size());
                        }
                        // Runs after both branches, so a refresh that returns no products reports
                        // the empty state.
                        mRootView.setEmpty(mRecommendAdapter.getData().isEmpty());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the injected references are dropped; any later call
        // that reads them would fail.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mRecommendAdapter = null;
        this.mMy2BAdapter = null;
    }
}
