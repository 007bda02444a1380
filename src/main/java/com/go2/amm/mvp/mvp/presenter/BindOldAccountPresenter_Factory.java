/*
 * Builds BindOldAccountPresenter instances for Dagger. The six providers are stored when the
 * factory is made. Each get() asks every provider for its current value and passes the results, in
 * constructor order, to a new presenter. Nothing is cached here, so each get() call yields a
 * separate presenter.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.BindOldAccountContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindOldAccountPresenter_Factory
    implements Factory<BindOldAccountPresenter> {
  /**
   * Providers are kept rather than their values, so dependencies are resolved at each get() and
   * not at factory construction.
   */
  private final Provider<BindOldAccountContract.Model> modelProvider;

  private final Provider<BindOldAccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public BindOldAccountPresenter_Factory(
      Provider<BindOldAccountContract.Model> modelProvider,
      Provider<BindOldAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Argument order must match the presenter constructor: model, view, error handler, application,
   * image loader, app manager.
   */
  @Override
  public BindOldAccountPresenter get() {
    return new BindOldAccountPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same six providers.
   */
  public static BindOldAccountPresenter_Factory create(
      Provider<BindOldAccountContract.Model> modelProvider,
      Provider<BindOldAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new BindOldAccountPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
