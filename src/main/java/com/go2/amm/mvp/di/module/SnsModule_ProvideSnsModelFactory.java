/*
 * Supplies the Sns contract model to Dagger. Each get() takes an SnsModel from modelProvider,
 * passes it through SnsModule.provideSnsModel and rejects a null result. The static create builds
 * the factory, and proxyProvideSnsModel makes the same null-checked call on a model the caller
 * already holds, with no provider.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.SnsContract;
import com.go2.amm.mvp.mvp.model.SnsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SnsModule_ProvideSnsModelFactory
    implements Factory<SnsContract.Model> {
  private final SnsModule module;

  private final Provider<SnsModel> modelProvider;

  public SnsModule_ProvideSnsModelFactory(SnsModule module, Provider<SnsModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SnsContract.Model get() {  
    // If the module method returns null, this throws a NullPointerException with the message below
    // and the null never reaches the consumer.
    return Preconditions.checkNotNull(
        module.provideSnsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SnsModule_ProvideSnsModelFactory create(
      SnsModule module, Provider<SnsModel> modelProvider) {  
    return new SnsModule_ProvideSnsModelFactory(module, modelProvider);
  }

  /** Proxies {@link SnsModule#provideSnsModel(SnsModel)}. */
  public static SnsContract.Model proxyProvideSnsModel(
      SnsModule instance, SnsModel model) {
    return Preconditions.checkNotNull(
        instance.provideSnsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
