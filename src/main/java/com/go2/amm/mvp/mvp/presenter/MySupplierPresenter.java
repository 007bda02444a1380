/*
 * Drives a supplier list screen. It pages supplier entries into an injected adapter and runs three
 * one-shot actions on a single supplier: adding it to a blacklist, removing it from one, and
 * cancelling a follow. getMySuppliers keeps pageIndex and preEndIndex from one call to the next so
 * it can refresh or append. Each action first checks the network and shows a loading dialog while
 * its request runs. It reports the outcome through showMessage, and on success posts the supplier
 * id on EventBus under a tag for that action.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.NetworkUtils;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.contract.MySupplierContract;
import com.go2.amm.mvp.mvp.model.entity.MySupplier;
import com.go2.amm.mvp.mvp.ui.adapter.MySupplierAdapter;
import com.go2.amm.tools.CommonUtils;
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

import org.simple.eventbus.EventBus;

@ActivityScope
public class MySupplierPresenter extends BasePresenter<MySupplierContract.Model, MySupplierContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Field-injected after construction by MySupplierPresenter_MembersInjector, so it is null
     * inside the constructor.
     */
    @Inject
    MySupplierAdapter mAdapter;

    /**
     * Page last requested: 0 before any load, 1 after a refresh, one higher per load-more, and
     * rolled back by one when a load-more fails.
     */
    private int pageIndex;
    /**
     * Row count before an append, used as the start position for notifyItemRangeInserted.
     */
    private int preEndIndex;

    @Inject
    public MySupplierPresenter(MySupplierContract.Model model, MySupplierContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * type goes to the model unchanged, together with the page number. isRefresh chooses between
     * page 1 with a full replace and the next page with an append.
     */
    public void getMySuppliers(String type, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // The parse runs on io with the request, and up to 3 retries 2 seconds apart come before
        // onError. Because of the second subscribeOn and the observeOn, doOnSubscribe and every
        // later step run on the main thread.
        mModel.getMySuppliers(pageIndex, type)
                .map(jsonObject -> {
                    // Expects a response shaped like {"data": {"data": {"list": [...]}}}. A
                    // missing level or a failed parse ends in onError, like a failed request.
                    List<MySupplier> list = ArmsUtils.obtainAppComponentFromContext(mApplication).gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("data").getAsJsonArray("list"),
                            new TypeToken<List<MySupplier>>() {
                            }.getType());
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Stops the matching indicator once the stream ends, whether by success, error
                    // or disposal.
                    if (isRefresh) {
                        mRootView.endRefresh();
                    } else {
                        mRootView.onLoadMoreEnd();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<MySupplier>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (isRefresh) {
                            // A failed refresh shows the empty state but leaves the old rows in
                            // the adapter.
                            mRootView.setEmpty(true);
                        } else {
                            // Steps the page back so the next load-more asks for the same page: a
                            // failed page 4 leaves pageIndex at 3.
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(List<MySupplier> mySuppliers) {
                        if (isRefresh) {
                            mAdapter.getData().clear();
                            mAdapter.getData().addAll(mySuppliers);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // For example, 15 rows and 10 new ones give
                            // notifyItemRangeInserted(15, 10), so only rows 15 to 24 are bound.
                            preEndIndex = mAdapter.getData().size();
                            mAdapter.getData().addAll(mySuppliers);
                            mAdapter.notifyItemRangeInserted(preEndIndex, mySuppliers.size());
                        }
                        // Reports empty after a refresh that returned no suppliers.
                        mRootView.setEmpty(mAdapter.getData().isEmpty());
                    }
                });
    }

    /**
     * comment is sent to the model along with the supplier id. Without a connection, only a
     * message is shown: no request is made, and neither the dialog nor the event fires.
     */
    public void addBlackList(String supplierUserId, String comment) {
        if (!NetworkUtils.isConnected()) {
            mRootView.showMessage(mApplication.getString(R.string.tip_no_network));
        } else {
            // RetryWithDelay(2, 2) allows up to 2 retries, 2 seconds apart; then onError.
            mModel.addBlackList(supplierUserId, comment)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 2))
                    .doOnSubscribe(disposable -> {
                        // The disposable is registered and the dialog is shown here, on the main
                        // thread, before the request starts on io.
                        addDispose(disposable);
                        mRootView.showLoadingDialog();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoadingDialog())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            // Runs once the retries are used up; the injected handler sees the
                            // error, then a fixed failure message is shown.
                            super.onError(t);
                            mRootView.showMessage("\u6dfb\u52a0\u9ed1\u540d\u5355\u5931\u8d25");
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A response can arrive and still report failure.
                            // CommonUtils.isSuccess decides, and on failure the server's msg field
                            // is shown instead.
                            if (CommonUtils.isSuccess(jsonObject)) {
                                mRootView.showMessage("\u6dfb\u52a0\u9ed1\u540d\u5355\u6210\u529f");
                                // Subscribers registered for this tag receive the supplier id, not
                                // the whole response.
                                EventBus.getDefault().post(supplierUserId, "tag_add_black_list_success");
                            } else {
                                mRootView.showMessage(jsonObject.get("msg").getAsString());
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as addBlackList, but with no comment argument and a different event tag on
     * success.
     */
    public void cancelBlackList(String supplierUserId) {
        if (!NetworkUtils.isConnected()) {
            mRootView.showMessage(mApplication.getString(R.string.tip_no_network));
        } else {
            mModel.cancelBlackList(supplierUserId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 2))
                    .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                        mRootView.showLoadingDialog();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoadingDialog())
                    .subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.showMessage("\u79fb\u9664\u9ed1\u540d\u5355\u5931\u8d25");
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (CommonUtils.isSuccess(jsonObject)) {
                                mRootView.showMessage("\u79fb\u9664\u9ed1\u540d\u5355\u6210\u529f");
                                // Posted only when isSuccess accepts the response, never after an
                                // error.
                                EventBus.getDefault().post(supplierUserId, "tag_remove_black_list_success");
                            } else {
                                mRootView.showMessage(jsonObject.get("msg").getAsString());
                            }
                        }
                    });
        }
    }

    /**
     * Same network check, dialog and message flow as the two blacklist actions; success is
     * announced under its own tag, carrying the supplier id.
     */
    public void cancelFollowSupplier(String supplierUserId) {
        if (!NetworkUtils.isConnected()) {
            mRootView.showMessage(mApplication.getString(R.string.tip_no_network));
        } else {
            mModel.cancelFollowSupplier(supplierUserId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 2))
                    .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                        mRootView.showLoadingDialog();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoadingDialog())
                    .subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.showMessage("\u53d6\u6d88\u5173\u6ce8\u5931\u8d25");
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A response that fails isSuccess still counts as a finished request:
                            // doFinally closes the dialog and the server's msg is shown.
                            if (CommonUtils.isSuccess(jsonObject)) {
                                mRootView.showMessage("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
                                EventBus.getDefault().post(supplierUserId, "tag_cancel_follow_supplier_success");
                            } else {
                                mRootView.showMessage(jsonObject.get("msg").getAsString());
                            }
                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the injected references are cleared. The list and
        // action methods read these references, so none of them may be called afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mAdapter = null;
    }
}
