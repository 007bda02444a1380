/*
 * Hands out the SearchProductSourceContract.View stored in a SearchProductSourceModule, through
 * get or the static proxy, and refuses null.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.SearchProductSourceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchProductSourceModule_ProvideSearchProductSourceViewFactory implements Factory<SearchProductSourceContract.View> {
  private final SearchProductSourceModule module;

  public SearchProductSourceModule_ProvideSearchProductSourceViewFactory(
      SearchProductSourceModule module) {
    this.module = module;
  }

  @Override
  public SearchProductSourceContract.View get() {
    // The module returns the view given to its constructor, so a module constructed with null
    // fails here with NullPointerException instead of passing null on.
    return Preconditions.checkNotNull(module.provideSearchProductSourceView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchProductSourceModule_ProvideSearchProductSourceViewFactory create(
      SearchProductSourceModule module) {
    return new SearchProductSourceModule_ProvideSearchProductSourceViewFactory(module);
  }

  /**
   * Lets a caller that holds the module obtain the view without creating a factory.
   */
  public static SearchProductSourceContract.View proxyProvideSearchProductSourceView(
      SearchProductSourceModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchProductSourceView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
