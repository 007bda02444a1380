/*
 * Builds an SnsPresenter for dependency injection from six providers, one per constructor
 * argument. The constructor or the static create method sets them. Each call to get reads every
 * provider and passes the values to a new presenter, in the constructor's order. The providers
 * decide whether those arguments are shared.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.SnsContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A Dagger Factory, so the injection graph can create presenters without knowing how each
 * dependency is made.
 */
public final class SnsPresenter_Factory implements Factory<SnsPresenter> {
  private final Provider<SnsContract.Model> modelProvider;

  private final Provider<SnsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers. Nothing is resolved until get.
   */
  public SnsPresenter_Factory(
      Provider<SnsContract.Model> modelProvider,
      Provider<SnsContract.View> rootViewProvider,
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

  @Override
  public SnsPresenter get() {
    // Returns a new presenter on each call. Its constructor builds an adapter and hands it to the
    // view at once, so the view provider must return a ready view.
    return new SnsPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  /**
   * A static alternative to the constructor, with the same arguments in the same order.
   */
  public static SnsPresenter_Factory create(
      Provider<SnsContract.Model> modelProvider,
      Provider<SnsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SnsPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
