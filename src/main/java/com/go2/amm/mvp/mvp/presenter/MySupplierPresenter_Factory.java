/*
 * Builds MySupplierPresenter instances for Dagger. get() reads the six constructor dependencies
 * from their providers and calls the constructor. It then sets the adapter field through
 * MySupplierPresenter_MembersInjector, so the returned presenter is fully wired. create() builds
 * the factory from its providers, and newMySupplierPresenter builds a presenter from plain values.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.MySupplierContract;
import com.go2.amm.mvp.mvp.ui.adapter.MySupplierAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MySupplierPresenter_Factory implements Factory<MySupplierPresenter> {
  /**
   * Providers are stored instead of values, so each get() asks every provider afresh and
   * constructs a new presenter around whatever they yield.
   */
  private final Provider<MySupplierContract.Model> modelProvider;

  private final Provider<MySupplierContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<MySupplierAdapter> mAdapterProvider;

  public MySupplierPresenter_Factory(
      Provider<MySupplierContract.Model> modelProvider,
      Provider<MySupplierContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<MySupplierAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public MySupplierPresenter get() {
    // The adapter is set only after the constructor returns, so the constructor cannot use
    // mAdapter.
    MySupplierPresenter instance = new MySupplierPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
    MySupplierPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static MySupplierPresenter_Factory create(
      Provider<MySupplierContract.Model> modelProvider,
      Provider<MySupplierContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<MySupplierAdapter> mAdapterProvider) {
    return new MySupplierPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, mAdapterProvider);
  }

  /**
   * Leaves mAdapter null. It must be injected before getMySuppliers delivers results, because
   * onNext writes into the adapter.
   */
  public static MySupplierPresenter newMySupplierPresenter(MySupplierContract.Model model,
      MySupplierContract.View rootView, RxErrorHandler handler, Application application,
      ImageLoader imageLoader, AppManager appManager) {
    return new MySupplierPresenter(model, rootView, handler, application, imageLoader, appManager);
  }
}
