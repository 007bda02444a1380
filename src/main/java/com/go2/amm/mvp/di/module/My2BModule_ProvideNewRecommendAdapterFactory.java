/*
 * Wraps My2BModule.provideNewRecommendAdapter as a Factory and as a static call, and each path
 * checks that the adapter is not null.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class My2BModule_ProvideNewRecommendAdapterFactory implements Factory<NewRecommendAdapter> {
  private final My2BModule module;

  public My2BModule_ProvideNewRecommendAdapterFactory(My2BModule module) {
    this.module = module;
  }

  @Override
  public NewRecommendAdapter get() {
    // Each call builds a new adapter, which reads view.getActivity() and the app component's image
    // loader at that moment. A null view in the module fails here with NullPointerException.
    return Preconditions.checkNotNull(module.provideNewRecommendAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static My2BModule_ProvideNewRecommendAdapterFactory create(My2BModule module) {
    return new My2BModule_ProvideNewRecommendAdapterFactory(module);
  }

  public static NewRecommendAdapter proxyProvideNewRecommendAdapter(My2BModule instance) {
    return Preconditions.checkNotNull(instance.provideNewRecommendAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
