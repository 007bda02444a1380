/*
 * Builds My2BPresenter instances for Dagger, with one Provider per dependency. get() calls the
 * presenter's constructor with the six constructor dependencies. It then fills the two
 * field-injected adapters through My2BPresenter_MembersInjector, so a presenter returned from
 * get() is fully wired. create() is the static way to build the factory, and newMy2BPresenter
 * builds a presenter from ready values without touching the adapter fields.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.My2BContract;
import com.go2.amm.mvp.mvp.ui.adapter.My2BAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class My2BPresenter_Factory implements Factory<My2BPresenter> {
  /**
   * Each provider is stored instead of its value, so every get() call asks each provider again;
   * whether that yields a new object depends on the provider.
   */
  private final Provider<My2BContract.Model> modelProvider;

  private final Provider<My2BContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NewRecommendAdapter> mRecommendAdapterProvider;

  private final Provider<My2BAdapter> mMy2BAdapterProvider;

  public My2BPresenter_Factory(
      Provider<My2BContract.Model> modelProvider,
      Provider<My2BContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NewRecommendAdapter> mRecommendAdapterProvider,
      Provider<My2BAdapter> mMy2BAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.mRecommendAdapterProvider = mRecommendAdapterProvider;
    this.mMy2BAdapterProvider = mMy2BAdapterProvider;
  }

  @Override
  public My2BPresenter get() {
    // The constructor runs first and the fields are set second, because the adapters cannot be
    // assigned before the instance exists; inside the constructor they are still null.
    My2BPresenter instance = new My2BPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
    My2BPresenter_MembersInjector.injectMRecommendAdapter(instance, mRecommendAdapterProvider.get());
    My2BPresenter_MembersInjector.injectMMy2BAdapter(instance, mMy2BAdapterProvider.get());
    return instance;
  }

  public static My2BPresenter_Factory create(
      Provider<My2BContract.Model> modelProvider,
      Provider<My2BContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NewRecommendAdapter> mRecommendAdapterProvider,
      Provider<My2BAdapter> mMy2BAdapterProvider) {
    return new My2BPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, mRecommendAdapterProvider, mMy2BAdapterProvider);
  }

  /**
   * Leaves mRecommendAdapter and mMy2BAdapter null. The caller must inject them, for example with
   * My2BPresenter_MembersInjector, before getNewRecommend delivers results.
   */
  public static My2BPresenter newMy2BPresenter(My2BContract.Model model,
      My2BContract.View rootView, RxErrorHandler handler, Application application,
      ImageLoader imageLoader, AppManager appManager) {
    return new My2BPresenter(model, rootView, handler, application, imageLoader, appManager);
  }
}
