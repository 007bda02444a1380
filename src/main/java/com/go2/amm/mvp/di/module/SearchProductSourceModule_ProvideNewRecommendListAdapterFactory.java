/*
 * Exposes SearchProductSourceModule.provideNewRecommendListAdapter as a Factory and as a static
 * call, and both paths reject a null adapter.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchProductSourceModule_ProvideNewRecommendListAdapterFactory implements Factory<NewRecommendListAdapter> {
  /**
   * The module whose stored view supplies the activity for each adapter.
   */
  private final SearchProductSourceModule module;

  public SearchProductSourceModule_ProvideNewRecommendListAdapterFactory(
      SearchProductSourceModule module) {
    this.module = module;
  }

  @Override
  public NewRecommendListAdapter get() {
    // There is no caching here: every call makes a new adapter through the module. A null return
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideNewRecommendListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchProductSourceModule_ProvideNewRecommendListAdapterFactory create(
      SearchProductSourceModule module) {
    return new SearchProductSourceModule_ProvideNewRecommendListAdapterFactory(module);
  }

  public static NewRecommendListAdapter proxyProvideNewRecommendListAdapter(
      SearchProductSourceModule instance) {
    return Preconditions.checkNotNull(instance.provideNewRecommendListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
