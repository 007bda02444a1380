/*
 * Builds a SourceFilterPresenter for dependency injection from six providers, one per constructor
 * argument, kept in final fields. Either the constructor or the static create method sets them.
 * Each call to get reads every provider and passes the values to a new presenter in the
 * constructor's order. Whether an argument is shared between presenters depends on its provider,
 * not on this factory.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.SourceFilterContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A Dagger Factory, so the injection graph can ask for this presenter without knowing how its
 * dependencies are supplied.
 */
public final class SourceFilterPresenter_Factory implements Factory<SourceFilterPresenter> {
  private final Provider<SourceFilterContract.Model> modelProvider;

  private final Provider<SourceFilterContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public SourceFilterPresenter_Factory(
      Provider<SourceFilterContract.Model> modelProvider,
      Provider<SourceFilterContract.View> rootViewProvider,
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
  public SourceFilterPresenter get() {
    // Returns a new presenter on each call. Its constructor gives an adapter to the view and
    // registers as that adapter's click listener, so the view provider must return a ready view.
    return new SourceFilterPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  /**
   * A static alternative to the constructor, with the same arguments in the same order. It returns
   * a new factory on each call.
   */
  public static SourceFilterPresenter_Factory create(
      Provider<SourceFilterContract.Model> modelProvider,
      Provider<SourceFilterContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SourceFilterPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
