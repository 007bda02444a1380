/*
 * Builds HomePresenter for Dagger in two steps: get() calls the constructor with values from six
 * providers, then sets the hot-search bar adapter field through HomePresenter_MembersInjector.
 * That field is therefore unset while the constructor and its listener registration run, and set
 * before the instance is returned. create() wires a factory from providers, and newHomePresenter()
 * constructs without the field injection.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.HomeContract;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeHotSearchBarAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * Each provider is asked for a new value on every get() call; whether that value is shared
   * depends on how the provider is scoped.
   */
  private final Provider<HomeContract.Model> modelProvider;

  private final Provider<HomeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<HomeHotSearchBarAdapter> mHotSearchBarAdapterProvider;

  public HomePresenter_Factory(
      Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<HomeHotSearchBarAdapter> mHotSearchBarAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.mHotSearchBarAdapterProvider = mHotSearchBarAdapterProvider;
  }

  @Override
  public HomePresenter get() {
    // Arguments follow the constructor's parameter order; the bar adapter is not a constructor
    // parameter.
    HomePresenter instance =
        newHomePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get());
    // Must come after construction, since the field can only be set on an existing instance.
    HomePresenter_MembersInjector.injectMHotSearchBarAdapter(instance, mHotSearchBarAdapterProvider.get());
    return instance;
  }

  public static HomePresenter_Factory create(
      Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<HomeHotSearchBarAdapter> mHotSearchBarAdapterProvider) {
    return new HomePresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        mHotSearchBarAdapterProvider);
  }

  /**
   * Leaves mHotSearchBarAdapter unset; a caller using this directly has to inject that field
   * itself.
   */
  public static HomePresenter newHomePresenter(
      HomeContract.Model model,
      HomeContract.View rootView,
      RxErrorHandler handler,
      Application application,
      ImageLoader imageLoader,
      AppManager appManager) {
    return new HomePresenter(model, rootView, handler, application, imageLoader, appManager);
  }
}
