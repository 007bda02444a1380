/*
 * Exposes My2BModule.provideMy2BAdapter as a Factory and as a static call, and each path rejects a
 * null adapter.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.ui.adapter.My2BAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class My2BModule_ProvideMy2BAdapterFactory implements Factory<My2BAdapter> {
  private final My2BModule module;

  public My2BModule_ProvideMy2BAdapterFactory(My2BModule module) {
    this.module = module;
  }

  @Override
  public My2BAdapter get() {
    // This factory keeps no cache, so each call creates a new adapter through the module. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideMy2BAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static My2BModule_ProvideMy2BAdapterFactory create(My2BModule module) {
    return new My2BModule_ProvideMy2BAdapterFactory(module);
  }

  public static My2BAdapter proxyProvideMy2BAdapter(My2BModule instance) {
    return Preconditions.checkNotNull(instance.provideMy2BAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
