/*
 * Wraps StoreHomeModule.provideProductListAdapter as a Dagger Factory. get() asks the module for
 * an adapter and throws a NullPointerException if the module returns null. create makes a factory
 * bound to one module, and proxyProvideProductListAdapter makes the same checked call directly.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreHomeModule_ProvideProductListAdapterFactory
    implements Factory<ProductListAdapter> {
  private final StoreHomeModule module;

  public StoreHomeModule_ProvideProductListAdapterFactory(StoreHomeModule module) {  
    this.module = module;
  }

  @Override
  public ProductListAdapter get() {  
    // Each call reaches the module method, which builds a new adapter every time, and this class
    // keeps no instance.
    return Preconditions.checkNotNull(
        module.provideProductListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoreHomeModule_ProvideProductListAdapterFactory create(StoreHomeModule module) {  
    return new StoreHomeModule_ProvideProductListAdapterFactory(module);
  }

  /** Proxies {@link StoreHomeModule#provideProductListAdapter()}. */
  public static ProductListAdapter proxyProvideProductListAdapter(StoreHomeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideProductListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
