/*
 * Builds StoreHomePresenter instances for Dagger. get() passes six provided values to the
 * constructor and then sets mListAdapter through StoreHomePresenter_MembersInjector. The list
 * adapter therefore arrives only after the constructor, and the init() it calls, have finished.
 * create() wraps the seven providers, and newStoreHomePresenter builds a presenter from explicit
 * values.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.StoreHomeContract;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductListAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class StoreHomePresenter_Factory implements Factory<StoreHomePresenter> {
  private final Provider<StoreHomeContract.Model> modelProvider;

  private final Provider<StoreHomeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Used only after construction, for the field-injected list adapter.
   */
  private final Provider<ProductListAdapter> mListAdapterProvider;

  public StoreHomePresenter_Factory(
      Provider<StoreHomeContract.Model> modelProvider,
      Provider<StoreHomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ProductListAdapter> mListAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.mListAdapterProvider = mListAdapterProvider;
  }

  @Override
  public StoreHomePresenter get() {
    // Each call asks every provider for a value and builds a new presenter; the constructor must
    // come before the field injection that follows.
    StoreHomePresenter instance =
        new StoreHomePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get());
    StoreHomePresenter_MembersInjector.injectMListAdapter(instance, mListAdapterProvider.get());
    return instance;
  }

  public static StoreHomePresenter_Factory create(
      Provider<StoreHomeContract.Model> modelProvider,
      Provider<StoreHomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ProductListAdapter> mListAdapterProvider) {
    return new StoreHomePresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        mListAdapterProvider);
  }

  /**
   * Builds a presenter from explicit values without injecting mListAdapter, so that field stays
   * null.
   */
  public static StoreHomePresenter newStoreHomePresenter(
      StoreHomeContract.Model model,
      StoreHomeContract.View rootView,
      RxErrorHandler handler,
      Application application,
      ImageLoader imageLoader,
      AppManager appManager) {
    return new StoreHomePresenter(model, rootView, handler, application, imageLoader, appManager);
  }
}
