/*
 * Builds FirstHandPresenter instances from one Provider per dependency. Each get() passes six
 * provided values to the presenter's constructor and then sets the list adapter through the
 * members injector. Because of this order, mListAdapter is still null while the constructor runs,
 * so only the grid adapter can be wired there.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.FirstHandContract;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FirstHandPresenter_Factory implements Factory<FirstHandPresenter> {
  private final Provider<FirstHandContract.Model> modelProvider;

  private final Provider<FirstHandContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NewRecommendListAdapter> mListAdapterProvider;

  public FirstHandPresenter_Factory(
      Provider<FirstHandContract.Model> modelProvider,
      Provider<FirstHandContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.mListAdapterProvider = mListAdapterProvider;
  }

  @Override
  public FirstHandPresenter get() {
    FirstHandPresenter instance =
        newFirstHandPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get());
    // Field injection happens only after construction has finished, and it must happen before the
    // presenter is used in list mode.
    FirstHandPresenter_MembersInjector.injectMListAdapter(instance, mListAdapterProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is fetched until get() is called.
   */
  public static FirstHandPresenter_Factory create(
      Provider<FirstHandContract.Model> modelProvider,
      Provider<FirstHandContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    return new FirstHandPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        mListAdapterProvider);
  }

  /**
   * Constructor path used by get(); the list adapter is not a constructor argument, so callers
   * that use this method directly must inject it themselves.
   */
  public static FirstHandPresenter newFirstHandPresenter(
      FirstHandContract.Model model,
      FirstHandContract.View rootView,
      RxErrorHandler handler,
      Application application,
      ImageLoader imageLoader,
      AppManager appManager) {
    return new FirstHandPresenter(model, rootView, handler, application, imageLoader, appManager);
  }
}
