/*
 * Produces My2BContract.Model by fetching a My2BModel from the injected provider and handing it to
 * My2BModule.provideMy2BModel, which returns it unchanged.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.My2BContract;
import com.go2.amm.mvp.mvp.model.My2BModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class My2BModule_ProvideMy2BModelFactory implements Factory<My2BContract.Model> {
  private final My2BModule module;

  /**
   * Source of the concrete model, queried afresh on every get call.
   */
  private final Provider<My2BModel> modelProvider;

  public My2BModule_ProvideMy2BModelFactory(My2BModule module, Provider<My2BModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public My2BContract.Model get() {
    return Preconditions.checkNotNull(module.provideMy2BModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static My2BModule_ProvideMy2BModelFactory create(My2BModule module,
      Provider<My2BModel> modelProvider) {
    return new My2BModule_ProvideMy2BModelFactory(module, modelProvider);
  }

  /**
   * For callers that already hold a My2BModel: it skips the provider but keeps the same non-null
   * check.
   */
  public static My2BContract.Model proxyProvideMy2BModel(My2BModule instance, My2BModel model) {
    return Preconditions.checkNotNull(instance.provideMy2BModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
