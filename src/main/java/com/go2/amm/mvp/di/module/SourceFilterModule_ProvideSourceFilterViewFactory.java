/*
 * Exposes the View held by SourceFilterModule as a Dagger Factory. Every get() calls
 * provideSourceFilterView and throws a NullPointerException with the fixed message if it returns
 * null, for example when the module was built with a null view. create and the static proxy do the
 * same lookup, with or without a factory instance.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.SourceFilterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SourceFilterModule_ProvideSourceFilterViewFactory
    implements Factory<SourceFilterContract.View> {
  private final SourceFilterModule module;

  public SourceFilterModule_ProvideSourceFilterViewFactory(SourceFilterModule module) {  
    this.module = module;
  }

  @Override
  public SourceFilterContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideSourceFilterView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SourceFilterModule_ProvideSourceFilterViewFactory create(SourceFilterModule module) {  
    return new SourceFilterModule_ProvideSourceFilterViewFactory(module);
  }

  /** Proxies {@link SourceFilterModule#provideSourceFilterView()}. */
  public static SourceFilterContract.View proxyProvideSourceFilterView(SourceFilterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSourceFilterView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
