/*
 * Provides the View stored in StoreHomeModule to Dagger. get() calls provideStoreHomeView and
 * throws a NullPointerException if the result is null, as happens when the module was built with a
 * null view. create returns a factory for one module, and proxyProvideStoreHomeView does the same
 * checked lookup as a static call.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.StoreHomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreHomeModule_ProvideStoreHomeViewFactory
    implements Factory<StoreHomeContract.View> {
  private final StoreHomeModule module;

  public StoreHomeModule_ProvideStoreHomeViewFactory(StoreHomeModule module) {  
    this.module = module;
  }

  @Override
  public StoreHomeContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideStoreHomeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoreHomeModule_ProvideStoreHomeViewFactory create(StoreHomeModule module) {  
    return new StoreHomeModule_ProvideStoreHomeViewFactory(module);
  }

  /** Proxies {@link StoreHomeModule#provideStoreHomeView()}. */
  public static StoreHomeContract.View proxyProvideStoreHomeView(StoreHomeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideStoreHomeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
