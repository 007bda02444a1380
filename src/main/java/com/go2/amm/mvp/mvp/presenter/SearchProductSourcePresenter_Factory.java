/*
 * Builds a SearchProductSourcePresenter for Dagger from one provider per dependency. get() pulls a
 * value from each constructor provider, calls the injecting constructor, and then sets the list
 * adapter field through the members injector before returning the presenter.
 */
package com.go2.amm.mvp.mvp.presenter;

import android.app.Application;

import com.go2.amm.mvp.mvp.contract.SearchProductSourceContract;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchProductSourcePresenter_Factory implements Factory<SearchProductSourcePresenter> {
  private final Provider<SearchProductSourceContract.Model> modelProvider;

  private final Provider<SearchProductSourceContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Kept apart from the others because the list adapter is a field rather than a constructor
   * argument.
   */
  private final Provider<NewRecommendListAdapter> mListAdapterProvider;

  public SearchProductSourcePresenter_Factory(
      Provider<SearchProductSourceContract.Model> modelProvider,
      Provider<SearchProductSourceContract.View> rootViewProvider,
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

  /**
   * Each call builds a new presenter; the factory itself keeps no instance.
   */
  @Override
  public SearchProductSourcePresenter get() {
    SearchProductSourcePresenter instance = new SearchProductSourcePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
    // Field injection has to follow construction, which is why mListAdapter is still null while
    // the presenter's constructor runs.
    SearchProductSourcePresenter_MembersInjector.injectMListAdapter(instance, mListAdapterProvider.get());
    return instance;
  }

  /**
   * Only wraps the given providers; nothing is fetched until get() is called.
   */
  public static SearchProductSourcePresenter_Factory create(
      Provider<SearchProductSourceContract.Model> modelProvider,
      Provider<SearchProductSourceContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    return new SearchProductSourcePresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, mListAdapterProvider);
  }

  /**
   * Constructs without field injection, so the returned presenter's mListAdapter stays null unless
   * it is injected separately.
   */
  public static SearchProductSourcePresenter newSearchProductSourcePresenter(
      SearchProductSourceContract.Model model, SearchProductSourceContract.View rootView,
      RxErrorHandler handler, Application application, ImageLoader imageLoader,
      AppManager appManager) {
    return new SearchProductSourcePresenter(model, rootView, handler, application, imageLoader, appManager);
  }
}
