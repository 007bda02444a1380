/*
 * Adapts StoreHomeModule.provideStoreHomeModel into a Dagger Factory for the contract Model. get()
 * takes a StoreHomeModel from modelProvider, passes it through the module method and null-checks
 * the result. create pairs a module with a provider, and proxyProvideStoreHomeModel skips the
 * provider by taking a model that is already built.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.StoreHomeContract;
import com.go2.amm.mvp.mvp.model.StoreHomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreHomeModule_ProvideStoreHomeModelFactory
    implements Factory<StoreHomeContract.Model> {
  private final StoreHomeModule module;

  /**
   * Source of the concrete model; it is read on each get() and its result is not cached here.
   */
  private final Provider<StoreHomeModel> modelProvider;

  public StoreHomeModule_ProvideStoreHomeModelFactory(
      StoreHomeModule module, Provider<StoreHomeModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public StoreHomeContract.Model get() {  
    // A null from the module method ends in a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideStoreHomeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoreHomeModule_ProvideStoreHomeModelFactory create(
      StoreHomeModule module, Provider<StoreHomeModel> modelProvider) {  
    return new StoreHomeModule_ProvideStoreHomeModelFactory(module, modelProvider);
  }

  /** Proxies {@link StoreHomeModule#provideStoreHomeModel(StoreHomeModel)}. */
  public static StoreHomeContract.Model proxyProvideStoreHomeModel(
      StoreHomeModule instance, StoreHomeModel model) {
    return Preconditions.checkNotNull(
        instance.provideStoreHomeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
