/*
 * Builds BindNewAccountPresenter instances for Dagger. The six providers are stored at
 * construction. Each get() asks every provider for its current value and passes the results, in
 * constructor order, to a new presenter. No instance is cached here, so each get() call yields a
 * separate presenter.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.BindNewAccountContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindNewAccountPresenter_Factory
    implements Factory<BindNewAccountPresenter> {
  /**
   * Providers are kept rather than their values, so dependencies are resolved at each get() and
   * not when the factory is made.
   */
  private final Provider<BindNewAccountContract.Model> modelProvider;

  private final Provider<BindNewAccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public BindNewAccountPresenter_Factory(
      Provider<BindNewAccountContract.Model> modelProvider,
      Provider<BindNewAccountContract.View> rootViewProvider,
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
  public BindNewAccountPresenter get() {
    return new BindNewAccountPresenter(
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
  public static BindNewAccountPresenter_Factory create(
      Provider<BindNewAccountContract.Model> modelProvider,
      Provider<BindNewAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new BindNewAccountPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
