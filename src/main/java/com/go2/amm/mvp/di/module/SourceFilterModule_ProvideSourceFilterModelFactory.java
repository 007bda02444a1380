/*
 * Turns SourceFilterModule.provideSourceFilterModel into a Dagger Factory. get() takes a
 * SourceFilterModel from modelProvider, hands it to the module method and returns the result after
 * a non-null check. create wraps a module and a provider in a new factory, while
 * proxyProvideSourceFilterModel calls the module method directly on a model the caller already
 * has.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.SourceFilterContract;
import com.go2.amm.mvp.mvp.model.SourceFilterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SourceFilterModule_ProvideSourceFilterModelFactory
    implements Factory<SourceFilterContract.Model> {
  private final SourceFilterModule module;

  private final Provider<SourceFilterModel> modelProvider;

  public SourceFilterModule_ProvideSourceFilterModelFactory(
      SourceFilterModule module, Provider<SourceFilterModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SourceFilterContract.Model get() {  
    // modelProvider is asked again on every call, and this factory stores no result, so any reuse
    // depends on that provider.
    return Preconditions.checkNotNull(
        module.provideSourceFilterModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SourceFilterModule_ProvideSourceFilterModelFactory create(
      SourceFilterModule module, Provider<SourceFilterModel> modelProvider) {  
    return new SourceFilterModule_ProvideSourceFilterModelFactory(module, modelProvider);
  }

  /** Proxies {@link SourceFilterModule#provideSourceFilterModel(SourceFilterModel)}. */
  public static SourceFilterContract.Model proxyProvideSourceFilterModel(
      SourceFilterModule instance, SourceFilterModel model) {
    return Preconditions.checkNotNull(
        instance.provideSourceFilterModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
