/*
 * Supplies SearchProductSourceContract.Model by pulling a SearchProductSourceModel from the
 * injected provider and passing it through
 * SearchProductSourceModule.provideSearchProductSourceModel, which returns it unchanged. The
 * static proxy offers the same path for a model already in hand.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.SearchProductSourceContract;
import com.go2.amm.mvp.mvp.model.SearchProductSourceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchProductSourceModule_ProvideSearchProductSourceModelFactory implements Factory<SearchProductSourceContract.Model> {
  private final SearchProductSourceModule module;

  /**
   * Source of the concrete model. Because get queries it each time, sharing one model depends on
   * how this provider is scoped.
   */
  private final Provider<SearchProductSourceModel> modelProvider;

  public SearchProductSourceModule_ProvideSearchProductSourceModelFactory(
      SearchProductSourceModule module, Provider<SearchProductSourceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchProductSourceContract.Model get() {
    // The provider is called before the module method, so any failure while building the model
    // surfaces from here. A null return throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSearchProductSourceModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchProductSourceModule_ProvideSearchProductSourceModelFactory create(
      SearchProductSourceModule module, Provider<SearchProductSourceModel> modelProvider) {
    return new SearchProductSourceModule_ProvideSearchProductSourceModelFactory(module, modelProvider);
  }

  public static SearchProductSourceContract.Model proxyProvideSearchProductSourceModel(
      SearchProductSourceModule instance, SearchProductSourceModel model) {
    return Preconditions.checkNotNull(instance.provideSearchProductSourceModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
