/*
 * Drives a store's home screen: it loads one supplier's details and a paged product list through
 * the model and feeds them to the adapters the view lays out (a nav header, a tab bar, and a grid
 * or list of products). The tab bar's channel, sort and category listeners write the shared sort,
 * channel and categoryId fields and start a fresh page-1 load, which getProductList reads together
 * with supplierId and pageIndex. setSupplierId must run before product or follow calls, since
 * those read supplierId. Following or unfollowing works only after getSupplierInfo has stored
 * mSupplierInfo. The presenter listens on EventBus from construction until onDestroy, and a login
 * event reloads the supplier details.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.Product;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.contract.StoreHomeContract;
import com.go2.amm.mvp.mvp.model.entity.SupplierInfo;
import com.go2.amm.mvp.mvp.ui.activity.MapLocationActivity;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductGridAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductListAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.StoreNavAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.StoreTabAdapter;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.LoginActivity;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as both the nav adapter's child-click listener (address row) and the product adapters'
 * item-click listener.
 */
@ActivityScope
public class StoreHomePresenter extends BasePresenter<StoreHomeContract.Model, StoreHomeContract.View> implements AmmDelegateAdapter.OnItemChildClickListener, AmmDelegateAdapter.OnItemClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ProductGridAdapter mGridAdapter;
    /**
     * Set by field injection after the constructor returns, so it is still null while init() runs;
     * getAdapter() returns it whenever the view is not in grid mode.
     */
    @Inject
    ProductListAdapter mListAdapter;
    private StoreNavAdapter mNavAdapter;
    private StoreTabAdapter mTabAdapter;
    /**
     * One-based page number: reset to 1 on refresh, raised by one for each load-more, and lowered
     * again when a load-more fails.
     */
    private int pageIndex;
    /**
     * Null until setSupplierId is called; read by the product query, both follow calls and the
     * login reload.
     */
    private String supplierId;
    /**
     * The tab listeners look up values by position, so a tab's position must match its index in
     * these lists.
     */
    private ArrayList<TabEntity> mChannelTabs;
    private ArrayList<TabEntity> mDefaultSortTabs;
    private ArrayList<TabEntity> mExpandSortTabs;
    private ArrayList<TabEntity> mCategoryTabs;
    /**
     * Last response whose supplier was non-null; stays null until one arrives, and while it is
     * null btnClickFollowSupplier does nothing for a logged-in user.
     */
    private SupplierInfo mSupplierInfo;
    /**
     * Item count before an append, used as the start position for notifyItemRangeInserted.
     */
    private int preEndIndex;

    @Inject
    public StoreHomePresenter(StoreHomeContract.Model model, StoreHomeContract.View rootView,
                              RxErrorHandler handler, Application application,
                              ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        // Must be balanced by the unregister in onDestroy, or the bus keeps delivering
        // loginSuccess to a dead presenter.
        EventBus.getDefault().register(this);
        // Runs after the fields above are assigned, because init uses mApplication and mRootView.
        init();
    }

    private void init() {
        mGridAdapter = new ProductGridAdapter(mApplication);
        mNavAdapter = new StoreNavAdapter(mApplication);
        mChannelTabs = TabFactory.genNoSelfProductChannelTab();
        mDefaultSortTabs = TabFactory.genDefaultMerchantSortTab();
        mExpandSortTabs = TabFactory.genExpandMerchantSortTab();
        mCategoryTabs = TabFactory.genFirstProductCategoryTab();
        // The tab adapter receives all four tab lists and the view, and shows channel, sort and
        // category choices.
        mTabAdapter = new StoreTabAdapter(mRootView.getActivity(), mChannelTabs, mDefaultSortTabs, mExpandSortTabs, mCategoryTabs);
        mTabAdapter.setView(mRootView);
        mTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            Timber.d("adsfa");
        });
        mTabAdapter.setChannelTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Choosing a channel restarts the list from page 1 with the new filter.
                channel = mChannelTabs.get(position).getValue();
                getProductList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabAdapter.setSortTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The inline sort tabs index mDefaultSortTabs, while the popup below hands over an
                // entity directly; both write the same sort field.
                sort = mDefaultSortTabs.get(position).getValue();
                getProductList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabAdapter.setCategoryClickPopWindListener(entity -> {
            categoryId = entity.getValue();
            getProductList(true);
        });
        mTabAdapter.setSortClickPopWindListener(entity -> {
            sort = entity.getValue();
            getProductList(true);
        });
        // Starting filters come from the first entry of each list; the initial sort is taken from
        // the expanded sort list rather than the default one, and is pushed to the tab adapter so
        // its display matches the query.
        sort = this.mExpandSortTabs.get(0).getValue();
        channel = mChannelTabs.get(0).getValue();
        categoryId = mCategoryTabs.get(0).getValue();
        mTabAdapter.setSort(sort);
        mTabAdapter.setCategoryId(categoryId);

        mNavAdapter.setOnItemChildClickListener(this);
        // The fourth adapter slot is passed as null.
        mRootView.setAdapter(mGridAdapter, mNavAdapter, mTabAdapter, null);
        // The grid adapter; mListAdapter, not yet injected at this point, gets this listener from
        // the activity.
        getAdapter().setOnItemClickListener(this);
    }

    /**
     * Parses the response's "data" object into SupplierInfo. After the retries are exhausted,
     * onErrorReturn turns the failure into an empty SupplierInfo, so onNext receives it and drops
     * it at the null-supplier check, keeping any info already shown.
     */
    public void getSupplierInfo(String supplierId) {
        try {
            mModel.getSupplerInfo(supplierId)
                    .map(jsonObject -> {
                        // Uses the app component's shared Gson with a TypeToken for the target
                        // type.
                        SupplierInfo info = ArmsUtils.obtainAppComponentFromContext(mApplication).gson().fromJson(jsonObject.getAsJsonObject("data"), new TypeToken<SupplierInfo>() {
                        }.getType());
                        return info;
                    })
                    .retryWhen(new RetryWithDelay(3, 2))
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(throwable -> new SupplierInfo())
                    .observeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<SupplierInfo>(mErrorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onNext(SupplierInfo supplierInfo) {
                            if (mRootView != null && mNavAdapter != null) {
                                // Drops a response without a supplier, including the empty one
                                // produced by onErrorReturn, so mSupplierInfo and the nav row keep
                                // their last good values.
                                if (supplierInfo.getSupplier() == null) {
                                    return;
                                }
                                mSupplierInfo = supplierInfo;
                                mRootView.setSupplierInfo(supplierInfo);
                                // Replaces the nav data on every successful call, so a reload, such
                                // as after login, keeps a single entry.
                                mNavAdapter.getData().clear();
                                mNavAdapter.getData().add(supplierInfo);
                                mNavAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current query filters, first set in init and then overwritten by the tab listeners.
     */
    private String sort;
    private String channel;
    private String categoryId;

    /**
     * Example: a refresh requests page 1, two load-mores request 2 and then 3, and if page 3 fails
     * pageIndex falls back to 2 so the next load-more asks for 3 again.
     */
    public void getProductList(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        mModel.getProductList(pageIndex, supplierId, channel, sort, categoryId)
                .map(jsonObject -> {
                    // Products are read from the "products" array inside "data".
                    List<Product> list = ArmsUtils.obtainAppComponentFromContext(mApplication).gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("products"), new TypeToken<List<Product>>() {
                    }.getType());
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (isRefresh) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.onLoadMoreEnd();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<Product>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed refresh shows the empty state; a failed load-more undoes the
                        // page increment.
                        if (isRefresh) {
                            mRootView.setEmpty(true);
                        } else {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(List<Product> list) {
                        // getAdapter() is read when the response arrives, so results go to
                        // whichever adapter isGrid() selects at that moment.
                        if (isRefresh) {
                            getAdapter().getData().clear();
                            getAdapter().getData().addAll(list);
                            getAdapter().notifyDataSetChanged();
                        } else {
                            // Example: with 20 items already present and 10 products arriving,
                            // preEndIndex is 20 and positions 20 to 29 are announced as inserted.
                            preEndIndex = getAdapter().getItemCount();
                            getAdapter().getData().addAll(list);
                            getAdapter().notifyItemRangeInserted(preEndIndex, list.size());
                        }
                    }
                });
    }

    public void btnClickFollowSupplier() {
        // Logged in: a follow flag of "1" means already followed, so the click unfollows; any
        // other value follows. Logged out: opens the login screen instead.
        if (UserManager.getInstance().isLogin()) {
            if (mSupplierInfo != null) {
                if ("1".equals(mSupplierInfo.getFollow())) {//取消关注
                    cancelFollowSupplier();
                } else {//需要关注店铺
                    followSupplier();
                }
            }
        } else {
            Intent intent = new Intent(App.getApp(), LoginActivity.class);
            intent.putExtra("key_is_auth", true);
            // Needed because the activity is started from the application context, not from an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getApp().startActivity(intent);
        }
    }

    /**
     * Shows a dialog on subscribe and hides it on terminate. On code "0" it marks the supplier
     * followed and refreshes the view, so the next click unfollows.
     */
    private void followSupplier() {
        mModel.followSupplier(supplierId)
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mRootView.showDialog())
                .doOnTerminate(() -> mRootView.hideDialog())
                .subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Only code "0" counts as success; a failed request ends in onError.
                        if (jsonObject.has("code") && "0".equals(jsonObject.get("code").getAsString())) {
                            CommonUtils.makeToast(jsonObject, "关注成功");
                            mSupplierInfo.setFollow("1");
                            mRootView.setSupplierInfo(mSupplierInfo);
                        } else {
                            CommonUtils.makeToast(jsonObject, "关注失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CommonUtils.makeToast(null, "关注失败");
                    }
                });
    }

    private void cancelFollowSupplier() {
        // Mirror of followSupplier: on code "0" it sets the flag to "0", so the next click follows
        // again.
        mModel.cancelFollowSupplier(supplierId)
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mRootView.showDialog())
                .doOnTerminate(() -> mRootView.hideDialog())
                .subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject.has("code") && "0".equals(jsonObject.get("code").getAsString())) {
                            CommonUtils.makeToast(jsonObject, "取消关注成功");
                            mSupplierInfo.setFollow("0");
                            mRootView.setSupplierInfo(mSupplierInfo);
                        } else {
                            CommonUtils.makeToast(jsonObject, "取消关注失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CommonUtils.makeToast(null, "取消关注失败");
                    }
                });
    }


    /**
     * Events arrive on a background thread; the chain inside getSupplierInfo does its own thread
     * switching. Only the auth-success action reloads the supplier, so the follow state reflects
     * the newly logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void loginSuccess(Intent intent) {
        if ("action_auth_success".equals(intent.getAction())) {
            getSupplierInfo(supplierId);
        }
    }

    /**
     * getProductList and both follow calls read this field, so it must be set before they run.
     */
    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    @Override
    public void onDestroy() {
        // Calls the base teardown first, then drops the injected references and leaves EventBus so
        // no later login event reaches this presenter.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(AmmDelegateAdapter adapter, View view, int position) {
        // Position indexes the nav adapter's data, which holds the single supplier entry added by
        // getSupplierInfo.
        SupplierInfo info = mNavAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_address:
                // A supplier without an address opens nothing; otherwise the map screen receives
                // its coordinates and address.
                if (TextUtils.isEmpty(info.getSupplier().getAddress())) {
                    return;
                }
                LatLng latLng = new LatLng(info.getSupplier().getLatitude(), info.getSupplier().getLongitude());
                Intent intent = new Intent(mApplication, MapLocationActivity.class);
                intent.putExtra("key_latlang", latLng);
                intent.putExtra("key_address", info.getSupplier().getAddress());
                ArmsUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AmmDelegateAdapter adapter, View view, int position) {
        // Positions count across the whole combined list, where the nav and tab rows come first.
        // Example: with one nav row and one tab row, headCount is 2 and position 5 opens product
        // index 3; positions below headCount are ignored.
        int headCount = mNavAdapter.getItemCount() + mTabAdapter.getItemCount();
        if (position >= headCount) {
            Product product = (Product) getAdapter().getData().get(position - headCount);
            CommonUtils.startProductInfo(mApplication,product.getId());
        }
    }

    public SupplierInfo getSupplierInfo() {
        return mSupplierInfo;
    }

    /**
     * Chosen on each call from the view's isGrid(), so the grid and list adapters keep separate
     * data sets.
     */
    public AmmDelegateAdapter getAdapter() {
        return mRootView.isGrid() ? mGridAdapter : mListAdapter;
    }
}
